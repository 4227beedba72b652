package com.dorvenex.service.cloudstore.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.service.model.BLSMember;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** 短信验证码登录：1001 发码，1002 用码登录。 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        StandInBackend.connect();
    }

    @Test
    public void smsCodeLogsTheMemberInWithAToken() throws Exception {
        BLSMember member = StandInBackend.login("13800000001");

        assertEquals("100000000010001", member.getMemberId());
        assertEquals("13800000001", member.getMobile());
        assertFalse(member.getMemberToken().isEmpty());
    }

    @Test
    public void wrongSmsCodeIsRefusedWithItsMessage() throws Exception {
        BLSMemberService service = BLSMemberService.getInstance();
        String mobile = "13900000077";
        StandInBackend.await(service.exec(((BLSGetSmsBuilder) service.getRequestBuilder("1001")).setMobile(mobile).build()));
        String wrong = "000000".equals(StandInServer.smsCode(mobile)) ? "111111" : "000000";
        BLSRegLoginBuilder login = (BLSRegLoginBuilder) service.getRequestBuilder("1002");
        login.setMobile(mobile).setSmsCode(wrong).setMyDeviceID("test-device");

        Object result = StandInBackend.await(service.exec(login.build()));

        assertTrue(result instanceof Exception);
        JSONObject error = new JSONObject(((Exception) result).getMessage());
        assertEquals("短信验证码错误，请重新输入", error.getString("msg"));
    }
}
