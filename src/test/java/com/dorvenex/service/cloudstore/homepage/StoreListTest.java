package com.dorvenex.service.cloudstore.homepage;

import static org.junit.Assert.assertEquals;

import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** 1206：门店列表按与所给位置的距离由近到远。 */
@RunWith(RobolectricTestRunner.class)
public class StoreListTest {

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        StandInBackend.connect();
    }

    @Test
    public void nearestStoreComesFirst() throws Exception {
        BLSHomePageService service = BLSHomePageService.getInstance();
        BLSQueryStoreListBuilder builder = (BLSQueryStoreListBuilder) service.getRequestBuilder("1206");
        // 五角场附近
        builder.setLatitude("31.3000").setLongitude("121.5130").setRange(999999999).setCategoryId("0");

        BLSBaseList stores = (BLSBaseList) StandInBackend.await(service.exec(builder.build()));

        assertEquals(3, stores.getList().size());
        BLSCloudStore nearest = (BLSCloudStore) stores.getList().get(0);
        assertEquals("S003", nearest.getStoreCode());
        assertEquals("146m", nearest.getDistance());
    }
}
