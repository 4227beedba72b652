package com.dorvenex.sdk.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvenex.sdk.core.net.BLRequestConfig;
import com.dorvenex.sdk.core.net.BLRequestTrait;
import com.dorvenex.sdk.core.service.openapi.model.BLSAccessToken;
import com.dorvenex.service.cloudstore.member.BLSGetSmsBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RESTful 请求：字段加 "v":1 成为 POST 的 JSON 体；协议、主机、方法、路径取自请求 id 在请求表里的那一行。 */
@RunWith(RobolectricTestRunner.class)
public class BLSRestfulReqBuilderTest {

    @Before
    public void setUp() {
        BLRequestConfig.setup(RuntimeEnvironment.getApplication());
    }

    @After
    public void reloadRows() {
        BLRequestConfig.setup(RuntimeEnvironment.getApplication());
    }

    private static BLSRequest smsRequest() {
        return ((BLSGetSmsBuilder) BLSMemberService.getInstance().getRequestBuilder("1001"))
                .setMobile("13800000000").build();
    }

    @Test
    public void buildPostsTheBuilderFieldsWithVersionOne() {
        BLSRequest request = smsRequest();

        assertEquals("POST", request.getMethod());
        JsonObject body = JsonParser.parseString(request.getData()).getAsJsonObject();
        assertEquals("13800000000", body.get("mobile").getAsString());
        assertEquals(1, body.get("v").getAsInt());
        assertEquals(2, body.size());
    }

    /** 任何 builder 都可设的设备号、会员 id 与 access token 也进 JSON 体（如 UserLoginVM 发的 1001 带设备号）。 */
    @Test
    public void deviceMemberAndTokenSetOnAnyBuilderGoIntoTheBody() {
        BLSAccessToken token = new BLSAccessToken("token");
        token.setAccessToken("T1");
        BLSGetSmsBuilder builder = (BLSGetSmsBuilder) BLSMemberService.getInstance().getRequestBuilder("1001");
        builder.setMobile("13800000000").setDeviceId("860000000000001");
        builder.setMemberId("100000000010001").setAccessToken(token);

        JsonObject body = JsonParser.parseString(builder.build().getData()).getAsJsonObject();
        assertEquals("860000000000001", body.get("deviceId").getAsString());
        assertEquals("100000000010001", body.get("memberId").getAsString());
        assertEquals("T1", body.get("accessToken").getAsString());
    }

    @Test
    public void theRowOfTheIdGivesProtocolHostMethodAndPath() {
        BLRequestTrait row = BLRequestConfig.getInstance().getTraitByRequestId("1001");
        row.setProtocol("https");
        row.setDomain("shop.test:8443");
        row.setUrl("/sms/send");
        row.setMethod("GET");

        BLSRequest request = smsRequest();

        // GET 不带请求体，JSON 放进查询串
        assertEquals("GET", request.getMethod());
        assertNull(request.getData());
        assertEquals("https://shop.test:8443/sms/send?json={\"mobile\":\"13800000000\",\"v\":1}", request.getUrl());
    }
}
