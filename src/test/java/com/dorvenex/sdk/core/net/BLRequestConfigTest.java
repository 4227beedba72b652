package com.dorvenex.sdk.core.net;

import static org.junit.Assert.assertEquals;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.service.cloudstore.member.BLSLoginByPasswordBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.wxapi.BLSParseShortcutBuilder;
import com.dorvenex.service.cloudstore.wxapi.BLSWxService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Request ids resolve through assets/bls_requests.csv to the local stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BLRequestConfigTest {

    @Before
    public void setUp() {
        BLRequestConfig.setup(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aServiceRequestGoesToItsOwnPathOnTheStandIn() {
        BLSLoginByPasswordBuilder builder =
                (BLSLoginByPasswordBuilder) BLSMemberService.getInstance().getRequestBuilder("1055");
        BLSRequest request = builder.setAccount("13800000000").setPassword("pw").build();

        assertEquals("http://localhost:18089/r/1055", request.getUrl());
        assertEquals("POST", request.getMethod());
        assertEquals(10, BLRequestConfig.getInstance().getTraitByRequestId("1055").getConnectionTimeout());
    }

    @Test
    public void theShortcutIsAppendedToThePathOfRequest4000() {
        BLSParseShortcutBuilder builder =
                (BLSParseShortcutBuilder) BLSWxService.getInstance().getRequestBuilder("4000");

        assertEquals("http://localhost:18089/r/4000/abc", builder.setShortcut("abc").build().getUrl());
    }
}
