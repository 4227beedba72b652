/*
 * Builds request 1001 with only a mobile number set and reads back its method and JSON body. No
 * server is involved; the test uses only the request table loaded in setUp.
 */
package com.dorvenex.sdk.core.service;

import static org.junit.Assert.assertEquals;

import com.dorvenex.sdk.core.net.BLRequestConfig;
import com.dorvenex.service.cloudstore.member.BLSGetSmsBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RESTful 请求：字段加 "v":1 成为 POST 的 JSON 体。 */
@RunWith(RobolectricTestRunner.class)
public class BLSRestfulReqBuilderTest {

    @Before
    public void setUp() {
        BLRequestConfig.setup(RuntimeEnvironment.getApplication());
    }

    @Test
    public void buildPostsTheBuilderFieldsWithVersionOne() {
        BLSRequest request = ((BLSGetSmsBuilder) BLSMemberService.getInstance().getRequestBuilder("1001"))
                .setMobile("13800000000").build();

        assertEquals("POST", request.getMethod());
        JsonObject body = JsonParser.parseString(request.getData()).getAsJsonObject();
        assertEquals("13800000000", body.get("mobile").getAsString());
        assertEquals(1, body.get("v").getAsInt());
        // A size of 2 proves no other field is added, only mobile and v.
        assertEquals(2, body.size());
    }
}
