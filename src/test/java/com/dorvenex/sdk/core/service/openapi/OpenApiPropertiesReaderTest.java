package com.dorvenex.sdk.core.service.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvenex.sdk.core.net.BLRequestConfig;
import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The open-API settings of a build type, as the token request signs with them. */
@RunWith(RobolectricTestRunner.class)
public class OpenApiPropertiesReaderTest {

    @Test
    public void prdSettingsGoIntoTheTokenRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> config = new OpenApiPropertiesReader().getConfig(app, "prd");
        assertEquals("client_credentials", config.get("grant_type"));
        assertEquals("local-salt", config.get("salt"));

        BLRequestConfig.setup(app);
        BLRequestConfig.getInstance().setOpenApiConfig(config);
        BLSOpenApiReqBuilder builder = (BLSOpenApiReqBuilder) BLSTokenService.getInstance()
                .getRequestBuilder(BLSTokenService.REQUEST_OPENAPI_GETTOKEN);
        String url = builder.setDeviceId("sn1").build().getUrl();

        assertTrue(url, url.startsWith("http://localhost:18089/r/1000?grant_type=client_credentials"
                + "&appid=cloudstore-local&secret=local-secret&timestamp="));
        assertTrue(url, url.contains("&sn=sn1&channelId=11&sign="));
    }
}
