package com.bl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bl.cloudstore.BLApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App settings read from assets/config.properties through the application context. */
@RunWith(RobolectricTestRunner.class)
public class ConfigReaderTest {

    @Test
    public void valuesComeFromTheConfigFile() {
        BLApplication.setContext(RuntimeEnvironment.getApplication());

        assertEquals("http://localhost:18089/sa", ConfigReader.getValue("PrdServerUrl"));
        assertEquals("local-wx-appid", ConfigReader.getValue("WXAppId"));
        assertNull(ConfigReader.getValue("NoSuchKey"));
    }
}
