package com.bl.context;

import static org.junit.Assert.assertEquals;

import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

/** 门店购物车：加购（1811）与角标数量（1813）。 */
@RunWith(RobolectricTestRunner.class)
public class StoreCartContextTest {

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        StandInBackend.connect();
    }

    private static BLSDynamicAttributes attribute(String id, String name) {
        BLSDynamicAttributes a = new BLSDynamicAttributes("attribute");
        a.setAttributeId(id);
        a.setAttributeName(name);
        return a;
    }

    @Test
    public void addingTheSameGoodsAgainRaisesTheCount() throws Exception {
        BLSMember member = StandInBackend.login("13800000002");
        StoreCartContext cart = StoreCartContext.getInstance();
        List<BLSDynamicAttributes> whiteL = Arrays.asList(attribute("A1003-W", "白色"), attribute("A1003-L", "L"));

        StandInBackend.await(cart.addGoodsToStoreCart(member, "S001", "1", "SH02", "P1003", 1, whiteL, null, null, null));
        StandInBackend.await(cart.addGoodsToStoreCart(member, "S001", "1", "SH02", "P1003", 2, whiteL, null, null, null));
        BLSBaseModel count = (BLSBaseModel) StandInBackend.await(cart.queryStoreCartCount(member, "S001", "1"));

        assertEquals(3, ((JsonObject) count.getData()).get("count").getAsInt());
    }
}
