/*
 * Builds orders in a given state by chaining steps. StandInServer creates a draft for the box
 * product, and confirm sends it through OrderContext.confirmDraftOrder as pickup or delivery with
 * the expected pay amount. Further StandInServer calls mark the order paid and advance it, one
 * step per call. Each state helper reuses the one before it, so completed is a paid pickup order
 * plus one advance. withText finds a shown TextView by trimmed text and fails the test when there
 * is none.
 */
package com.bl.function.trade.order;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bl.context.AddressContext;
import com.bl.context.OrderContext;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;

import standin.server.StandInServer;

/** 订单与售后测试的夹具：导购开草稿单、会员按 1615 确认（自提或配送），收银台收款、店铺推进；按文字找屏幕上的视图。 */
public final class Orders {

    /** 居家好物 实木收纳盒，59 元。 */
    public static final String BOX = "P1009";

    private Orders() {
    }

    /** 待付款的自提单：count 件收纳盒。 */
    public static String unpaidPickUp(BLSMember member, int count) throws Exception {
        // Pickup adds no fee, so the amount is 59.0 per box; a count of 2 gives 118.0. sendType 1
        // with no address makes it a pickup order.
        return confirm(member, count, 1, null, 59.0 * count);
    }

    /** 已付款待自提（05）。 */
    public static String paidPickUp(BLSMember member, int count) throws Exception {
        String orderId = unpaidPickUp(member, count);
        StandInServer.markOrderPaid(orderId);
        return orderId;
    }

    /** 已自提、交易完成（06）。 */
    public static String completed(BLSMember member, int count) throws Exception {
        String orderId = paidPickUp(member, count);
        // One shop advance takes a paid pickup order to completed.
        StandInServer.shopAdvancesOrder(orderId);
        return orderId;
    }

    /** 已发货待收货（04）的配送单：一件收纳盒，不满 99 元另收 10 元运费。 */
    public static String shipped(BLSMember member) throws Exception {
        BLSCloudAddress address = new BLSCloudAddress("address");
        address.setReceiverName("王小悦");
        address.setReceiverPhone("13800000001");
        address.setProvinceName("上海市");
        address.setCityName("上海市");
        address.setDistrictName("徐汇区");
        address.setAddress("漕溪北路1号");
        // The list is queried again after adding so getAddressList holds the new address; the
        // first entry's id is then used.
        StandInBackend.await(AddressContext.getInstance().addAddress(member, address));
        StandInBackend.await(AddressContext.getInstance().queryAddressList(member));
        String addressId = AddressContext.getInstance().getAddressList().get(0).getAddressId();
        // One box at 59 is under 99, so the 10 delivery fee applies: 59 + 10 = 69.0.
        String orderId = confirm(member, 1, 0, addressId, 69.0);
        StandInServer.markOrderPaid(orderId);
        // Two advances after payment, one per status step, reach the shipped state.
        StandInServer.shopAdvancesOrder(orderId);
        StandInServer.shopAdvancesOrder(orderId);
        return orderId;
    }

    private static String confirm(BLSMember member, int count, int sendType, String addressId, double payAmount) throws Exception {
        // The draft is created on the server for the member's mobile, so the fresh order object
        // only needs the send type and pay amount.
        String orderId = StandInServer.createDraftOrder(member.getMobile(), BOX, count);
        BLSCloudOrder order = new BLSCloudOrder("order");
        order.setSendType(sendType);
        order.setPayAmount(payAmount);
        Object result = StandInBackend.await(OrderContext.getInstance().confirmDraftOrder(member, order, orderId, addressId, 0, 0, 0, null, null));
        // await can hand back a failure as its result instead of throwing; an Exception result is
        // rethrown so the caller's test fails.
        if (result instanceof Exception) {
            throw (Exception) result;
        }
        return orderId;
    }

    /** 屏幕上显示着这段文字的视图。 */
    public static View withText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        return view;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // This is the same depth-first match on trimmed text as TradeFixture.view, but it returns
        // the View itself.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
