/*
 * Robolectric tests of the member tab on HomePage. Each test logs in or clears the user, opens
 * HomePage, drains the activities the home page starts on its own, then clicks tiles and checks
 * the next started intent or the tab's texts. The sign-in and pay-code tests drive HomePage
 * through an ActivityController, cycling it through pause, stop, restart and resume so the tab
 * shows fresh data when the user comes back.
 */
package com.bl.function.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.context.RealNameValidationContext;
import com.bl.context.TaskContext;
import com.bl.context.UserInfoContext;
import com.bl.home.HomePage;
import com.bl.widget.StandardDialog;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** J23 “我的”：首页第 4 个 tab，登录后显示昵称、悦币、积分，点钱包带着余额进入 MyWallet。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class NewCloudMemberFragmentTest {

    @Test
    public void showsTheMemberAndOpensTheWalletWithItsBalances() throws Exception {
        UserPages.login("13800000001");
        HomePage home = (HomePage) UserPages.open("YGHomePage", null);
        // Empty loop that drains the started-activity queue, so UserPages.next later returns the
        // intent from the test's own click.
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // 首页自己打开的页面不算
        }

        home.findViewById(R.id.home_tab_member).performClick();
        // Both balances are read from their own views and must match before the wallet is opened.
        UserPages.waitFor("balances", () -> "50".equals(text(home, R.id.coin_count_tv))
                && "1200".equals(text(home, R.id.point_count_tv)));
        assertTrue(UserPages.texts(home).toString(), UserPages.texts(home).contains("小悦"));

        home.findViewById(R.id.my_wallet_layout).performClick();
        Intent wallet = UserPages.next(home);
        assertEquals(PageManager.getInstance().getClassnameForPage("MyWallet"), wallet.getComponent().getClassName());
        // Params are JSON, and the balances are passed as strings.
        JSONObject params = new JSONObject(wallet.getStringExtra("params"));
        assertEquals("50", params.getString("coinCount"));
        assertEquals("1200", params.getString("pointCount"));
    }

    /** 没登录时点“我的”里的任何一项都去登录页。 */
    @Test
    public void aLoggedOutTapGoesToLogin() throws Exception {
        StandInServer.start();
        // A null user makes every tile act as logged out.
        UserInfoContext.getInstance().setUser(null);
        HomePage home = (HomePage) UserPages.open("YGHomePage", null);
        home.findViewById(R.id.home_tab_member).performClick();
        // Waits a fixed time because there is no text to wait for; the drain below then clears
        // whatever the home page opened meanwhile.
        UserPages.idle(300);
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // 首页自己打开的页面不算
        }

        home.findViewById(R.id.my_wallet_layout).performClick();
        assertEquals(PageManager.getInstance().getClassnameForPage("LoginIndex"),
                UserPages.next(home).getComponent().getClassName());
    }

    /** 在“我的”点签到（1026）：按钮成“已签到”、悦币 +5；“我的任务”里签到已完成；回到“我的”仍是已签到 */
    @Test
    public void signingInShowsOnTheTabAndOnMyTask() throws Exception {
        TaskContext.getInstance().clear(); // 新进程：还没有缓存的任务
        UserPages.login("13900001601");
        // Params ask HomePage to start at currentItem 4; the test then waits for that tab's
        // sign-in button and a coin count of 0.
        ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class,
                UserPages.intentFor("YGHomePage", "{\"currentItem\":4}")).setup();
        HomePage home = controller.get();
        UserPages.waitFor("tab", () -> "签到".equals(text(home, R.id.sign_in_tv)) && "0".equals(text(home, R.id.coin_count_tv)));
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // 首页自己打开的页面不算
        }

        home.findViewById(R.id.sign_in_tv).performClick();
        // Signing in changes the button text and takes the coins from 0 to 5.
        UserPages.waitFor("signed in", () -> "已签到".equals(text(home, R.id.sign_in_tv)) && "5".equals(text(home, R.id.coin_count_tv)));

        home.findViewById(R.id.my_task_layout).performClick();
        android.app.Activity task = UserPages.follow(home, "MyTask");
        // Pausing and stopping HomePage while MyTask is shown makes the later restart go through
        // the tab's reload path.
        controller.pause().stop();
        // MyTask must show 5 coins gained today, and the routine-task row tagged "10001" must show
        // a completed status.
        UserPages.waitFor("sign-in done on MyTask", () -> "5".equals(((TextView) task.findViewById(R.id.coin_got_today_tv)).getText().toString())
                && ((TextView) task.findViewById(R.id.routine_task_view_group).findViewWithTag("10001")
                .findViewById(R.id.task_status_tv)).getText().toString().contains("已完成"));

        task.finish();
        // After restart and resume, the tab must still show 5 coins and the signed-in button.
        controller.restart().resume();
        UserPages.waitFor("the tab again", () -> "5".equals(text(home, R.id.coin_count_tv)));
        assertEquals("已签到", text(home, R.id.sign_in_tv));
    }

    /** 付款码：已实名认证、还没设支付密码时弹窗“去设置”到设密码页（3305、3406）；设好后回到“我的”，点它进付款码页 */
    @Test
    public void thePayCodeTileFollowsThePayPassword() throws Exception {
        BLSMember member = UserPages.login("13900001602");
        // StandInBackend.await blocks for the promise's result; anything other than an Exception
        // counts as passing validation.
        assertFalse(StandInBackend.await(RealNameValidationContext.getInstance().validateRealName(
                RuntimeEnvironment.getApplication(), member, "王小明", "31010419900307123X")) instanceof Exception);
        ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class,
                UserPages.intentFor("YGHomePage", "{\"currentItem\":4}")).setup();
        HomePage home = controller.get();
        UserPages.idle(1500);
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // 首页自己打开的页面不算
        }

        // Without a pay password, the tile opens a StandardDialog whose confirm view leads to the
        // set-password page.
        home.findViewById(R.id.pay_code_layout).performClick();
        ((StandardDialog) ShadowDialog.getLatestDialog()).getSureTv().performClick();
        assertEquals(PageManager.getInstance().getClassnameForPage("MyWalletSetPayPassword"),
                UserPages.next(home).getComponent().getClassName());

        // Opens the wallet with a pay password; the lifecycle cycle below makes the tab re-read
        // that state before the second click.
        UserPages.openWallet(member, "王小明", "31010419900307123X", "135790");
        controller.pause().stop().restart().resume();
        UserPages.idle(1500);
        home.findViewById(R.id.pay_code_layout).performClick();
        assertEquals(PageManager.getInstance().getClassnameForPage("MyPayCode"),
                UserPages.next(home).getComponent().getClassName());
    }

    private static String text(HomePage home, int id) {
        TextView view = home.findViewById(id);
        // Returns null when the view is absent from the current layout, so waitFor conditions stay
        // false instead of throwing.
        return view == null ? null : view.getText().toString();
    }
}
