package com.bl.function.trade.order.view.activity;

import static com.bl.function.trade.TradeFixture.texts;
import static com.bl.function.trade.TradeFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bl.cloudstore.R;
import com.bl.function.trade.TradeFixture;
import com.bl.function.trade.order.view.vm.PayResultVM;
import com.bl.listview.PullToRefreshScrollView;
import com.dorvenex.sdk.service.model.BLSMember;
import com.example.plugincashier.PCCashierActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.unionpay.UPPayAssistEx;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;

/** 我的订单（MyOrderList）：按页签列出订单、查看自提码，待付款的订单去收银台付款。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class MyOrderListPageTest {

    /**
     * The server is started once for the whole class, and every test needs it running before its
     * first login.
     */
    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    /** “待自提”页签列出已付款的自提单，点“查看自提码”弹出服务端生成的提货码。 */
    @Test
    public void pickUpTabShowsThePickCode() throws Exception {
        BLSMember member = TradeFixture.login("13900002702");
        String orderId = TradeFixture.submitPickUpOrder(member, "S002", "SH05", "P1009", 1);
        // Marking the order paid on the server is what moves it out of the unpaid list and onto
        // the pick-up tab that currentItem 4 opens.
        StandInServer.markOrderPaid(orderId);

        // The cast to FragmentActivity is needed because pickCodeTexts reads the dialog from the
        // support fragment manager.
        FragmentActivity page = (FragmentActivity) TradeFixture.open("MyOrderList", "{\"currentItem\":4}").get();
        // The button text only appears once the tab's list has loaded, so the tab-label check
        // comes after this wait rather than before it.
        until("pick-up orders", () -> texts(page).contains("查看自提码"));
        assertTrue(texts(page).contains("待自提"));
        TradeFixture.view(page, "查看自提码").performClick();
        // The code counts only when a whole text is exactly eight digits: "12345678" passes, while
        // "1234567" or "1234 5678" does not. Until the dialog exists, pickCodeTexts returns an
        // empty list and the condition stays false.
        until("pick code", () -> pickCodeTexts(page).stream().anyMatch(t -> t.matches("\\d{8}")));
    }

    /**
     * 待付款的订单点“去支付”：经 CC 的 BLCashierComponent 打开收银台，显示订单应付金额；网关答未支付，
     * 用户离开收银台，结果（PayStatue "2"）回到订单列表，打开支付失败的结果页。
     */
    @Test
    public void payingFromTheListOpensTheCashierAndComesBackUnpaid() throws Exception {
        BLSMember member = TradeFixture.login("13900002703");
        // Quantity 2 gives the ¥118.00 checked on the cashier, twice the ¥59.00 that a single item
        // costs in the paid test below.
        String orderId = TradeFixture.submitPickUpOrder(member, "S002", "SH05", "P1009", 2);
        Activity page = TradeFixture.open("MyOrderList", "{\"currentItem\":1}").get();
        until("unpaid orders", () -> texts(page).contains("去支付"));

        TradeFixture.view(page, "去支付").performClick();
        // The start can follow asynchronous work on the page, so the test polls for it instead of
        // reading it straight after the click.
        until("cashier opened", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        // Peeking leaves the request in Robolectric's queue rather than consuming it the way
        // getNextStartedActivityForResult would.
        ShadowActivity.IntentForResult started = shadowOf(page).peekNextStartedActivityForResult();
        // The request code is pinned because receiveResult below looks up the request by its
        // intent and replays this same code to the list.
        assertEquals(201, started.requestCode);
        Intent toCashier = started.intent;
        assertEquals(PCCashierActivity.class.getName(), toCashier.getComponent().getClassName());
        assertEquals(orderId, toCashier.getStringExtra("merOrderNo"));
        Activity cashier = TradeFixture.next(page).get();
        until("amount shown", () -> "¥118.00".equals(((TextView) cashier.findViewById(R.id.ready_pay)).getText().toString()));
        until("pay methods", () -> cashier.findViewById(R.id.wechat).isShown());
        assertTrue(!cashier.isFinishing());

        // Back on the cashier does not leave at once: it raises a confirmation dialog, and only
        // its positive button closes the cashier unpaid.
        cashier.findViewById(R.id.cashier_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("cashier closed", cashier::isFinishing);
        // The result intent is whatever the cashier handed to setResult before finishing; "2" is
        // the unpaid answer this flow expects.
        Intent result = shadowOf(cashier).getResultIntent();
        assertEquals("2", result.getStringExtra("PayStatue"));
        // Robolectric never delivers results itself, so the cashier's code and intent are replayed
        // to the list, keyed by the original toCashier intent.
        shadowOf(page).receiveResult(toCashier, shadowOf(cashier).getResultCode(), result);

        Activity failed = TradeFixture.next(page).get();
        assertTrue(failed instanceof PayResultPage);
        // The result page takes its arguments as a single JSON string in the params extra, so they
        // are parsed here rather than read as separate extras.
        JsonObject params = JsonParser.parseString(failed.getIntent().getStringExtra("params")).getAsJsonObject();
        assertEquals(PayResultVM.PAY_RESULT_TYPE_FAILED, params.get("pay_result").getAsInt());
        assertEquals(orderId, params.get("orderId").getAsString());
        // 结果页是失败的样子，没有空的安全提示
        List<String> shown = texts(failed);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("支付失败", "重新支付")) && !shown.contains("支付成功"));
        // Any shown text containing "null" would mean a label was built from a missing value; the
        // message prints every text so the culprit is visible.
        assertFalse(shown.toString(), shown.stream().anyMatch(text -> text.contains("null")));
    }

    /** 全部订单每页 10 单：上拉到底松手，列表向服务端要下一页，第 11 单接在后面。 */
    @Test
    public void pullingUpAtTheEndLoadsTheNextPage() throws Exception {
        BLSMember member = TradeFixture.login("13900002701");
        // Eleven orders is one more than a page of ten. The first load therefore shows exactly ten
        // pay buttons, and the eleventh can only arrive through the next-page request.
        for (int i = 0; i < 11; i++) {
            TradeFixture.submitPickUpOrder(member, "S001", "SH01", "P1002", 1);
        }
        Activity page = TradeFixture.open("MyOrderList", "{\"currentItem\":0}").get();
        until("first page", () -> payButtons(page) == 10);

        PullToRefreshScrollView pull = page.findViewById(R.id.pull);
        // ScrollView clamps the offset, so scrolling to Integer.MAX_VALUE simply lands on the end
        // of the content. That puts the list where an upward pull means load more.
        pull.getRefreshableView().scrollTo(0, Integer.MAX_VALUE);
        long now = SystemClock.uptimeMillis();
        // The four events share one down time, which makes them a single gesture. The finger
        // travels from y 400 to 100, a 300-pixel upward drag made in two moves of 30 and 270
        // pixels before lifting.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 370, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 100, 0));
        until("second page", () -> payButtons(page) == 11);
    }

    /**
     * 待付款的订单在收银台选银联付款，测试给出已付的答复：渠道答 success，网关记下收款。收银台查单为已支付，
     * 结果（PayStatue "1"）回到订单列表，打开支付成功页；点“查看订单”，订单详情显示待自提。
     */
    @Test
    public void payingFromTheListWithAPaidAnswerShowsThePaidResultAndTheNewStatus() throws Exception {
        BLSMember member = TradeFixture.login("13900002801");
        String orderId = TradeFixture.submitPickUpOrder(member, "S002", "SH05", "P1009", 1);
        Activity page = TradeFixture.open("MyOrderList", "{\"currentItem\":1}").get();
        until("unpaid order", () -> texts(page).contains("去支付"));
        TradeFixture.view(page, "去支付").performClick();
        until("cashier opened", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent toCashier = shadowOf(page).peekNextStartedActivityForResult().intent;
        Activity cashier = TradeFixture.next(page).get();
        // One item here, so the cashier shows ¥59.00 instead of the ¥118.00 from the two-item
        // test.
        until("amount shown", () -> "¥59.00".equals(((TextView) cashier.findViewById(R.id.ready_pay)).getText().toString()));
        until("UnionPay offered", () -> cashier.findViewById(R.id.yinLianPay).isShown());

        // The canned answer is global state. It is set just before the click and reset to "cancel"
        // in finally, so a failure here never leaves later tests receiving a paid answer.
        UPPayAssistEx.setTestPayResult("success");
        try {
            cashier.findViewById(R.id.yinLianPay).performClick();
            until("UnionPay opened", () -> shadowOf(cashier).peekNextStartedActivityForResult() != null);
            Intent toUnionPay = shadowOf(cashier).peekNextStartedActivityForResult().intent;
            Activity unionPay = TradeFixture.next(cashier).get();
            // The server is marked paid before the channel's result is delivered, because the
            // cashier then queries the order and reports "1" only if the server already shows it
            // paid.
            StandInServer.markOrderPaid(orderId);
            shadowOf(cashier).receiveResult(toUnionPay, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        } finally {
            UPPayAssistEx.setTestPayResult("cancel");
        }
        until("cashier closed", cashier::isFinishing);
        assertEquals("1", shadowOf(cashier).getResultIntent().getStringExtra("PayStatue"));
        // As in the unpaid test, the cashier's result is replayed to the list under the toCashier
        // intent the list started it with.
        shadowOf(page).receiveResult(toCashier, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());

        Activity result = TradeFixture.next(page).get();
        assertTrue(result instanceof PayResultPage);
        assertTrue(texts(result).toString(), texts(result).contains("支付成功") && !texts(result).contains("重新支付"));
        TradeFixture.view(result, "查看订单").performClick();
        Activity details = TradeFixture.next(result).get();
        // Waiting for the order number first makes sure the details have loaded before the status
        // text is asserted.
        until("order status", () -> texts(details).contains("订单编号：" + orderId));
        assertTrue(texts(details).toString(), texts(details).contains("待自提"));
    }

    /**
     * Only exact "去支付" texts count, so each unpaid order adds one: 10 after the first page and 11
     * after the second.
     */
    private static long payButtons(Activity page) {
        return texts(page).stream().filter("去支付"::equals).count();
    }

    /**
     * Returns the texts of the dialog fragment tagged "access code". It returns an empty list
     * while that fragment or its dialog does not exist yet, so callers can poll without null
     * checks.
     */
    private static List<String> pickCodeTexts(FragmentActivity page) {
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("access code");
        if (dialog == null || dialog.getDialog() == null) {
            return Collections.emptyList();
        }
        return texts(dialog.getDialog().getWindow().getDecorView());
    }
}
