/*
 * Checks that OvLicList's country names and codes translate into each other, and that any unknown
 * or null input falls back to the entry for code "0".
 */
package com.hp.ov.lic.data;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class OvLicListTest {

    @Test
    public void countryCodesAndNamesMapBothWays() {
        String[] names = OvLicList.getCountryList();
        // Index 0 of the name list is the name for code "0", and that name maps back to "0".
        assertEquals(OvLicList.getCountryName("0"), names[0]);
        assertEquals("0", OvLicList.getCountryCode(names[0]));
        assertEquals("U.S.A.", OvLicList.getCountryName("US"));
        assertEquals("US", OvLicList.getCountryCode("U.S.A."));
        assertEquals("DE", OvLicList.getCountryCode(OvLicList.getCountryName("DE")));
        assertTrue(Arrays.asList(names).contains("U.S.A."));
        // Every listed name must survive a name-to-code-to-name round trip, so no two names in the
        // list may share one code.
        for (String name : names) {
            assertEquals(name, OvLicList.getCountryName(OvLicList.getCountryCode(name)));
        }
    }

    @Test
    public void unknownValuesFallBackToNotChosen() {
        assertEquals("0", OvLicList.getCountryCode("Atlantis"));
        assertEquals("0", OvLicList.getCountryCode(null));
        assertEquals(OvLicList.getCountryName("0"), OvLicList.getCountryName("ZZZ"));
        assertEquals(OvLicList.getCountryName("0"), OvLicList.getCountryName(null));
    }
}
