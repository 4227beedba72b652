/*
 * Checks open-platform signing by recomputing it. Token request 1000 is sent to a TestServer, its
 * query string is split with TestServer.params, and its sign is compared with a SHA-1 of the
 * fields. Business request 1040 is only built, and its Base64 openapi_params is decoded and
 * checked the same way. The config map read from the prd properties supplies grant_type, appid,
 * secret and salt, and it is installed in BLRequestConfig before any builder runs.
 */
package com.dorvenex.sdk.core.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorvenex.sdk.core.net.BLRequestConfig;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.net.TestServer;
import com.dorvenex.sdk.core.service.openapi.BLSTokenService;
import com.dorvenex.sdk.core.service.openapi.OpenApiPropertiesReader;
import com.dorvenex.sdk.core.service.openapi.model.BLSAccessToken;
import com.dorvenex.service.cloudstore.livevideo.BLSMerchantService;
import com.dorvenex.service.cloudstore.livevideo.BLSQueryStoreShopListBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

/**
 * 开放平台的签名：令牌请求（1000）的查询串带 grant_type、appid、secret、timestamp、sn、channelId=11 和它们
 * 连同 salt 的 SHA1；业务请求把 access_token 和用 tokenKey 算的签名 Base64 编进 openapi_params。
 */
@RunWith(RobolectricTestRunner.class)
public class BLSOpenApiReqBuilderTest {

    private Map<String, String> config;
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BLRequestConfig.setup(app);
        // CloudStoreInitializer.BUILD_TYPE
        config = new OpenApiPropertiesReader().getConfig(app, "prd");
        BLRequestConfig.getInstance().setOpenApiConfig(config);
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Gives the lower-case hex of the SHA-1 over the UTF-8 bytes, two digits per byte, so a byte
     * 0x0a gives 0a and the result is always 40 characters.
     */
    private static String sha1(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void theTokenRequestIsSignedAndAnsweredWithTheToken() throws Exception {
        server.take("1000");
        server.answer("{\"accessToken\":\"at-1\",\"tokenKey\":\"tk-1\",\"expiresIn\":7200}");
        BLSTokenService service = BLSTokenService.getInstance();
        BLSRequest request = ((BLSOpenApiReqBuilder) service.getRequestBuilder("1000")).setDeviceId("sn-1").build();

        // The token service parses the server's JSON into BLSAccessToken, so the answered fields
        // come back through its getters.
        BLSAccessToken token = (BLSAccessToken) StandInBackend.await(service.exec(request));

        assertEquals("at-1", token.getAccessToken());
        assertEquals("tk-1", token.getTokenKey());
        assertEquals(7200, token.getExpiresIn());
        // queries.get(0) is the first and only request the server saw.
        Map<String, String> query = TestServer.params(server.queries.get(0));
        assertEquals(config.get("grant_type"), query.get("grant_type"));
        assertEquals(config.get("appid"), query.get("appid"));
        assertEquals(config.get("secret"), query.get("secret"));
        assertEquals("sn-1", query.get("sn"));
        assertEquals("11", query.get("channelId"));
        // The fields are joined without separators in this order: grant_type, appid, secret,
        // timestamp, salt, sn, channelId. The timestamp is read back from the query because the
        // builder chooses it.
        assertEquals(sha1(config.get("grant_type") + config.get("appid") + config.get("secret")
                + query.get("timestamp") + config.get("salt") + "sn-1" + "11"), query.get("sign"));
    }

    @Test
    public void aServiceRequestCarriesTheTokenAndItsSignInOpenApiParams() throws Exception {
        // The token is set by hand, so no token request is made. Only build is checked here, and
        // nothing is sent.
        BLSAccessToken token = new BLSAccessToken("accessToken");
        token.setAccessToken("at-1");
        token.setTokenKey("tk-1");
        BLSQueryStoreShopListBuilder builder =
                (BLSQueryStoreShopListBuilder) BLSMerchantService.getInstance().getRequestBuilder("1040");
        builder.setStoreCodeAndType("S001", "1").setDeviceId("sn-1").setAccessToken(token);

        BLSRequest request = builder.build();

        // The URL must contain ?openapi_params=, and everything after it is Base64 text that
        // decodes to a query string.
        String[] url = request.getUrl().split("\\?openapi_params=");
        Map<String, String> params =
                TestServer.params(new String(Base64.getDecoder().decode(url[1]), StandardCharsets.UTF_8));
        assertEquals("at-1", params.get("access_token"));
        assertEquals("shopstorelist", params.get("service_name"));
        assertEquals("11", params.get("channelId"));
        assertEquals("sn-1", params.get("sn"));
        // Unlike the token request, this sign starts with tokenKey and the service name instead of
        // the app credentials.
        assertEquals(sha1("tk-1" + "shopstorelist" + params.get("timestamp") + config.get("salt") + "sn-1" + "11"),
                params.get("sign"));
        // The body keeps the builder fields in order, with v 1 added at the end.
        assertEquals("{\"storeCode\":\"S001\",\"storeType\":\"1\",\"v\":1}", request.getData());
    }
}
