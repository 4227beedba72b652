/*
 * Robolectric tests that drive the login page's forms and its risk-check dialog against
 * StandInServer, then check the user context, toasts, dialogs, sent requests and started
 * activities. Each test reaches a form through form(), which finds the fragment by tag and returns
 * its data binding. It types into the bound fields and clicks the inner common_btn_bg view of a
 * button, because that inner view is the one clicked. Tests that read the issued captcha call
 * showWindow first, so the page fetches the image. setUp puts every test in the same starting
 * state: logged out, with READ_PHONE_STATE granted.
 */
package com.bl.function.user.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityLoginPageBinding;
import com.bl.cloudstore.databinding.CsActivitySetPasswordPageBinding;
import com.bl.context.IMContext;
import com.bl.context.UserInfoContext;
import com.bl.function.message.MessageFixture;
import com.bl.function.user.UserPages;
import com.bl.toolkit.RedirectHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import standin.server.StandInServer;

/** 登录页（LoginIndex）：账号密码 + 图形验证码登录（先要手机权限）后登录 IM；密码错误过多改用短信登录；重置登录密码。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class LoginCoverPageTest {

    /**
     * Runs before each test, so no test depends on the user or permissions another test left
     * behind.
     */
    @Before
    public void setUp() {
        StandInServer.start();
        // Clearing the user here means the later waits for getUser() != null can only pass after
        // this test's own login.
        UserInfoContext.getInstance().setUser(null);
        MessageFixture.allowLocation();
        // 用户已允许读手机状态（密码登录要这个权限）
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Reaches the login page the way the app does, through RedirectHelper from the home page,
     * rather than opening LoginIndex directly.
     */
    @Test
    public void passwordAndCaptchaLogTheMemberInAndIntoIm() throws Exception {
        Activity home = UserPages.open("YGHomePage", null);
        RedirectHelper.getInstance().navigateToLoginPage(home);
        LoginCoverPage page = (LoginCoverPage) UserPages.follow(home, "LoginIndex");
        showWindow(page);
        // The captcha only exists once showWindow has made the page fetch it, so this wait must
        // come after showWindow.
        UserPages.waitFor("captcha drawn", () -> StandInServer.latestCaptcha() != null);

        CsActivityLoginPageBinding form = form(page, "LoginByPassword");
        form.etLoginPhone.setText("13800000001");
        form.etLoginPassword.setText("abc12345");
        // Types the captcha the server issued last, so the only wrong input left is whatever the
        // test chooses.
        form.etLoginImagecode.setText(StandInServer.latestCaptcha());
        UserPages.idle(100);
        // The permission is revoked only after the fields are filled, so the click takes the
        // missing-permission path. With the grant from setUp still in place, no permission request
        // would happen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        form.loginBtn.findViewById(R.id.common_btn_bg).performClick();
        // 还没有手机权限：透明页 PermissionAopActivity 向系统要，用户允许后接着登录
        Activity ask = UserPages.start(UserPages.next(page));
        // The test plays the system's part: it reads the request the transparent page made and
        // checks that it asks for READ_PHONE_STATE.
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Grants the permission first, then replies with the same request code, so the page's
        // check and the callback agree and the login carries on.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The login is counted as finished only once IM reports logged in, which comes after the
        // member login itself.
        UserPages.waitFor("IM login", () -> IMContext.getInstance().isLogin());
        assertEquals("100000000010001", UserInfoContext.getInstance().getUser().getMemberId());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // After a successful login the page finishes itself.
        assertTrue(page.isFinishing());
    }

    /** 没碰手机号就填密码和图形验证码：手机号按空算，登录按钮点了不发登录请求（1055） */
    @Test
    public void passwordAndCaptchaWithoutAMobileKeepTheButtonDisabled() throws Exception {
        LoginCoverPage page = (LoginCoverPage) UserPages.open("LoginIndex", null);
        CsActivityLoginPageBinding form = form(page, "LoginByPassword");
        form.etLoginPassword.setText("abc12345");
        form.etLoginImagecode.setText("1234");
        // The RequestLog is open only for the click and the idle, so log.sent covers exactly the
        // requests this click could have caused.
        try (UserPages.RequestLog log = new UserPages.RequestLog()) {
            form.loginBtn.findViewById(R.id.common_btn_bg).performClick();
            UserPages.idle(300);
            assertFalse(log.sent("1055"));
        }
    }

    /** 连续输错 5 次密码后提示改用短信登录：切到验证码登录，发码（1001）后用码登录（1002） */
    @Test
    public void fiveWrongPasswordsLeadToSmsCodeLogin() throws Exception {
        LoginCoverPage page = (LoginCoverPage) UserPages.open("LoginIndex", null);
        showWindow(page);
        CsActivityLoginPageBinding form = form(page, "LoginByPassword");
        form.etLoginPhone.setText("13800000002");
        form.etLoginPassword.setText("wrong0000");
        for (int i = 0; i < 6; i++) {
            // Each attempt gets a newly issued captcha. The test taps the image and waits until
            // latestCaptcha differs from the one recorded before the tap.
            String shown = StandInServer.latestCaptcha();
            form.imageCode.performClick();
            UserPages.waitFor("new captcha", () -> !StandInServer.latestCaptcha().equals(shown));
            form.etLoginImagecode.setText(StandInServer.latestCaptcha());
            UserPages.idle(100);
            form.loginBtn.findViewById(R.id.common_btn_bg).performClick();
            // An attempt has been answered once either a toast or a dialog exists.
            UserPages.waitFor("answer", () -> ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog() != null);
            if (i < 5) {
                assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
                // Resetting the toast makes the next attempt's wait see only its own answer, not
                // this toast.
                ShadowToast.reset();
            }
        }
        Dialog tip = ShadowDialog.getLatestDialog();
        // 提示框的文字在窗口第一次布局后才显示出来
        UserPages.waitFor("tip shown", () -> UserPages.texts(tip.getWindow().getDecorView()).contains("密码错误次数过多，请使用短信验证码登录或找回密码"));
        // Confirming the tip switches the page to code login, which the next two lines check.
        tip.findViewById(R.id.sure_tv).performClick();
        UserPages.idle(100);

        CsActivityLoginPageBinding codeForm = form(page, "LoginByCode");
        // The password fragment is hidden, not removed, so its tag still finds it.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("LoginByPassword").isHidden());
        codeForm.etLoginPhone.setText("13800000002");
        codeForm.tvVerificationCode.performClick();
        // The send button turning disabled is taken as the sign that the code was sent, before the
        // code is read from the server.
        UserPages.waitFor("code sent", () -> !codeForm.tvVerificationCode.isEnabled());
        codeForm.etLoginCode.setText(StandInServer.smsCode("13800000002"));
        UserPages.idle(100);
        codeForm.loginBtn.findViewById(R.id.common_btn_bg).performClick();

        UserPages.waitFor("login", () -> UserInfoContext.getInstance().getUser() != null);
        assertEquals("100000000010002", UserInfoContext.getInstance().getUser().getMemberId());
    }

    /** 忘记密码：发重置短信（1053），设新密码（1054）后回到账号密码登录，新密码能登录 */
    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        String mobile = "13900000531";
        // Logs this mobile in once and then clears the user, so the page opens logged out for a
        // number that has already been used to log in.
        UserPages.login(mobile);
        UserInfoContext.getInstance().setUser(null);
        LoginCoverPage page = (LoginCoverPage) UserPages.open("LoginIndex", null);
        showWindow(page);
        CsActivityLoginPageBinding login = form(page, "LoginByPassword");
        // The forgotten-password link shows the SetPassword fragment on the same page. The form()
        // lookup below depends on that.
        login.tvForgetPassword.performClick();
        UserPages.idle(100);

        CsActivitySetPasswordPageBinding reset = form(page, "SetPassword");
        reset.etLoginPhone.setText(mobile);
        reset.tvVerificationCode.performClick();
        // Waits until the server holds a reset code for this mobile, then types that code.
        UserPages.waitFor("code sent", () -> StandInServer.resetPasswordSmsCode(mobile) != null);
        reset.etLoginCode.setText(StandInServer.resetPasswordSmsCode(mobile));
        reset.etLoginPassword.setText("12345678");
        UserPages.idle(100);
        reset.sureBtn.findViewById(R.id.common_btn_bg).performClick();
        UserPages.idle(100);
        // Going by the assert message, a reset code that is still there shows that the digits-only
        // password was never sent.
        assertNotNull("a password of digits only is not sent", StandInServer.resetPasswordSmsCode(mobile));
        reset.etLoginPassword.setText("new2024pw");
        UserPages.idle(100);
        reset.sureBtn.findViewById(R.id.common_btn_bg).performClick();
        // A successful reset is recognised by the password fragment being shown again.
        UserPages.waitFor("back to password login", () -> !page.getSupportFragmentManager().findFragmentByTag("LoginByPassword").isHidden());
        assertEquals("密码设置成功，请登录", ShadowToast.getTextOfLatestToast());

        // Reuses the binding fetched before the reset. This works only because the password
        // fragment was hidden, not destroyed.
        login.etLoginPhone.setText(mobile);
        login.etLoginPassword.setText("new2024pw");
        String shown = StandInServer.latestCaptcha();
        // 回到表单时补取的验证码还在路上时点图，Fresco 把同一地址的请求并进那一次、不另取：像用户那样隔一会儿再点
        for (int tap = 0; tap < 5 && StandInServer.latestCaptcha().equals(shown); tap++) {
            login.imageCode.performClick();
            UserPages.idle(1000);
        }
        // The loop stops early once the captcha changes. If five taps brought none, this wait
        // still applies before the captcha is typed.
        UserPages.waitFor("new captcha", () -> !StandInServer.latestCaptcha().equals(shown));
        login.etLoginImagecode.setText(StandInServer.latestCaptcha());
        UserPages.idle(100);
        login.loginBtn.findViewById(R.id.common_btn_bg).performClick();
        UserPages.waitFor("login", () -> UserInfoContext.getInstance().getUser() != null);
        // Checks the mobile rather than a member id, because the test does not fix which id this
        // number gets.
        assertEquals(mobile, UserInfoContext.getInstance().getUser().getMobile());
    }

    /**
     * 像窗口管理器那样让窗口对用户可见（这里的 Robolectric 加窗口时不置 app visible，Fresco 只在可见时发请求），
     * 登录页据此拉取图形验证码
     */
    static void showWindow(Activity page) throws Exception {
        // ViewRootImpl is not part of the public SDK, so it is held as Object and the method is
        // looked up by name. If the running Android version lacks it, getMethod throws and the
        // calling test fails.
        Object root = page.getWindow().getDecorView().getViewRootImpl();
        root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
    }

    /** 登录页上某个表单（按 tag 找 Fragment）的数据绑定 */
    static <T extends ViewDataBinding> T form(LoginCoverPage page, String tag) {
        Fragment fragment = page.getSupportFragmentManager().findFragmentByTag(tag);
        // Fails with the tag as the message when no fragment with that tag has been added.
        assertNotNull(tag, fragment);
        // T is inferred from the caller's variable. A binding of another type fails with
        // ClassCastException at that assignment.
        return DataBindingUtil.getBinding(fragment.getView());
    }
    /** 风控验证页经 JS 桥取设备号（NativeEnv#fetchAppInfo）；从它跳到别的站点后，那里的页面调不到原生方法 */
    @Test
    public void onlyTheRiskPageReachesTheNativeFunctions() throws Exception {
        Activity home = UserPages.open("YGHomePage", null);
        RedirectHelper.getInstance().navigateToLoginPage(home);
        LoginCoverPage page = (LoginCoverPage) UserPages.follow(home, "LoginIndex");
        LoginRiskDialog risk = LoginRiskDialog.newInstance("http://localhost:18089/h5/risk.html");
        risk.show(page.getSupportFragmentManager(), "");
        UserPages.idle(100);
        ShadowWebView web = shadowOf((WebView) risk.getDialog().findViewById(R.id.bridge_web_view));
        // Gets the Java object the dialog exposed to page script under the name CTJSBridge.
        Object bridge = web.getJavascriptInterface("CTJSBridge");
        Method callNative = bridge.getClass().getMethod("callNative", String.class, String.class, String.class, String.class);
        callNative.setAccessible(true);
        // Calls the bridge the way page script would: module NativeEnv, method fetchAppInfo, empty
        // JSON arguments and the callback id "first".
        callNative.invoke(bridge, "NativeEnv", "fetchAppInfo", "{}", "first");
        UserPages.idle(100);
        // The reply is script evaluated back into the page; while the risk page is loaded, it
        // carries imei.
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("imei"));

        ((WebView) risk.getDialog().findViewById(R.id.bridge_web_view)).loadUrl("http://elsewhere.example/page.html");
        callNative.invoke(bridge, "NativeEnv", "fetchAppInfo", "{}", "second");
        UserPages.idle(100);
        String reply = web.getLastEvaluatedJavascript();
        // After the page moves to another site, the bridge still answers with the callback id
        // "second", but the reply no longer contains imei.
        assertTrue(reply, reply.contains("second") && !reply.contains("imei"));
    }
}
