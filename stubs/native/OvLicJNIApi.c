/*
 * Stand-in for the maker's native licence engine API (libOvLicJNIApi.so): the natives of
 * com.hp.ov.lic.nativeapi.NativeApiCalls. It grants nothing: every call fills the Err with
 * 5997 and its own name, and returns -1.
 */
#include <jni.h>

#define PREFIX(name) Java_com_hp_ov_lic_nativeapi_NativeApiCalls_##name

static jint refuse(JNIEnv *env, jobject err, const char *name)
{
    jclass cls = (*env)->GetObjectClass(env, err);
    jmethodID copy = (*env)->GetMethodID(env, cls, "copyValue", "(ILjava/lang/String;Ljava/lang/String;)V");
    if (copy != NULL) {
        (*env)->CallVoidMethod(env, err, copy, (jint) 5997, (*env)->NewStringUTF(env, name),
            (*env)->NewStringUTF(env, "No licence is granted here: this is the licence engine stand-in"));
    }
    return -1;
}

JNIEXPORT jint JNICALL PREFIX(ovLicInstallInstantOn)(JNIEnv *env, jclass c, jstring dataDir, jobject err)
{ return refuse(env, err, "ovLicInstallInstantOn"); }

JNIEXPORT jint JNICALL PREFIX(ovLicAddLicenseFromFile)(JNIEnv *env, jclass c, jstring file, jstring dataDir,
    jint addFlag, jobject err)
{ return refuse(env, err, "ovLicAddLicenseFromFile"); }

JNIEXPORT jint JNICALL PREFIX(ovLicGetLicenseStatus)(JNIEnv *env, jclass c, jstring id, jstring key,
    jobject lic, jobject err)
{ return refuse(env, err, "ovLicGetLicenseStatus"); }

JNIEXPORT jint JNICALL PREFIX(ovLicGetLicenseDetail)(JNIEnv *env, jclass c, jstring id, jint type, jstring po,
    jstring key, jobject lic, jobject err)
{ return refuse(env, err, "ovLicGetLicenseDetail"); }

JNIEXPORT jint JNICALL PREFIX(ovLicGetLicenseDetailsSet)(JNIEnv *env, jclass c, jstring id, jstring key,
    jobject set, jobject err)
{ return refuse(env, err, "ovLicGetLicenseDetailsSet"); }

JNIEXPORT jint JNICALL PREFIX(ovLicReportLicense)(JNIEnv *env, jclass c, jstring id, jint type, jstring po,
    jboolean report, jstring key, jobject set, jobject err)
{ return refuse(env, err, "ovLicReportLicense"); }

JNIEXPORT jint JNICALL PREFIX(ovLicReportLicenseSet)(JNIEnv *env, jclass c, jstring id, jboolean report,
    jstring key, jobject set, jobject err)
{ return refuse(env, err, "ovLicReportLicenseSet"); }

JNIEXPORT jint JNICALL PREFIX(ovLicRemoveLicense)(JNIEnv *env, jclass c, jstring id, jint type, jstring po,
    jstring key, jobject failures, jobject err)
{ return refuse(env, err, "ovLicRemoveLicense"); }

JNIEXPORT jint JNICALL PREFIX(ovLicRemoveLicenseSet)(JNIEnv *env, jclass c, jstring id, jstring key,
    jobject failures, jobject err)
{ return refuse(env, err, "ovLicRemoveLicenseSet"); }

JNIEXPORT jint JNICALL PREFIX(ovLicRegisterCluster)(JNIEnv *env, jclass c, jstring cluster, jstring virt,
    jstring dataDir, jobject err)
{ return refuse(env, err, "ovLicRegisterCluster"); }

JNIEXPORT jint JNICALL PREFIX(ovLicUnregisterCluster)(JNIEnv *env, jclass c, jstring cluster, jobject err)
{ return refuse(env, err, "ovLicUnregisterCluster"); }

JNIEXPORT jint JNICALL PREFIX(smGetInstantOnStatus)(JNIEnv *env, jclass c, jstring id, jobject available,
    jobject expired, jobject date, jobject err)
{ return refuse(env, err, "smGetInstantOnStatus"); }

JNIEXPORT jint JNICALL PREFIX(smCanRun)(JNIEnv *env, jclass c, jstring id, jstring feature, jobject err)
{ return refuse(env, err, "smCanRun"); }

JNIEXPORT jint JNICALL PREFIX(smAddPasswordsFromFile)(JNIEnv *env, jclass c, jstring id, jstring file, jobject err)
{ return refuse(env, err, "smAddPasswordsFromFile"); }

JNIEXPORT jint JNICALL PREFIX(smGetLicenseFeature)(JNIEnv *env, jclass c, jstring id, jstring feature,
    jint scope, jobject info, jobject err)
{ return refuse(env, err, "smGetLicenseFeature"); }

JNIEXPORT jint JNICALL PREFIX(smGetLicenseFeatureSet)(JNIEnv *env, jclass c, jstring id, jint scope,
    jobject set, jobject size, jobject err)
{ return refuse(env, err, "smGetLicenseFeatureSet"); }

JNIEXPORT jint JNICALL PREFIX(smGetLicenseFeatureInfo)(JNIEnv *env, jclass c, jstring id, jint scope,
    jstring feature, jint showExpired, jobject info, jobject err)
{ return refuse(env, err, "smGetLicenseFeatureInfo"); }

JNIEXPORT jint JNICALL PREFIX(smGetLicenseFeatureInfoSet)(JNIEnv *env, jclass c, jstring id, jint scope,
    jobject set, jobject size, jobject err)
{ return refuse(env, err, "smGetLicenseFeatureInfoSet"); }
