/*
 * Tests the after-sales flow against StandInServer, which is started once for the class, with a
 * member logged in before each test. applyForOneOf drives the shared path: it opens a completed
 * order's details, opens the apply page, picks the first reason, lowers the count to one, submits
 * and follows into the details page. Each step waits on screen text or on the page finishing,
 * because requests complete off the main thread. One test then submits return delivery and checks
 * the stored after-sales order on the backend. The other cancels from the list and checks that the
 * order offers after-sales again.
 */
package com.bl.function.trade.afterSales.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.context.AfterSalesContext;
import com.bl.function.trade.TradeFixture;
import com.bl.function.trade.order.Orders;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSCloudAfterSalesOrder;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.server.StandInServer;

/**
 * 售后：在订单详情里对已收货的商品申请退货（1705、1706、1704），在售后详情里填写退货物流（1707、1708），
 * 我的售后列表（1702）里撤销申请（1709）后商品又可以申请售后。
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class AfterSalesPagesTest {

    /**
     * logIn sets this before each test, and each test makes its own orders for it.
     */
    private BLSMember member;

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    @Before
    public void logIn() throws Exception {
        // TradeFixture.login also clears cached follow states, so nothing left from another test
        // class carries over.
        member = TradeFixture.login("13800000003");
    }

    /**
     * Waiting for the completed-state text ensures the page has loaded the order before callers
     * search for its buttons.
     */
    private static Activity orderDetails(String orderId) throws Exception {
        Activity page = TradeFixture.open("OrderDetails", "{\"orderId\":\"" + orderId + "\"}").get();
        TradeFixture.until("order " + orderId, () -> TradeFixture.texts(page).contains("交易完成"));
        return page;
    }

    /** 在列表选择框里选第一项。 */
    private static void pickFirst() {
        // The latest dialog must be the list picker just opened. Confirming it without a tap
        // relies on its default selection, and any other dialog makes findViewById return null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure_tv).performClick();
    }

    /** 从订单详情申请退一件，返回打开的售后详情页。 */
    private Activity applyForOneOf(String orderId) throws Exception {
        Activity order = orderDetails(orderId);
        Orders.withText(order, "申请售后").performClick();
        Activity apply = TradeFixture.next(order).get();
        assertTrue(apply instanceof AfterSalesApplyPage);
        // The tap is repeated on every poll until a dialog is showing, so a tap made before the
        // reasons arrived doesn't leave the wait stuck.
        TradeFixture.until("reasons", () -> {
            apply.findViewById(R.id.reason_tv).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        pickFirst();
        // With two items bought, one minus tap gives 1. With one item bought, the count must stay
        // at 1, and the assertion checks both cases.
        apply.findViewById(R.id.count_minus).performClick();
        assertEquals("1", ((TextView) apply.findViewById(R.id.count_tv)).getText().toString());
        apply.findViewById(R.id.submit_btn).performClick();
        // Submitting finishes the apply page and starts the details page. Waiting on isFinishing
        // ensures that start is recorded before next() reads it.
        TradeFixture.until("after-sales details", apply::isFinishing);
        Activity details = TradeFixture.next(apply).get();
        assertTrue(details instanceof AfterSalesDetailsPage);
        TradeFixture.until("after-sales", () -> TradeFixture.texts(details).contains("请寄回商品"));
        return details;
    }

    @Test
    public void receivedGoodsAreReturnedWithTheirDelivery() throws Exception {
        // Two boxes are bought and one is returned, so the refund expected below is 59.0, the
        // price of one box.
        String orderId = Orders.completed(member, 2);
        Activity details = applyForOneOf(orderId);
        assertTrue(TradeFixture.texts(details).toString(), TradeFixture.texts(details).containsAll(
                Arrays.asList("实木收纳盒", "x1", "退货退款", "订单编号：" + orderId)));

        Orders.withText(details, "填写退货物流").performClick();
        Activity delivery = TradeFixture.next(details).get();
        TradeFixture.until("companies", () -> {
            delivery.findViewById(R.id.company_tv).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        pickFirst();
        ((EditText) delivery.findViewById(R.id.delivery_no_et)).setText("SF1234567890");
        delivery.findViewById(R.id.submit_btn).performClick();
        TradeFixture.until("delivery sent", delivery::isFinishing);

        // The details page's own params carry the after-sales id. The backend is then queried
        // directly, so the checks don't depend on what the page shows.
        String afterSalesOrderId = afterSalesOrderIdOf(details);
        BLSCloudAfterSalesOrder onServer = (BLSCloudAfterSalesOrder) StandInBackend.await(
                AfterSalesContext.getInstance().queryAfterSalesOrderDetails(afterSalesOrderId, member.getMemberToken()));
        assertEquals("SF1234567890", onServer.getReturnDeliveryInfo().getDeliveryNo());
        assertEquals("退款处理中", onServer.getStatusDesc());
        assertEquals(59.0, onServer.getRefundAmount(), 0.001);
    }

    private static String afterSalesOrderIdOf(Activity details) {
        // If params lacks afterSalesOrderId, get returns null and the call throws, failing the
        // test.
        return com.google.gson.JsonParser.parseString(details.getIntent().getStringExtra("params"))
                .getAsJsonObject().get("afterSalesOrderId").getAsString();
    }

    /** 撤销处理中的售后：列表里显示已取消，这件商品又能申请售后。 */
    @Test
    public void cancelledApplicationFreesTheGoodsAgain() throws Exception {
        String orderId = Orders.completed(member, 1);
        String afterSalesOrderId = afterSalesOrderIdOf(applyForOneOf(orderId));

        // An empty params string is still put into the intent, unlike null, which open skips.
        Activity list = TradeFixture.open("AfterSalesList", "").get();
        TradeFixture.until("list", () -> TradeFixture.texts(list).contains("售后编号 " + afterSalesOrderId));
        Orders.withText(list, "取消申请").performClick();
        // The latest dialog here is the cancel confirmation opened by the tap above.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        // The toast shows the cancel response has arrived, so the backend query below sees the
        // cancelled state.
        TradeFixture.until("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        BLSCloudAfterSalesOrder onServer = (BLSCloudAfterSalesOrder) StandInBackend.await(
                AfterSalesContext.getInstance().queryAfterSalesOrderDetails(afterSalesOrderId, member.getMemberToken()));
        assertEquals("售后已取消", onServer.getStatusDesc());
        Activity order = orderDetails(orderId);
        assertTrue(TradeFixture.texts(order).toString(), TradeFixture.texts(order).containsAll(Arrays.asList("申请售后", "售后记录")));
    }
}
