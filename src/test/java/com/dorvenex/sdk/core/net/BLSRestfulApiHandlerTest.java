/*
 * Robolectric tests that send the real 1001 SMS request through BLSMemberService to a local
 * TestServer and check how the response envelope is turned into a result. Before each test, the
 * config is loaded and request 1001 is pointed at the server. After each test, closing the server
 * restores the config. The first test answers success with no obj; the second answers status 503.
 */
package com.dorvenex.sdk.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvenex.service.cloudstore.member.BLSGetSmsBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RESTful 应答的信封：resCode 00100000 却没有 obj 时，业务层得到 null；非 200 的应答是失败。 */
@RunWith(RobolectricTestRunner.class)
public class BLSRestfulApiHandlerTest {

    private final BLSMemberService service = BLSMemberService.getInstance();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        BLRequestConfig.setup(RuntimeEnvironment.getApplication());
        server = new TestServer();
        // Must follow setup: take changes the loaded config's entry for 1001, and that config is
        // what the service sends through.
        server.take("1001");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void successWithoutObjResolvesNull() throws Exception {
        server.answer("{\"resCode\":\"00100000\"}");
        BLSGetSmsBuilder builder = (BLSGetSmsBuilder) service.getRequestBuilder("1001");

        assertNull(StandInBackend.await(service.exec(builder.setMobile("13800000000").build())));
        // Exactly one request body arrived, so the null result came from one real round trip.
        assertEquals(1, server.bodies.size());
    }

    @Test
    public void aNonOkStatusIsAFailure() throws Exception {
        // The default success body is still sent; only the status code marks this response as a
        // failure.
        server.status(503);
        BLSGetSmsBuilder builder = (BLSGetSmsBuilder) service.getRequestBuilder("1001");

        assertTrue(StandInBackend.await(service.exec(builder.setMobile("13800000000").build())) instanceof Exception);
    }
}
