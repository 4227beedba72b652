/*
 * Opens the home page of shop SH01 and checks what a logged-in member and a guest can see and do:
 * the shop's name, its coupon, goods, the feed, following and taking the coupon. Before each test
 * the user is cleared and ShopContext's singleton is replaced, so pages left by earlier tests no
 * longer observe it. Guest clicks are checked through the login-page Intent that each one starts.
 */
package com.bl.function.trade.store.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bl.cloudstore.R;
import com.bl.context.ShopContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.TradeFixture;
import com.dorvenex.sdk.core.page.PageManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/** J06 店铺首页：店铺信息、店铺券、商品与动态；关注店铺、领券。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class ShopHomePageTest {

    /**
     * Page params naming the shop under test.
     */
    private static final String TEA_SHOP = "{\"shopCode\":\"SH01\"}";

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    @Before
    public void loggedOut() {
        UserInfoContext.getInstance().setUser(null);
        // 前面测试留下的店铺首页（商品、动态两页）还是 ShopContext 的观察者
        TradeFixture.freshSingleton(ShopContext.class, "context");
    }

    /** 登录后进茶香小铺：店名、店铺券、商品与动态；关注店铺、领店铺券（联系导购见 ChatRoomPageTest） */
    @Test
    // 动态流的活动在第三条（直播、商品之后）：缺省 470px 高的屏上列表只排得下第一条，屏高些才排到它
    @Config(qualifiers = "h1600dp")
    public void browsesAShopFollowsItAndTakesACoupon() throws Exception {
        TradeFixture.login("13900004601");
        ShopHomePage shop = (ShopHomePage) TradeFixture.open("ShopHomepage", TEA_SHOP).get();
        TradeFixture.until("the shop", () -> TradeFixture.texts(shop).containsAll(List.of(
                "茶香小铺", "茶香小铺满100减20", "明前特级 250g", "熟茶 357g", "关注店铺")));
        // Switches to the feed tab, whose entries load separately from the goods.
        StorePages.click(shop, "动态");
        TradeFixture.until("the shop's feed", () -> TradeFixture.texts(shop).contains("春茶节"));

        StorePages.click(shop, "关注店铺");
        // After the follow reply, the button text changes to 已关注.
        TradeFixture.until("followed", () -> TradeFixture.texts(shop).contains("已关注"));

        // Clicking the coupon's text takes it.
        StorePages.click(shop, "茶香小铺满100减20");
        TradeFixture.until("the coupon taken", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 未登录：点关注、点店铺券、联系导购都去登录页，不发请求 */
    @Test
    public void followingAndTakingCouponsNeedLogin() throws Exception {
        ShopHomePage shop = (ShopHomePage) TradeFixture.open("ShopHomepage", TEA_SHOP).get();
        TradeFixture.until("the shop", () -> TradeFixture.texts(shop).contains("茶香小铺满100减20"));
        String login = PageManager.getInstance().getClassnameForPage("LoginIndex");

        StorePages.click(shop, "关注店铺");
        // Robolectric's getNextStartedActivity removes the Intent it returns, so the three asserts
        // each check a separate start.
        assertEquals(login, shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        StorePages.click(shop, "茶香小铺满100减20");
        assertEquals(login, shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        shop.findViewById(R.id.shop_contact_tv).performClick();
        assertEquals(login, shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        // The guest click started only the login page, and the shop stays unfollowed.
        assertTrue(TradeFixture.texts(shop).contains("关注店铺"));
    }
}
