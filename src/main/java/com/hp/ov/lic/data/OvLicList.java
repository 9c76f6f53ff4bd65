package com.hp.ov.lic.data;

import java.util.Arrays;
import java.util.Locale;

/**
 * Static choice lists for the customer forms: prefixes, job titles and countries. Countries are
 * stored by code and shown by name; code "0" is the first, "not chosen" entry.
 */
public class OvLicList {

    private static final String[] PREFIXES = { "Mr.", "Mrs.", "Ms.", "Miss", "Dr." };

    private static final String[] TITLES = { "System Administrator", "IT Manager", "Engineer",
        "Developer", "Consultant", "Purchasing", "Executive", "Other" };

    /** Country codes, index for index with COUNTRY_NAMES. */
    private static final String[] COUNTRY_CODES;

    private static final String[] COUNTRY_NAMES;

    static {
        String[] iso = Locale.getISOCountries();
        String[][] pairs = new String[iso.length][];
        for (int i = 0; i < iso.length; i++) {
            // The forms compare the United States entry with the text "U.S.A.".
            String name = iso[i].equals("US") ? "U.S.A." : new Locale("", iso[i]).getDisplayCountry(Locale.ENGLISH);
            pairs[i] = new String[] { iso[i], name };
        }
        Arrays.sort(pairs, (a, b) -> a[1].compareTo(b[1]));
        COUNTRY_CODES = new String[iso.length + 1];
        COUNTRY_NAMES = new String[iso.length + 1];
        COUNTRY_CODES[0] = "0";
        COUNTRY_NAMES[0] = "Select a Country";
        for (int i = 0; i < pairs.length; i++) {
            COUNTRY_CODES[i + 1] = pairs[i][0];
            COUNTRY_NAMES[i + 1] = pairs[i][1];
        }
    }

    public static String[] getPrefix() {
        return PREFIXES.clone();
    }

    public static String[] getTitle() {
        return TITLES.clone();
    }

    public static String[] getCountryList() {
        return COUNTRY_NAMES.clone();
    }

    /**
     * Returns the name shown for a country code, or the "not chosen" entry for an unknown code.
     */
    public static String getCountryName(String code) {
        int i = Arrays.asList(COUNTRY_CODES).indexOf(code);
        return COUNTRY_NAMES[Math.max(i, 0)];
    }

    /**
     * Returns the code of a shown country name, or "0" for an unknown name.
     */
    public static String getCountryCode(String name) {
        int i = Arrays.asList(COUNTRY_NAMES).indexOf(name);
        return COUNTRY_CODES[Math.max(i, 0)];
    }
}
