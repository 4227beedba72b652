/*
 * Test helpers over the backend. connect starts StandInServer and loads the request table and
 * open-platform settings, and it must run before requests that need that config. await blocks the
 * test thread until a promise settles. login chains the SMS and login requests, using the code the
 * server reports.
 */
package com.dorvenex.sdk.core.net;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.service.openapi.OpenApiPropertiesReader;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.member.BLSGetSmsBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSRegLoginBuilder;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

/** 测试夹具：启动商城后台替身，并像 CloudStoreInitializer 那样装好请求表和开放平台参数。 */
public final class StandInBackend {

    private StandInBackend() {
    }

    public static void connect() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        BLRequestConfig.setup(app);
        // CloudStoreInitializer.BUILD_TYPE
        BLRequestConfig.getInstance().setOpenApiConfig(new OpenApiPropertiesReader().getConfig(app, "prd"));
    }

    /** 等 promise 落定（回调在线程池上），返回结果或 Exception。 */
    public static Object await(BLPromise promise) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // done receives either the value or an Exception, so a failure comes back as the result
        // instead of being thrown.
        promise.done(value -> {
            result.set(value);
            done.countDown();
            return null;
        });
        // Fails the test after 20 seconds without an answer instead of blocking forever.
        assertTrue("request did not settle", done.await(20, TimeUnit.SECONDS));
        return result.get();
    }

    /** 短信验证码登录（1001、1002），验证码取自替身的测试入口。 */
    public static BLSMember login(String mobile) throws Exception {
        BLSMemberService service = BLSMemberService.getInstance();
        // The SMS request is awaited first because the code can be read from StandInServer only
        // after the server has answered it.
        await(service.exec(((BLSGetSmsBuilder) service.getRequestBuilder("1001")).setMobile(mobile).build()));
        BLSRegLoginBuilder login = (BLSRegLoginBuilder) service.getRequestBuilder("1002");
        login.setMobile(mobile).setSmsCode(StandInServer.smsCode(mobile)).setMyDeviceID("test-device");
        // The cast assumes the login succeeded; an Exception result makes it throw
        // ClassCastException.
        return (BLSMember) await(service.exec(login.build()));
    }
}
