package com.dorvenex.sdk.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bl.toolkit.RedirectHelper;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.member.BLSGetSmsBuilder;
import com.dorvenex.service.cloudstore.member.BLSLoginByPasswordBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * RESTful 应答的信封：resCode 00100000 的 obj 交给请求的解析器；其它 resCode 把应答原文作为错误信息交给调用方
 * （RedirectHelper 从中取 msg 提示）；成功却没有 obj 时业务层得到 null。
 */
@RunWith(RobolectricTestRunner.class)
public class BLSRestfulApiHandlerTest {

    private final BLSMemberService service = BLSMemberService.getInstance();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        BLRequestConfig.setup(RuntimeEnvironment.getApplication());
        server = new TestServer();
        server.take("1055");
        server.take("1001");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private Object login() throws InterruptedException {
        BLSLoginByPasswordBuilder builder = (BLSLoginByPasswordBuilder) service.getRequestBuilder("1055");
        return StandInBackend.await(service.exec(builder.setAccount("13800000000").setPassword("pw").build()));
    }

    @Test
    public void successGoesThroughTheParserOfTheRequest() throws Exception {
        server.answer("{\"resCode\":\"00100000\",\"obj\":{\"memberId\":\"m-1\",\"memberToken\":\"t-1\","
                + "\"mobile\":\"13800000000\",\"nickname\":\"小李\"}}");

        BLSMember member = (BLSMember) login();

        assertEquals("m-1", member.getMemberId());
        assertEquals("t-1", member.getMemberToken());
        assertEquals("小李", member.getNickName());
    }

    @Test
    public void anotherResCodeHandsTheRawAnswerToTheCaller() throws Exception {
        String raw = "{\"resCode\":\"01000001\",\"msg\":\"账号或密码错误\"}";
        server.answer(raw);

        Object result = login();

        assertTrue(String.valueOf(result), result instanceof Exception);
        assertEquals(raw, ((Exception) result).getMessage());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) result, activity);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void successWithoutObjResolvesNull() throws Exception {
        server.answer("{\"resCode\":\"00100000\"}");
        BLSGetSmsBuilder builder = (BLSGetSmsBuilder) service.getRequestBuilder("1001");

        assertNull(StandInBackend.await(service.exec(builder.setMobile("13800000000").build())));
        assertEquals(1, server.bodies.size());
    }
}
