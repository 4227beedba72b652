/*
 * Robolectric tests that start the app from its manifest application, BaseApp, and drive HomePage
 * through AppHost against StandInServer, which is started once for the class. One test switches
 * bottom tabs and checks which fragment, found by tag, is visible and which page gets started. The
 * second delivers a new intent with JSON params to an open home page. The third opens MyPayCode
 * for a member set directly in UserInfoContext. Started activities are read from Robolectric's
 * queue, so tests first empty it of pages the home page opened by itself.
 */
package com.bl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.message.notification.view.MyMessageCenterFragment;
import com.bl.function.trade.store.view.fragment.ShoppingFragmentV2;
import com.bl.function.user.NewCloudMemberFragment;
import com.bl.host.BaseApp;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.page.PageManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.server.StandInServer;

/** App 从清单（BaseApp）启动，首页连替身后端：门店首页、消息（游客去登录页）与我的两个 tab，以及带参数回到首页。 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    @Test
    public void startsOnTheStoreHomeAndSwitchesTabs() throws Exception {
        // Starts as a guest, which is what sends the message tab to the login page below.
        UserInfoContext.getInstance().setUser(null);
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApp);
        HomePage home = (HomePage) AppHost.open("YGHomePage", null).get();
        // 启动时打开的自动采集（启动、退出、浏览页面、点击）落在建好的埋点实例上
        assertTrue(SensorsDataAPI.sharedInstance().isAutoTrackEnabled());

        assertEquals(HomePage.ITEM_STORE, home.getCurrentItem());
        assertTrue(shown(home, "1") instanceof ShoppingFragmentV2);
        List<String> texts = AppHost.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("悦购云店·徐家汇店"));
        assertTrue(texts.toString(), texts.contains("领券中心"));

        // 消息要登录：游客点“消息”去登录页，留在门店首页
        while (shadowOf(home).getNextStartedActivity() != null) {
            // 首页自己打开过的页面不算
        }
        home.findViewById(R.id.home_tab_message).performClick();
        AppHost.settle(home, 1000);
        // The started activity is compared with the class the router maps LoginIndex to, not with
        // a hard-coded class name.
        assertEquals(PageManager.getInstance().getClassnameForPage("LoginIndex"), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomePage.ITEM_STORE, home.getCurrentItem());

        home.findViewById(R.id.home_tab_member).performClick();
        AppHost.settle(home, 1000);
        assertEquals(HomePage.ITEM_MEMBER, home.getCurrentItem());
        assertTrue(shown(home, "4") instanceof NewCloudMemberFragment);
        // Switching tabs hides the store fragment but keeps it, so its tag still finds it.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("1").isHidden());
    }

    /** 付款记录详情“关闭”回首页：{"currentItem":4,"page":"MyWallet"} 选中“我的”并打开钱包 */
    @Test
    public void backWithParamsSelectsTheTabAndOpensThePage() throws Exception {
        ActivityController<? extends Activity> controller = AppHost.open("YGHomePage", null);
        HomePage home = (HomePage) controller.get();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // 首页自己打开过的页面不算
        }
        // newIntent delivers the params to the home page that is already open, as when coming back
        // from another page. currentItem 4 is expected to select ITEM_MEMBER, whose fragment
        // carries the tag "4".
        controller.newIntent(new Intent(home, HomePage.class).putExtra("params", "{\"currentItem\":4,\"page\":\"MyWallet\"}"));
        AppHost.settle(home, 1000);

        assertEquals(HomePage.ITEM_MEMBER, home.getCurrentItem());
        assertTrue(shown(home, "4") instanceof NewCloudMemberFragment);
        Intent wallet = shadowOf(home).getNextStartedActivity();
        assertEquals(PageManager.getInstance().getClassnameForPage("MyWallet"), wallet.getComponent().getClassName());
    }

    /** 宿主给手机连上网络、设好设备号：登录的会员用启动命令打开付款码页（-Dpage=MyPayCode），付款码按设备号取到（3506） */
    @Test
    public void thePayCodePageGetsACodeForThisPhone() throws Exception {
        // Sets the member directly from StandInBackend.login, without going through the login
        // page.
        UserInfoContext.getInstance().setUser(StandInBackend.login("13900000901"));
        Activity payCode = AppHost.open("MyPayCode", null).get();
        // Spaces are removed first, so the code may be shown in groups.
        String code = ((TextView) payCode.findViewById(R.id.pay_bar_code_text)).getText().toString().replace(" ", "");
        assertTrue(code, code.matches("28\\d{14}01"));
    }

    /**
     * Fails with the tag as the message when the fragment is missing or not visible; otherwise
     * returns it for the type checks.
     */
    private static Fragment shown(HomePage home, String tag) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, fragment != null && fragment.isVisible());
        return fragment;
    }
}
