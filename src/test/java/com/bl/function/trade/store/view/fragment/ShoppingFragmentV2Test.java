/*
 * Robolectric tests of store choice and the store home page. Each test opens "YGHomePage" through
 * TradeFixture.open and keeps its controller in home, so @After can tear the page down. It then
 * waits with TradeFixture.until for texts that only appear once StandInServer has answered, and
 * drives the page through StorePages clicks, list item clicks or raw touch events. setUp clears
 * the user and StoreContext's manager and grants location permissions before each test; the
 * location tests then shape the fix through the shadow LocationManager before the page opens.
 * Outcomes are read from displayed texts, toasts, started intents, StoreContext and direct backend
 * queries through StandInBackend.await.
 */
package com.bl.function.trade.store.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bl.cloudstore.R;
import com.bl.context.HomePageContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.TradeFixture;
import com.bl.function.user.UserPages;
import com.bl.function.trade.store.view.activity.StoreListPage;
import com.bl.function.trade.store.view.activity.StorePages;
import com.bl.home.HomePage;
import com.bl.widget.smartRefreshHeader.commonRefreshHeader;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.homepage.model.BLSNewGiftPack;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/** J04 按定位选门店、在门店列表换门店；J05 门店首页（模板组件、tab 动态流、新人礼包、领券）。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class ShoppingFragmentV2Test {

    /**
     * Exact display names that the page texts are matched against; any change to the backend's
     * store names breaks these matches.
     */
    private static final String NANJING_ROAD = "悦购云店·南京东路店";
    private static final String XUJIAHUI = "悦购云店·徐家汇店";

    /**
     * Kept so closeHome can run pause, stop and destroy. It stays null when a test fails before
     * opening the page.
     */
    private ActivityController<? extends Activity> home;

    @BeforeClass
    public static void startBackend() {
        // The server is started once for the whole class; the tests that log in also go through
        // TradeFixture.login.
        StandInServer.start();
    }

    @Before
    public void setUp() {
        // Every test starts as a guest; only the tests that call TradeFixture.login have a member.
        UserInfoContext.getInstance().setUser(null);
        // StoreContext 留着前面测试的 Application 的定位服务（CloudLocationManager），本测试模拟的定位到不了那里
        StoreContext.getInstance().setManager(null);
        TradeFixture.forgetStore();
        // Location permissions are always granted. The no-fix test switches the providers off
        // instead, so the page takes its default-position path rather than a permission path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void closeHome() {
        // 门店首页退出时从 StoreContext 注销、停止定位
        if (home != null) {
            // The page goes through the full lifecycle down to destroy, so the next test does not
            // inherit a registered home page.
            home.pause().stop().destroy();
        }
    }

    /** 会员定位在南京东路：首页是最近的南京东路店；点门店名进门店列表（由近到远，标出当前门店），选徐家汇店，首页换成徐家汇店 */
    @Test
    public void locatesTheNearestStoreAndChangesItFromTheStoreList() throws Exception {
        TradeFixture.login("13900004502");
        // The fix is simulated before the page opens, so it is already there when the page asks
        // for a location. The time is set to now so the fix is current.
        ShadowLocationManager location = location();
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2345);
        here.setLongitude(121.4755);
        here.setTime(System.currentTimeMillis());
        location.simulateLocation(here);

        home = TradeFixture.open("YGHomePage", null);
        HomePage page = (HomePage) home.get();
        // The store name only shows once the location fix has gone to the backend and come back as
        // the nearest store.
        TradeFixture.until("the located store", () -> TradeFixture.texts(page).contains(NANJING_ROAD));

        StorePages.click(page, NANJING_ROAD);
        StoreListPage stores = (StoreListPage) TradeFixture.next(page).get();
        // Waiting for the farthest store's name means the whole list has rendered before the order
        // checks run.
        TradeFixture.until("the store list", () -> TradeFixture.texts(stores).contains("悦购运动城·五角场店"));
        List<String> texts = TradeFixture.texts(stores);
        int nanjingRoad = texts.indexOf(NANJING_ROAD);
        // The indices prove distance order: Nanjing Road comes first, then Xujiahui, then the
        // Wujiaochang store.
        assertTrue(texts.toString(), nanjingRoad < texts.indexOf(XUJIAHUI) && texts.indexOf(XUJIAHUI) < texts.indexOf("悦购运动城·五角场店"));
        // The current-store marker must be the third text after the Nanjing Road name in the
        // flattened list, for example name at 0 and marker at 3. This ties the marker to that row;
        // the count check below rules out a second marker.
        assertEquals(texts.toString(), nanjingRoad + 3, texts.indexOf("当前门店"));
        assertEquals(texts.toString(), 1, texts.stream().filter("当前门店"::equals).count());

        ListView list = stores.findViewById(R.id.store_list_view);
        // List position 1 is the second-nearest store, which is expected to be Xujiahui. The wait
        // for its name and the S002 store code below confirm the pick. getChildAt(1) assumes the
        // first visible child is position 0.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        // Picking a store closes the list at once; the home page then reloads for the new store
        // asynchronously.
        assertTrue(stores.isFinishing());
        // The extra text only exists in Xujiahui's home content, so this waits for the reloaded
        // page and not just the new title.
        TradeFixture.until("the chosen store", () -> TradeFixture.texts(page).contains(XUJIAHUI)
                && TradeFixture.texts(page).contains("甜蜜周末"));
        assertFalse(TradeFixture.texts(page).contains(NANJING_ROAD));
        assertEquals("S002", StoreContext.getInstance().getCloudStore().getStoreCode());
    }

    /** 定位不可用：按缺省位置（31.163897, 121.233748）查门店，首页是离它最近的徐家汇店 */
    @Test
    public void withoutALocationFixTheStoreNearestTheDefaultPositionIsShown() throws Exception {
        ShadowLocationManager location = location();
        // Both providers and the location setting are off, so no fix can arrive and the page falls
        // back to the default coordinates.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        location.setLocationEnabled(false);

        home = TradeFixture.open("YGHomePage", null);
        HomePage page = (HomePage) home.get();
        TradeFixture.until("the default store", () -> TradeFixture.texts(page).contains(XUJIAHUI));
        // StoreContext holds the coordinates as strings, so they are compared as exact decimal
        // text.
        assertEquals("31.163897", StoreContext.getInstance().getLatitude());
        assertEquals("121.233748", StoreContext.getInstance().getLongitude());
    }

    /** 登录后打开南京东路店首页：模板的导航、快捷入口、领券、抢购、活动与 tab 动态流；弹出新人礼包，领取后后台不再给；领门店券 */
    @Test
    public void browsesTheStoreHomeTakesTheGiftPackAndACoupon() throws Exception {
        BLSMember member = TradeFixture.login("13900004501");
        // The params JSON names the store code, type and name, so the page opens that store
        // directly without using location.
        home = TradeFixture.open("YGHomePage", "{\"storeCode\":\"S001\",\"storeType\":\"1\",\"storeName\":\"" + NANJING_ROAD + "\"}");
        HomePage page = (HomePage) home.get();
        TradeFixture.until("the store home", () -> TradeFixture.texts(page).containsAll(List.of(
                NANJING_ROAD, "领券中心", "全部店铺", "限时抢购", "推荐", "新品", "领券")));

        // The gift-pack dialog pops up on its own after the store home loads for a logged-in
        // member.
        View gift = StorePages.dialog(page, NewGiftPackageDialog.class);
        assertTrue(TradeFixture.texts(gift).contains("新人礼包"));
        gift.findViewById(R.id.obtain_btn).performClick();
        TradeFixture.until("the gift pack taken", () -> "领取成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After taking the pack, no fragment may remain under the dialog class's simple name.
        assertNull(page.getSupportFragmentManager().findFragmentByTag(NewGiftPackageDialog.class.getSimpleName()));
        // The backend is queried directly through the app's context: a show flag of 0 means the
        // pack is no longer offered to this member.
        BLSNewGiftPack pack = (BLSNewGiftPack) StandInBackend.await(
                HomePageContext.getInstance().getNewActivityPackage(member.getMemberToken(), "S001", "1"));
        assertEquals(0, pack.getShowFlag());

        // The first text matching this label is clicked, so the page must show a store coupon.
        StorePages.click(page, "立即领取");
        TradeFixture.until("the coupon taken", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 点领取新人礼包后立刻回到桌面（首页 pause、stop），答复这时才到：不崩溃；回到 App，礼包对话框已关，礼包已领 */
    @Test
    public void theGiftPackAnsweredWhileTheAppIsInTheBackgroundIsStillTaken() throws Exception {
        BLSMember member = TradeFixture.login("13900004504");
        home = TradeFixture.open("YGHomePage", "{\"storeCode\":\"S001\",\"storeType\":\"1\",\"storeName\":\"" + NANJING_ROAD + "\"}");
        HomePage page = (HomePage) home.get();
        View gift = StorePages.dialog(page, NewGiftPackageDialog.class);
        gift.findViewById(R.id.obtain_btn).performClick();
        // 主线程还没跑答复，先停到后台
        home.pause().stop();
        // The success toast still appears while the page is stopped, which shows that the answer
        // was handled in the background.
        TradeFixture.until("the gift pack taken", () -> "领取成功！".equals(ShadowToast.getTextOfLatestToast()));

        // On return, idle runs any work that was put off while stopped; then the dialog must be
        // gone.
        home.restart().resume();
        TradeFixture.idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag(NewGiftPackageDialog.class.getSimpleName()));
        BLSNewGiftPack pack = (BLSNewGiftPack) StandInBackend.await(
                HomePageContext.getInstance().getNewActivityPackage(member.getMemberToken(), "S001", "1"));
        assertEquals(0, pack.getShowFlag());
    }

    /** 徐家汇店首页的快捷入口带着本门店打开各页：领券中心列出本门店的券，全部分类、全部店铺列出本门店的分类和店铺 */
    @Test
    public void theStoreHomeEntrancesOpenTheirPagesForThisStore() throws Exception {
        home = TradeFixture.open("YGHomePage", "{\"storeCode\":\"S002\",\"storeType\":\"1\",\"storeName\":\"" + XUJIAHUI + "\"}");
        HomePage page = (HomePage) home.get();
        TradeFixture.until("the store home", () -> TradeFixture.texts(page).containsAll(List.of(XUJIAHUI, "领券中心", "全部分类", "全部店铺")));

        Activity coupons = opened(page, "领券中心");
        TradeFixture.until("the store's coupons", () -> TradeFixture.texts(coupons).contains("甜品工坊10元券"));
        Activity categories = opened(page, "全部分类");
        TradeFixture.until("the store's categories", () -> TradeFixture.texts(categories).contains("食品饮料"));
        Activity shops = opened(page, "全部店铺");
        TradeFixture.until("the store's shops", () -> TradeFixture.texts(shops).contains("甜品工坊"));
        assertFalse(TradeFixture.texts(shops).contains("茶香小铺"));
    }

    /** 点首页上的一处（与上一次点击隔开 1 秒，AvoidMultiClick），打开它启动的页面 */
    private static Activity opened(HomePage page, String text) throws InterruptedException {
        // Real wall-clock sleep, because the click guard measures real time between clicks.
        // Without it, the second and third entrance clicks would be swallowed.
        Thread.sleep(1000);
        StorePages.click(page, text);
        // peek leaves the intent in place, so TradeFixture.next can then take it and supply the
        // started page.
        TradeFixture.until(text + " opened", () -> shadowOf(page).peekNextStartedActivity() != null);
        return TradeFixture.next(page).get();
    }

    /** 游客点门店券去登录页；登录后领这张券（每人限领一张），券上显示去使用（1211 带上会员的 memberToken） */
    @Test
    public void aCouponTakenAfterLoggingInShowsAsTaken() throws Exception {
        home = TradeFixture.open("YGHomePage", "{\"storeCode\":\"S001\",\"storeType\":\"1\",\"storeName\":\"" + NANJING_ROAD + "\"}");
        HomePage page = (HomePage) home.get();
        TradeFixture.until("the store's coupons", () -> TradeFixture.texts(page).contains("立即领取"));
        StorePages.click(page, "立即领取");
        // getNextStartedActivity consumes the login intent; a guest's coupon click only starts the
        // login page and takes nothing.
        assertEquals(PageManager.getInstance().getClassnameForPage("LoginIndex"), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // RequestLog captures stdout only for this block, and try-with-resources restores the
        // original stream before the second click.
        try (UserPages.RequestLog log = new UserPages.RequestLog()) {
            TradeFixture.login("13900004503");
            // 登录后券列表带着会员重新载入；等它答复再领，免得这次旧的答复晚于领券后的那次
            UserPages.waitFor("the member's coupons asked for", () -> log.sent("1211"));
            // A short settle, so the answer to the member's coupon request is delivered before the
            // coupon is taken.
            UserPages.idle(500);
        }
        StorePages.click(page, "立即领取");
        TradeFixture.until("the coupon taken", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        TradeFixture.until("shown as taken", () -> TradeFixture.texts(page).contains("去使用"));
    }

    /** 门店首页手指下拉：刷新头露出、转起来，门店首页重新加载，回来后刷新头收起；点活动卡片进活动详情 */
    @Test
    public void pullingDownRefreshesTheStoreHomeAndTheActivityCardOpensItsPage() throws Exception {
        home = TradeFixture.open("YGHomePage", "{\"storeCode\":\"S001\",\"storeType\":\"1\",\"storeName\":\"" + NANJING_ROAD + "\"}");
        HomePage page = (HomePage) home.get();
        TradeFixture.until("the activity card", () -> TradeFixture.view(page, "春茶节") != null);

        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        // The refresh header is child 0 of the layout, and its first child is the spinner whose
        // animation marks refreshing.
        View header = refresh.getChildAt(0);
        assertTrue(header instanceof commonRefreshHeader);
        View spinner = ((commonRefreshHeader) header).getChildAt(0);
        // All events share the down time t, and their event times rise. The loop sends 30 moves, y
        // = 120 to 700 in steps of 20, dragging the finger 600 px down from y = 100; the up event
        // follows at t + 800.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 700; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, 700, 0));
        // Right after release the header must already be pulled down and spinning, before any
        // answer has arrived.
        assertTrue(header.getTranslationY() > 0);
        assertNotNull(spinner.getAnimation());
        // 只有首页模板（1234）答复后页面才结束刷新
        TradeFixture.until("the store home reloaded", () -> spinner.getAnimation() == null && header.getTranslationY() == 0);

        StorePages.click(page, "春茶节");
        android.content.Intent details = TradeFixture.started(page).intent;
        assertEquals(PageManager.getInstance().getClassnameForPage("YgActivityDetails"), details.getComponent().getClassName());
        // The params extra is a JSON string, and the card must pass its promotion id to the
        // details page.
        assertEquals("MP01", JsonParser.parseString(details.getStringExtra("params")).getAsJsonObject().get("mktPromotionId").getAsString());
    }

    /**
     * Each call returns the shadow of the same application LocationManager, so settings made in
     * one call persist until the page reads them.
     */
    private static ShadowLocationManager location() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }
}
