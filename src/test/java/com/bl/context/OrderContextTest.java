package com.bl.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.order.BLSOrderPayAmountBuilder;
import com.dorvenex.service.cloudstore.order.BLSOrderService;
import com.dorvenex.service.cloudstore.order.model.BLSCloudGoods;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.dorvenex.service.cloudstore.order.model.BLSCloudPayAmount;
import com.dorvenex.service.cloudstore.other.model.BLSRechargeOrder;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.server.StandInServer;

/** 确认页算价（1624）后提交订单（1607），付款后查提货码（1611）。 */
@RunWith(RobolectricTestRunner.class)
public class OrderContextTest {

    private BLSMember member;

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        StandInBackend.connect();
        member = StandInBackend.login("13800000001");
    }

    /** 茶香小铺的龙井 250g 两盒，到店自提，按 1624 算出的应付金额提交。 */
    private String submitPickUpOrder() throws Exception {
        BLSCloudShop shop = new BLSCloudShop("shop");
        shop.setShopCode("SH01");
        shop.setStoreCode("S001");
        shop.setStoreType("1");
        BLSCloudGoods goods = new BLSCloudGoods("goods");
        goods.setProductId("P1001");
        BLSDynamicAttributes spec = new BLSDynamicAttributes("attribute");
        spec.setAttributeId("A1001-250");
        spec.setAttributeName("250g");
        BLSCloudOrderGoods line = new BLSCloudOrderGoods("line");
        line.setGoods(goods);
        line.setCount(2);
        line.setDynamicAttributes(Collections.singletonList(spec));
        BLSCloudOrder order = new BLSCloudOrder("order");
        order.setShop(shop);
        order.setGoodsList(Collections.singletonList(line));
        order.setSendType(1);

        BLSOrderService service = BLSOrderService.getInstance();
        BLSOrderPayAmountBuilder quote = (BLSOrderPayAmountBuilder) service.getRequestBuilder("1624");
        quote.setMemberToken(member.getMemberToken()).setOrder(order).setCategoryId("0");
        BLSCloudPayAmount amount = (BLSCloudPayAmount) StandInBackend.await(service.exec(quote.build()));
        assertEquals(396.0, amount.getPayAmount(), 0.001);
        order.setPayAmount(amount.getPayAmount());

        Object submitted = StandInBackend.await(OrderContext.getInstance()
                .submitOrder(member, order, null, 0, 0, 0, null, null));
        return (String) ((BLSBaseModel) submitted).getData();
    }

    @Test
    public void submittedOrderWaitsForPayment() throws Exception {
        String orderId = submitPickUpOrder();

        BLSRechargeOrder state = (BLSRechargeOrder) StandInBackend.await(OrderContext.getInstance().isOrderExpire(member, orderId));

        assertEquals(0, state.getIsOrderPayed());
        assertTrue(state.getExpireIn() > 0);
    }

    @Test
    public void paidPickUpOrderGivesAPickCodeTheAppCanDecrypt() throws Exception {
        String orderId = submitPickUpOrder();
        StandInServer.markOrderPaid(orderId);

        Object code = StandInBackend.await(OrderContext.getInstance()
                .queryPickCode(RuntimeEnvironment.getApplication(), member, orderId));

        assertTrue(String.valueOf(code), String.valueOf(code).matches("\\d{8}"));
    }
}
