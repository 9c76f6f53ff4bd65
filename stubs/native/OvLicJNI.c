/*
 * Stand-in for the maker's native licence engine (libOvLicJNI.so): the natives of
 * com.hp.ov.lic.server.util.NativeCalls that the Java code calls. It grants nothing: no password
 * is ever decoded, no secret key is stored, and this machine is no cluster.
 */
#include <jni.h>

/* Every password is refused, so no licence is ever decoded. */
JNIEXPORT jstring JNICALL Java_com_hp_ov_lic_server_util_NativeCalls_ovDecryptData(
    JNIEnv *env, jclass cls, jstring production, jstring password)
{
    return (*env)->NewStringUTF(env, "Error: the licence engine stand-in decodes no password");
}

/* Nothing is stored. */
JNIEXPORT jint JNICALL Java_com_hp_ov_lic_server_util_NativeCalls_getDateKey(
    JNIEnv *env, jclass cls, jint nodeType, jstring version, jstring model, jobject v)
{
    return 0;
}

/* Nothing can be stored. */
JNIEXPORT jint JNICALL Java_com_hp_ov_lic_server_util_NativeCalls_setDateKey(
    JNIEnv *env, jclass cls, jint nodeType, jstring version, jstring model, jstring keySet)
{
    return -1;
}

/* 1: this machine is no cluster. */
JNIEXPORT jint JNICALL Java_com_hp_ov_lic_server_util_NativeCalls_isCluster(
    JNIEnv *env, jclass cls, jstring productPath)
{
    return 1;
}

JNIEXPORT jint JNICALL Java_com_hp_ov_lic_server_util_NativeCalls_getClusterLicFile(
    JNIEnv *env, jclass cls, jstring productPath, jobject sb)
{
    return -1;
}

JNIEXPORT jint JNICALL Java_com_hp_ov_lic_server_util_NativeCalls_getClusterIPAddress(
    JNIEnv *env, jclass cls, jstring productPath, jobject sb)
{
    return -1;
}

JNIEXPORT jint JNICALL Java_com_hp_ov_lic_server_util_NativeCalls_getClusterProductDetails(
    JNIEnv *env, jclass cls, jobject addresses, jobject products)
{
    return -1;
}
