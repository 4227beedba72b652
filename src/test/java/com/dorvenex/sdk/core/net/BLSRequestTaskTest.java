/*
 * Points request 1001 at a TestServer with its cache column turned on and counts the bodies the
 * server receives. The first send reaches the server, and a repeat of the same request is answered
 * without a second HTTP call. A request marked ignoreCache goes out again. TestServer.close
 * reloads the request table afterwards, so the cache flag does not reach other tests.
 */
package com.dorvenex.sdk.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.service.cloudstore.member.BLSGetSmsBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 请求表的缓存列：开了缓存的行，同一请求第二次由 BLSCacheManager 应答，不再发 HTTP；ignoreCache 的请求照样发出。 */
@RunWith(RobolectricTestRunner.class)
public class BLSRequestTaskTest {

    private final BLSMemberService service = BLSMemberService.getInstance();
    // 每次运行换一个号码：内存缓存在同一 JVM 的测试之间保留
    private final String mobile = "139" + (System.nanoTime() % 100_000_000L);
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        BLRequestConfig.setup(RuntimeEnvironment.getApplication());
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private BLSRequest sms() {
        return ((BLSGetSmsBuilder) service.getRequestBuilder("1001")).setMobile(mobile).build();
    }

    @Test
    public void aCachedRowAnswersTheSameRequestFromTheCache() throws Exception {
        server.take("1001").setCache(true);
        BLSRequest first = sms();
        assertTrue(StandInBackend.await(service.exec(first)) instanceof BLSBaseModel);
        // 原始应答在回调之后才写入缓存
        for (int i = 0; i < 50 && first.getCache() == null; i++) {
            Thread.sleep(100);
        }

        assertTrue(StandInBackend.await(service.exec(sms())) instanceof BLSBaseModel);
        assertEquals(1, server.bodies.size());

        BLSRequest ignoring = sms();
        ignoring.setIgnoreCache(true);
        assertTrue(StandInBackend.await(service.exec(ignoring)) instanceof BLSBaseModel);
        assertEquals(2, server.bodies.size());
    }
}
