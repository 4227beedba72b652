/*
 * Tests two branches around the pay password. An unverified member who completes the SMS form is
 * sent to Certification. On the unbind-card page, entering a pay password raises a StandardDialog
 * whose cancel side leads to setting the pay password. Each test logs in its own member.
 */
package com.bl.function.user.wallet.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.bl.cloudstore.R;
import com.bl.function.user.UserPages;
import com.bl.widget.StandardDialog;
import com.dorvenex.sdk.core.page.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** J26 的分支：没实名认证就设支付密码（后台答 023）转去实名认证；解绑卡页输密码后提示重试或忘记密码。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class SetPayPasswordPageTest {

    @Test
    public void sendsAnUnverifiedMemberToCertification() throws Exception {
        UserPages.login("13900000263");
        // The second argument is the params string passed to the page.
        Activity page = UserPages.open("MyWalletSetPayPassword", "MyWallet");
        page.findViewById(R.id.get_regist_code_tv).performClick();
        UserPages.waitFor("sms", () -> StandInServer.walletSmsCode("13900000263") != null);
        ((EditText) page.findViewById(R.id.regist_pay_et)).setText(StandInServer.walletSmsCode("13900000263"));
        ((EditText) page.findViewById(R.id.set_pay_password_et)).setText("246810");
        page.findViewById(R.id.ok_btn).performClick();

        // The refusal shows only as a started activity; the assertion below checks that it is
        // Certification.
        UserPages.waitFor("refused", () -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(PageManager.getInstance().getClassnameForPage("Certification"),
                UserPages.next(page).getComponent().getClassName());
    }

    @Test
    public void unbindingAskToRetryOrResetThePassword() throws Exception {
        UserPages.login("13900000264");
        Activity page = UserPages.open("UnbindBLcardPage", null);
        ((EditText) page.findViewById(R.id.unbind_blcard_password_et)).setText("123456");
        page.findViewById(R.id.unbind_blcard_btn).performClick();

        // Reads back the dialog raised by the click as the most recent dialog.
        StandardDialog dialog = (StandardDialog) ShadowDialog.getLatestDialog();
        // Cancel, not the confirm button, is the one expected to open MyWalletSetPayPassword.
        dialog.getCancelTv().performClick();
        assertEquals(PageManager.getInstance().getClassnameForPage("MyWalletSetPayPassword"),
                UserPages.next(page).getComponent().getClassName());
    }
}
