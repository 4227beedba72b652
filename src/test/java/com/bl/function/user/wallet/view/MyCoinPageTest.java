/*
 * Walks the coin top-up flow: waits for both recharge packages and a balance of 10, picks the
 * second package, confirms the price dialog, and checks the cashier intent the page starts for a
 * result. It then feeds back an unpaid cashier result and reads the failure toast.
 */
package com.bl.function.user.wallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.function.user.UserPages;
import com.bl.widget.StandardDialog;
import com.example.plugincashier.PCCashierActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** J27 悦币：余额（1032）与充值套餐（1301），选套餐确认后下充值单（1300）进收银台；没付款回来提示购买失败。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class MyCoinPageTest {

    @Test
    public void ordersARechargeAndPaysAtTheCashier() throws Exception {
        UserPages.login("13800000002");
        Activity page = UserPages.open("MyCoin", null);
        GridView packages = page.findViewById(R.id.recharge_package_gridview);
        UserPages.waitFor("packages", () -> packages.getAdapter().getCount() == 2
                && "10".equals(((TextView) page.findViewById(R.id.my_coin_tv)).getText().toString()));

        // Position 1 is the second of the two packages; the confirm dialog then prices it at 30.0
        // for 300 coins.
        packages.performItemClick(packages.getAdapter().getView(1, null, packages), 1, 1);
        page.findViewById(R.id.recharge_btn).performClick();
        // The confirm dialog is a StandardDialog, so its title and confirm views are reached
        // through its getters.
        StandardDialog dialog = (StandardDialog) ShadowDialog.getLatestDialog();
        assertEquals("您要以 ¥30.0的价格购买300云币么？", dialog.getTitleTv().getText().toString());
        dialog.getSureTv().performClick();

        UserPages.waitFor("cashier", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        // Takes the started-for-result intent off the queue; the same intent object is passed back
        // to receiveResult below so the result is matched to this request.
        Intent cashier = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PCCashierActivity.class.getName(), cashier.getComponent().getClassName());
        // Only the R prefix of the order number is checked; the rest comes from the backend.
        assertTrue(cashier.getStringExtra("merOrderNo").startsWith("R"));
        assertEquals("30.0", cashier.getStringExtra("orderAmt"));

        // 收银台：用户没付款就离开（PayStatue 2）
        shadowOf(page).receiveResult(cashier, 20, new Intent().putExtra("PayStatue", "2").putExtra("Message", "取消支付"));
        // The toast uses a custom view, so the message is read from its result_tv instead of the
        // toast text.
        TextView result = ShadowToast.getLatestToast().getView().findViewById(R.id.result_tv);
        assertEquals("购买失败", result.getText().toString());
    }
}
