package com.bl.function.user.wallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.context.CloudAccessContext;
import com.bl.context.CodePayContext;
import com.bl.function.user.UserPages;
import com.bl.widget.PayPwdEditText;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.wallet.model.BLSPayRecordDetail;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * J25 付款码当面付：钱包 → 付款码（3506 付款码、3501 付款方式）；收银台扫码后 30 秒一次的查询（3402）
 * 发现待输密码的订单 → 输入支付密码（3404）→ 付款记录详情。
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class PayCodePageTest {

    @Test
    public void paysAtTheCounterWithThePayPassword() throws Exception {
        BLSMember member = UserPages.login("13900000251");
        UserPages.openWallet(member, "王小明", "31010419900307123X", "135790");
        Activity wallet = UserPages.open("MyWallet", null);
        wallet.findViewById(R.id.wallet_pay_code_tv).performClick();
        Activity payCode = UserPages.follow(wallet, "MyPayCode");
        TextView code = payCode.findViewById(R.id.pay_bar_code_text);
        // Spaces are stripped before matching: 18 digits that start with 28 and end with 01.
        UserPages.waitFor("pay code", () -> code.getText().toString().replace(" ", "").matches("28\\d{14}01"));
        assertEquals("钱包余额", ((TextView) payCode.findViewById(R.id.account_title_text)).getText().toString());

        String merOrderNo = StandInServer.scanPayCode("13900000251", 12.5, "桂花乌龙 x1");
        // 31 seconds of idle time is one more than the 30-second polling interval, so at least one
        // poll runs after the scan.
        UserPages.idle(31_000);
        Activity password = UserPages.follow(payCode, "InputPassword");
        // The password page receives its order as a JSON params extra, and its merOrderNo must be
        // the scanned order.
        assertEquals(merOrderNo, new JSONObject(password.getIntent().getStringExtra("params")).getString("merOrderNo"));
        assertTrue(UserPages.texts(password).toString(), UserPages.texts(password).toString().contains("付款"));

        EditText digits = ((PayPwdEditText) password.findViewById(R.id.pay_pwd_et)).getEditText();
        // No confirm button is pressed; setting the six digits is enough for the page to submit
        // and then finish.
        digits.setText("135790");
        UserPages.waitFor("paid", password::isFinishing);
        Activity record = UserPages.follow(password, "MyPayRecordDetails");
        assertEquals("¥ 12.5", ((TextView) record.findViewById(R.id.pay_success_pay_num)).getText().toString());
        assertEquals("桂花乌龙 x1", ((TextView) record.findViewById(R.id.pay_record_details_good_name)).getText().toString());
    }

    /** 支付密码输错：后台拒绝（3404），页面提示后台的话，不跳到付款记录。 */
    @Test
    public void aWrongPayPasswordIsRefused() throws Exception {
        BLSMember member = UserPages.login("13900000252");
        UserPages.openWallet(member, "李四", "440306198510204568", "135790");
        StandInServer.scanPayCode("13900000252", 8, "拿铁 x1");
        // Reads the pending order straight from CodePayContext instead of waiting for the page's
        // poll.
        BLSPayRecordDetail pending = (BLSPayRecordDetail) StandInBackend.await(CodePayContext.getInstance()
                .queryRecentOrders(member, CloudAccessContext.getInstance().getDeviceId()));
        JsonObject scanned = new JsonObject();
        scanned.addProperty("merOrderNo", pending.getMerOrderNo());
        scanned.addProperty("payOrderNo", pending.getPayOrderNo());
        scanned.addProperty("storeName", pending.getStoreName());
        // The JSON string becomes the page's params extra, carrying the order numbers and store
        // name of the pending order.
        Activity password = UserPages.open("InputPassword", scanned.toString());

        ((PayPwdEditText) password.findViewById(R.id.pay_pwd_et)).getEditText().setText("000000");
        UserPages.waitFor("refused", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(password.isFinishing());
        assertNull(shadowOf(password).getNextStartedActivity());
    }

    /** 离线备用码用过即清（付款码页付过后 removePayCode）：3506 一批 5 个，4 个存作备用，最后一个也用过后离线不再给码。 */
    @Test
    public void usedSpareCodesAreNotOfferedAgainOffline() throws Exception {
        BLSMember member = UserPages.login("13900000253");
        UserPages.openWallet(member, "周敏", "320502198806154211", "135790");
        String deviceId = CloudAccessContext.getInstance().getDeviceId();
        CodePayContext codes = CodePayContext.getInstance();
        // This first call runs while the phone is still online.
        StandInBackend.await(codes.queryPayCode(member, deviceId));
        // From here on the phone has no active network, so every later query must be answered from
        // stored codes.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (int i = 0; i < 4; i++) {
            // Four rounds use up the four stored spare codes.
            codes.removePayCode((String) StandInBackend.await(codes.queryPayCode(member, deviceId)));
        }
        // With every spare removed, the offline query yields null.
        assertNull(StandInBackend.await(codes.queryPayCode(member, deviceId)));
    }
}
