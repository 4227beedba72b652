package com.bl.function.trade.order.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bl.cloudstore.R;
import com.bl.context.CloudMemberContext;
import com.bl.context.OrderContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.TradeFixture;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import standin.server.StandInServer;

/** 优购现场：会员扫导购开的单（2201），默认用上最划算的券（2202–2204），提交（2205）后去收银台；单子只能付一次。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class OnSiteOrderPageTest {

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    /**
     * The id is spliced into the JSON without escaping, so it must not contain quotes; ids made by
     * the server are used here.
     */
    private static Activity open(String orderId) {
        return TradeFixture.open("OnSiteOrderPage", "{\"orderId\":\"" + orderId + "\"}").get();
    }

    @Test
    public void memberPaysTheGuidesOrderWithACouponOnce() throws Exception {
        BLSMember member = TradeFixture.login("13800000002");
        // Claiming coupon CT01 before the order exists gives the page a coupon to pick, and the
        // 20.00 discount checked below comes from it.
        StandInBackend.await(CloudMemberContext.getInstance().getCoupon(member.getMemberToken(), "CT01", "S001", "1", "SH01"));
        String orderId = StandInServer.createOnSiteOrder("13800000002", "P1001", 1);

        Activity page = open(orderId);
        // 178.0 payable plus the 20.0 shown as saved puts the goods at 198.0, so this text only
        // appears once the page has applied the coupon by itself.
        TradeFixture.until("price", () -> TradeFixture.texts(page).contains("应付：￥178.0"));
        assertTrue(TradeFixture.texts(page).toString(), TradeFixture.texts(page).containsAll(
                Arrays.asList("付款确认", "茶香小铺", "西湖龙井礼盒", "x1", "-¥ 20.00", "已优惠：￥20.0")));

        page.findViewById(R.id.pay_button).performClick();
        TradeFixture.until("cashier", () -> shadowOf(page).peekNextStartedActivity() != null);
        // The amount travels as the string "178.0", the same one-decimal form as the page's
        // payable text.
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals("178.0", cashier.getStringExtra("orderAmt"));
        assertEquals(orderId, cashier.getStringExtra("merOrderNo"));
        // The server record is checked as well: the order must be in status "01" with a pay amount
        // equal to what the cashier received.
        BLSCloudOrder order = (BLSCloudOrder) StandInBackend.await(OrderContext.getInstance().queryOrderDetails(member, orderId));
        assertEquals("01", order.getOrderStatus());
        assertEquals(178.0, order.getPayAmount(), 0.001);

        // 再扫一次同一张单：已失效，只看得到开单的店铺
        Activity again = open(orderId);
        TradeFixture.until("invalid page", () -> shadowOf(again).peekNextStartedActivity() != null);
        Activity invalid = TradeFixture.next(again).get();
        assertTrue(invalid instanceof OnSiteOrderInvalidatePage);
        TradeFixture.until("shop", () -> TradeFixture.texts(invalid).contains("茶香小铺"));
        assertTrue(TradeFixture.texts(invalid).contains("订单已失效"));
    }

    @Test
    public void loggedOutMemberIsSentToLogIn() throws Exception {
        // Clearing the user before opening the page means it finds no member, which is the case
        // that sends it to login.
        UserInfoContext.getInstance().setUser(null);
        String orderId = StandInServer.createOnSiteOrder("13800000002", "P1001", 1);

        Activity page = open(orderId);
        TradeFixture.until("login page", () -> shadowOf(page).peekNextStartedActivity() != null);

        // The expected class comes from PageManager, so the test does not hard-code which activity
        // serves the login page.
        assertEquals(PageManager.getInstance().getClassnameForPage("LoginIndex"),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
