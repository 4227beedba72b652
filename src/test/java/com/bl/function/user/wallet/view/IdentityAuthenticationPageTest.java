package com.bl.function.user.wallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bl.cloudstore.R;
import com.bl.context.WalletPasswordContext;
import com.bl.function.user.UserPages;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** J26 钱包安全：实名认证（3304）后，短信验证（3408、3409）设置支付密码（3405），回到钱包。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class IdentityAuthenticationPageTest {

    @Test
    public void verifiesTheRealNameThenSetsThePayPassword() throws Exception {
        BLSMember member = UserPages.login("13900000261");
        Activity wallet = UserPages.open("MyWallet", null);
        wallet.findViewById(R.id.wallet_certification_tv).performClick();
        Activity identity = UserPages.follow(wallet, "Certification");
        identity.findViewById(R.id.immediately_bind).performClick();
        ((EditText) identity.findViewById(R.id.real_name_et)).setText("王小明");
        ((EditText) identity.findViewById(R.id.id_card_et)).setText("11010519491231002X");
        identity.findViewById(R.id.submit_btn).performClick();
        View success = identity.findViewById(R.id.certification_success_tv);
        UserPages.waitFor("verified", () -> success.getVisibility() == View.VISIBLE);
        // The success view appears before the page finishes; 1600 ms of idle time lets the delayed
        // close run before isFinishing is checked.
        UserPages.idle(1600);
        assertEquals(true, identity.isFinishing());

        wallet.findViewById(R.id.wallet_pay_password_tv).performClick();
        Activity setPassword = UserPages.follow(wallet, "MyWalletSetPayPassword");
        setPassword.findViewById(R.id.get_regist_code_tv).performClick();
        UserPages.waitFor("sms", () -> StandInServer.walletSmsCode("13900000261") != null);
        ((EditText) setPassword.findViewById(R.id.regist_pay_et)).setText(StandInServer.walletSmsCode("13900000261"));
        ((EditText) setPassword.findViewById(R.id.set_pay_password_et)).setText("246810");
        setPassword.findViewById(R.id.ok_btn).performClick();
        UserPages.waitFor("set", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // After the success toast, the next activity the page started is expected to be the
        // wallet.
        Intent back = UserPages.next(setPassword);
        assertEquals(PageManager.getInstance().getClassnameForPage("MyWallet"), back.getComponent().getClassName());
        // Asks the backend whether 246810 matches this member's pay password; the test expects
        // data "1" for the password just set.
        Object check = StandInBackend.await(WalletPasswordContext.getInstance().checkPayPassword(member.getMemberId(), "246810"));
        assertEquals("1", String.valueOf(((BLSBaseModel) check).getData()));
    }

    /** 问题 5：身份证号格式不对时页面就拒绝，提示用户，不发 3304。 */
    @Test
    public void refusesAMalformedIdCardNumberWithoutAsking() throws Exception {
        UserPages.login("13900000262");
        Activity identity = UserPages.open("Certification", null);
        identity.findViewById(R.id.immediately_bind).performClick();
        ((EditText) identity.findViewById(R.id.real_name_et)).setText("王小明");
        ((EditText) identity.findViewById(R.id.id_card_et)).setText("110105194912310021");

        // The try block closes RequestLog, so log.sent only sees requests made inside it.
        try (UserPages.RequestLog log = new UserPages.RequestLog()) {
            identity.findViewById(R.id.submit_btn).performClick();
            // Gives any request half a second to go out, so the check that 3304 was never sent
            // means something.
            UserPages.idle(500);
            assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
            assertFalse(log.sent("3304"));
        }
        // The success view stays hidden after the refusal.
        assertEquals(View.GONE, identity.findViewById(R.id.certification_success_tv).getVisibility());
    }
}
