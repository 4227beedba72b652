/*
 * Opens the order details page for orders that the Orders helpers seed in different states, drives
 * its buttons through a confirmation dialog, and checks both the screen and the status the server
 * then reports. open waits for a text that only loaded data produces. confirm clicks a button,
 * reads the dialog's tip and accepts it. statusOnServer reads the server's record independently of
 * the page, so a screen that merely looks right cannot pass on its own.
 */
package com.bl.function.trade.order.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.context.OrderContext;
import com.bl.function.trade.TradeFixture;
import com.bl.function.trade.order.Orders;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** 订单详情（1606）：取消待付款的订单（1608），看物流（1612）、确认收货（1614）后看小票（1625、1626），待自提的订单整单退货（1703）。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class OrderDetailsPageTest {

    /**
     * Set afresh before each test by logIn, and used by every seeding call and by statusOnServer.
     */
    private BLSMember member;

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    @Before
    public void logIn() throws Exception {
        // Every test logs in the same member, so each one seeds its own order and finds it by id
        // rather than by position.
        member = TradeFixture.login("13900002901");
    }

    /**
     * shownWhenLoaded must be a text that appears only after the order data arrives; a label
     * already in the empty layout would let the test move on too early.
     */
    private Activity open(String orderId, String shownWhenLoaded) throws Exception {
        Activity page = TradeFixture.open("OrderDetails", "{\"orderId\":\"" + orderId + "\"}").get();
        TradeFixture.until("order " + orderId, () -> TradeFixture.texts(page).contains(shownWhenLoaded));
        return page;
    }

    /** 点页面上的按钮，在弹出的确认框里点“确定”，返回确认框的提示。 */
    private static String confirm(Activity page, String button) {
        Orders.withText(page, button).performClick();
        // This takes the last dialog Robolectric saw, so the click must have shown the dialog by
        // now, or an older dialog would be read instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The tip is read before clicking sure, since accepting can dismiss the dialog.
        String tips = ((TextView) dialog.findViewById(R.id.tips_tv)).getText().toString();
        dialog.findViewById(R.id.sure_tv).performClick();
        return tips;
    }

    private String statusOnServer(String orderId) throws Exception {
        return ((BLSCloudOrder) StandInBackend.await(OrderContext.getInstance().queryOrderDetails(member, orderId))).getOrderStatus();
    }

    @Test
    public void unpaidOrderIsShownAndCancelled() throws Exception {
        // Quantity 2 is what the "× 2" and ￥118.00 checks below expect.
        String orderId = Orders.unpaidPickUp(member, 2);
        Activity page = open(orderId, "订单编号：" + orderId);

        assertTrue(TradeFixture.texts(page).containsAll(java.util.Arrays.asList("待付款", "榉木 三件套", "× 2", "￥118.00", "立即支付")));
        assertEquals("确认取消订单？", confirm(page, "取消订单"));

        TradeFixture.until("closed order", () -> TradeFixture.texts(page).contains("交易关闭"));
        // The server has to agree with the closed state on screen; the same "07" appears after the
        // whole-order return in the last test.
        assertEquals("07", statusOnServer(orderId));
        assertTrue(TradeFixture.texts(page).contains("删除订单"));
    }

    @Test
    public void shippedOrderIsTrackedReceivedAndItsReceiptOpens() throws Exception {
        String orderId = Orders.shipped(member);
        Activity page = open(orderId, "待收货");
        assertFalse(TradeFixture.texts(page).toString(), TradeFixture.texts(page).contains("null：null")); // 付过款的配送单没有支付提示
        Orders.withText(page, "查看物流").performClick();
        Activity track = TradeFixture.next(page).get();
        assertTrue(track instanceof OrderTrackPage);
        TradeFixture.until("track", () -> TradeFixture.texts(track).toString().contains("商品已发出"));

        // The tip returned by confirm is ignored here; only the effects of receiving the goods are
        // checked.
        confirm(page, "确认收货");
        TradeFixture.until("completed order", () -> TradeFixture.texts(page).contains("交易完成"));
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        // "06" is the server status that goes with the completed state shown above.
        assertEquals("06", statusOnServer(orderId));

        Orders.withText(page, "查看小票").performClick();
        Activity receipt = TradeFixture.next(page).get();
        assertTrue(receipt instanceof ReceiptDetailsPage);
        TradeFixture.until("receipt", () -> TradeFixture.texts(receipt).contains("实木收纳盒"));
        assertTrue(TradeFixture.texts(receipt).toString(), TradeFixture.texts(receipt).containsAll(java.util.Arrays.asList("店铺名：居家好物", "¥69.00")));
    }

    /** 待自提（已付款）的订单不能取消，同一个按钮整单退货退款（1703），订单关闭。 */
    @Test
    public void paidPickUpOrderIsReturnedAsAWhole() throws Exception {
        String orderId = Orders.paidPickUp(member, 1);
        Activity page = open(orderId, "待自提");

        // The button carries the same label as on an unpaid order, and only the dialog's tip shows
        // that it asks for a return instead of a cancel.
        assertEquals("确认申请退货？", confirm(page, "取消订单"));

        TradeFixture.until("closed order", () -> TradeFixture.texts(page).contains("交易关闭"));
        assertEquals("退款申请已提交，款项将原路返回", ShadowToast.getTextOfLatestToast());
        assertEquals("07", statusOnServer(orderId));
    }
}
