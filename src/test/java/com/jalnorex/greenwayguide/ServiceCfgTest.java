/*
 * Resolves service ids to full URLs through ServiceCfg, whose base host comes from the app.server
 * system property while it is set.
 */
package com.jalnorex.greenwayguide;

import static org.junit.Assert.assertEquals;

import com.jalnorex.zcommon.cfg.ServiceCfg;
import com.mitaro.greenroad.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A service id's address, from the guide's service table, with and without the server setting. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCfgTest {
    @Test
    public void aServiceIdGivesItsAddressOnTheServerThatTheSettingNames() throws Exception {
        // The current server is read first so the finally block can restore the property, leaving
        // later tests on the same server.
        String server = Phone.server();
        ServiceCfg cfg = new ServiceCfg(RuntimeEnvironment.getApplication());
        // Some ids give a URL ending in '&' so the caller can append parameters; others, such as
        // 12000006, already carry a fixed minor parameter.
        assertEquals(server + "/gisguide/GuideSvr?cmd=queryAttGraByWinWithFiter&", cfg.getServiceUrl("10200021"));
        assertEquals(server + "/gisguide/GuideSvr?cmd=queryDistance&minor=11", cfg.getServiceUrl("12000006"));
        // An id missing from the table gives an empty string rather than null or an exception.
        assertEquals("", cfg.getServiceUrl("99999999"));
        // After the property is cleared, the same cfg object falls back to a fixed default host,
        // so the host is looked up on each call and not fixed at construction.
        System.clearProperty("app.server");
        try {
            assertEquals("http://gis.greenway.example:8088/gisguide/GuideSvr?cmd=search&", cfg.getServiceUrl("11000002"));
        } finally {
            System.setProperty("app.server", server);
        }
    }
}
