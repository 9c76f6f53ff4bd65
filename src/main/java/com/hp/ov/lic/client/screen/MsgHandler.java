/*
 * Supplies UI text by numeric ID from a properties file in the configuration directory, falling
 * back to the caller's default text. getString loads the bundle lazily on its first call through
 * getResourceBundle and caches it in two static fields. The file is therefore read at most once
 * per run, even when loading fails and the cached bundle stays null.
 */
package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.sm.OvLicInit;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public final class MsgHandler
{

    public static String getString(int id, String defaultMsg)
    {
        if (!initialized)
        {
            bundle = MsgHandler.getResourceBundle(null);
            initialized = true;
        }
        // With no bundle, every call sets the default locale to en_US before returning the
        // fallback text.
        if (bundle == null)
        {
            Locale.setDefault(new Locale("en", "US"));
            return defaultMsg;
        }
        try
        {
            // Keys are the decimal ID, so ID 55 looks up "55". A missing key throws an exception
            // that is caught here to return defaultMsg.
            return bundle.getString(id + "");
        }
        catch (Exception e)
        {
            return defaultMsg;
        }
    }

    /**
     * Reads the conf directory's MyResource_<language>.properties, for example
     * MyResource_en.properties for English, using the default locale when none is given, and the
     * English file when there is none for that language. Any error returns null.
     */
    public static ResourceBundle getResourceBundle(Locale locale)
    {
        FileInputStream is = null;
        if (locale == null)
        {
            locale = Locale.getDefault();
        }
        try
        {
            File file = new File(OvLicInit.getConfDir() + "MyResource" + "_" + locale.getLanguage()
                                 + ".properties");
            if (!file.exists())
            {
                file = new File(OvLicInit.getConfDir() + "MyResource" + "_" + Locale.ENGLISH.getLanguage()
                                + ".properties");
            }
            is = new FileInputStream(file);
            // PropertyResourceBundle reads the whole stream in its constructor, so the finally
            // block can close the stream after the bundle is returned.
            return new PropertyResourceBundle(is);
        }
        catch (Exception e)
        {
        }
        finally
        {
            try
            {
                if (is != null)
                {
                    is.close();
                }
            }
            catch (Exception e)
            {
            }
        }
        return null;
    }

    private static ResourceBundle bundle = null;
    private static boolean initialized = false;
}
