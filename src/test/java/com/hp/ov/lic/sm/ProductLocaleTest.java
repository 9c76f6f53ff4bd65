/*
 * Reads and sets the product locale of example/plain_pdf.txt through the security module, starting
 * from a German JVM default. The default is saved first and restored in finally, because a
 * successful smSetProductLocale changes the JVM default locale, as the ja_JP check shows.
 */
package com.hp.ov.lic.sm;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

/**
 * The product-locale calls of SecurityModule read the locales of the product definition file.
 */
public class ProductLocaleTest {

    static final String PDF = "example/plain_pdf.txt";

    /**
     * Fails the test unless smGetProductLocale returns 0, then joins locale, language and country
     * with '|' so one comparison covers all three.
     */
    static String current(SecurityModule sm, Err err) {
        StringBuffer loc = new StringBuffer(), lang = new StringBuffer(), country = new StringBuffer();
        assertEquals(0, sm.smGetProductLocale(PDF, loc, lang, country, err));
        return loc + "|" + lang + "|" + country;
    }

    @Test
    public void productLocaleIsReadSetAndRefused() {
        Locale before = Locale.getDefault();
        try {
            // With a German default in place, reading en_US shows that the product locale comes
            // from the PDF file, not from the JVM.
            Locale.setDefault(new Locale("de", "DE"));
            assertTrue(SecurityModule.initialize(new Err()));
            SecurityModule sm = SecurityModule.getSM();
            Err err = new Err();
            StringBuffer loc = new StringBuffer(), lang = new StringBuffer(), country = new StringBuffer();
            assertEquals(0, sm.smGetProductDefaultLocale(PDF, loc, lang, country, err));
            assertEquals("en_US|en|US", loc + "|" + lang + "|" + country);
            assertEquals("en_US|en|US", current(sm, err));

            assertEquals(0, sm.smSetProductLocale(PDF, "ja_JP", "ja", "JP", err));
            assertEquals("ja_JP|ja|JP", current(sm, err));

            // fr_FR is refused and named in the error message, and both the JVM default and the
            // product locale stay at ja_JP.
            assertEquals(-1, sm.smSetProductLocale(PDF, "fr_FR", "fr", "FR", err));
            assertEquals(OvLicException.PDF_KEY_NOT_FOUND_EXCEPTION, err.getErrorNum());
            assertTrue(err.getErrorMsg(), err.getErrorMsg().contains("fr_FR"));
            assertEquals(new Locale("ja", "JP"), Locale.getDefault());
            assertEquals("ja_JP|ja|JP", current(sm, new Err()));

            // A path with no file fails with ERR_PDFILE_CRT rather than with a locale error.
            Err missing = new Err();
            assertEquals(-1, sm.smGetProductLocale("example/no_such_pdf.txt", new StringBuffer(),
                    new StringBuffer(), new StringBuffer(), missing));
            assertEquals(OvLicException.ERR_PDFILE_CRT, missing.getErrorNum());
        } finally {
            Locale.setDefault(before);
        }
    }
}
