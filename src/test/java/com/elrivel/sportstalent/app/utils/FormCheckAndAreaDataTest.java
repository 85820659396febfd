/*
 * Checks the phone-number and e-mail validators against valid inputs and a set of inputs that
 * should fail, including null and empty. It also walks the whole area data set, after it is loaded
 * into the CascadeUtils singleton, from each province to its cities, each city to its districts,
 * and each district to a zip code.
 */
package com.elrivel.sportstalent.app.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The phone check of login and registration, the e-mail check of the sign-up form, and the area
 * data the area picker walks from province to city to district to zip code.
 */
@RunWith(RobolectricTestRunner.class)
public class FormCheckAndAreaDataTest {

    @Test
    public void mobileNumbersAndEmails() {
        assertTrue(AppUtils.isMobileNO("13912345678"));
        assertTrue(AppUtils.isMobileNO("18600000000"));
        // Failing cases: null, empty, 10 and 12 digits, a wrong second digit (2), a leading 2, and
        // a trailing letter; each must return false without throwing.
        for (String bad : new String[]{null, "", "1391234567", "139123456789", "12912345678", "23912345678", "1391234567a"}) {
            assertFalse(bad, AppUtils.isMobileNO(bad));
        }
        assertTrue(StringUtils.isEmail("li.ming+run@mail.example.cn"));
        assertTrue(StringUtils.isEmail(" a_b@x.com "));
        for (String bad : new String[]{null, "", "a@x", "@x.com", "a@@x.com", "a b@x.com", "a@x..com"}) {
            assertFalse(bad, StringUtils.isEmail(bad));
        }
    }

    @Test
    public void everyProvinceLeadsToCitiesDistrictsAndZipCodes() {
        CascadeUtils areas = CascadeUtils.getInastance();
        // The province, city, district and zip maps are only filled by this call, so it must run
        // before any getter below.
        areas.initProvinceDatas(RuntimeEnvironment.getApplication());
        assertEquals("北京市", areas.getProvinceDatas()[0]);
        // A province, city or district with no entry in the next map fails the test, so every link
        // of the chain is covered.
        for (String province : areas.getProvinceDatas()) {
            String[] cities = areas.getCitisDatasMap().get(province);
            assertTrue(province, cities.length > 0);
            for (String city : cities) {
                String[] districts = areas.getDistrictDatasMap().get(city);
                assertTrue(city, districts.length > 0);
                for (String district : districts) {
                    assertNotNull(district, areas.getZipcodeDatasMap().get(district));
                }
            }
        }
    }
}
