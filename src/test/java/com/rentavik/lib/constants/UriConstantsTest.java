/*
 * Checks settings read from the properties file on the test classpath, and the primary host that
 * UriConstants takes from server configuration. The host test sends its configurations through
 * ServerConfigurationService, so it also depends on UriConstants being registered there.
 */
package com.rentavik.lib.constants;

import android.util.Log;

import com.rentavik.lib.service.ServerConfigurationService;
import com.rentavik.lib.util.LoggerExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * The settings and the primary host that server configuration sets.
 */
@RunWith(RobolectricTestRunner.class)
public class UriConstantsTest {

    @Test
    public void configurationSetsAndRestoresThePrimaryHost() {
        final UriConstants uriConstants = UriConstants.getInstance();
        assertEquals("http://127.0.0.1:8080", uriConstants.getPrimaryHost());
        final Map<String, Object> configuration = new HashMap<String, Object>();
        configuration.put("primaryhost", "http://localhost:9000");
        ServerConfigurationService.configure(configuration);
        assertEquals("http://localhost:9000", uriConstants.getPrimaryHost());
        // This second call reaches UriConstants only if it stayed registered, because recipients
        // that answer false from isConstantRecepient are removed after their first configuration.
        // An empty configuration must restore the default host.
        ServerConfigurationService.configure(new HashMap<String, Object>());
        assertEquals("http://127.0.0.1:8080", uriConstants.getPrimaryHost());
    }

    @Test
    public void settingsComeFromThePropertiesFile() {
        assertEquals("http://127.0.0.1:8080/configuration", UriConstants.CONFIGURATION_URI);
        assertEquals("10", Constants.GLOBAL_ADAPTOR_TIMEOUT);
        // The line is written, and can be read back at DEBUG level, only when
        // Constants.IS_DEBUG_MODE is true. get(0) assumes nothing was logged under "tag" earlier
        // in this test.
        LoggerExt.getInstance().logDebug("tag", "host {0}", "h");
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("tag").get(0).type);
        assertEquals("host h", ShadowLog.getLogsForTag("tag").get(0).msg);
    }
}
