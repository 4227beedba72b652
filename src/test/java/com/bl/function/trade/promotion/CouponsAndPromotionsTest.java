/*
 * Robolectric tests of coupons, promotion goods and H5 activity pages, with the backend started
 * once per class and a login before each test. The coupon test claims in the centre, finds the
 * coupon in my coupons, and follows its use button to the store home page. The H5 tests read the
 * loaded URL, fetch its HTML from the running server to confirm which bridge handlers it calls,
 * then invoke the bridge's _handleMessageFromJs reflectively with the same JSON and wait for the
 * toast, activity or dialog that follows.
 */
package com.bl.function.trade.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.function.trade.TradeFixture;
import com.bl.function.trade.order.Orders;
import com.bl.listview.PullToRefreshListView;
import com.dorvenex.sdk.core.page.PageManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.server.StandInServer;

/** 领券中心领券（1211、1067）后在我的优惠券（1028）里看到；促销商品列表（1214）；活动详情 H5 经 JS 桥领券（1112）。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class CouponsAndPromotionsTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once for the class, while the login in logIn runs before every test.
        StandInServer.start();
    }

    @Before
    public void logIn() throws Exception {
        TradeFixture.login("13800000003");
    }

    /** anchor 所在的一行里显示 text 的视图。 */
    private static View inRowOf(View anchor, String text) {
        // Walks up from the anchor and searches each ancestor's whole subtree, so the nearest
        // enclosing row wins over other rows. The failure message casts anchor to TextView, so
        // anchors must be TextViews.
        for (View row = anchor; row.getParent() instanceof View; row = (View) row.getParent()) {
            for (View v : all(row)) {
                if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                    return v;
                }
            }
        }
        throw new AssertionError("no " + text + " near " + ((TextView) anchor).getText());
    }

    /**
     * Depth-first, parent before children, and includes the view itself.
     */
    private static java.util.List<View> all(View view) {
        java.util.List<View> views = new java.util.ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    @Test
    public void couponClaimedInTheCentreIsAmongMyCoupons() throws Exception {
        Activity centre = TradeFixture.open("StoreCouponCenterPage", "{\"storeCode\":\"S001\",\"storeType\":\"1\"}").get();
        TradeFixture.until("coupons", () -> TradeFixture.texts(centre).contains("全场满200减30"));

        // Scoping by row picks this coupon's claim button when several coupons each show one.
        inRowOf(Orders.withText(centre, "全场满200减30"), "立即领取").performClick();
        // Success is detected only through the toast text.
        TradeFixture.until("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity mine = TradeFixture.open("MyCouponList", null).get();
        TradeFixture.until("my coupons", () -> TradeFixture.texts(mine).contains("全场满200减30"));
        // Both statuses must be present; the message argument prints every text when the check
        // fails.
        assertTrue(TradeFixture.texts(mine).toString(), TradeFixture.texts(mine).containsAll(java.util.Arrays.asList("可使用", "已过期")));

        inRowOf(Orders.withText(mine, "全场满200减30"), "去使用").performClick();
        TradeFixture.until("the store", () -> shadowOf(mine).peekNextStartedActivity() != null);
        Intent store = shadowOf(mine).getNextStartedActivity();
        assertEquals(PageManager.getInstance().getClassnameForPage("YGHomePage"), store.getComponent().getClassName());
        // The store intent's params must carry the store code the centre was opened with.
        assertTrue(store.getStringExtra("params"), store.getStringExtra("params").contains("\"storeCode\":\"S001\""));
    }

    @Test
    public void promotionGoodsOpenTheirCommodityPage() throws Exception {
        Activity page = TradeFixture.open("ShopPromotionGoodsList", "{\"promotionId\":\"PR01\"}").get();
        TradeFixture.until("goods", () -> TradeFixture.texts(page).contains("6寸 当日现做"));
        assertTrue(TradeFixture.texts(page).containsAll(java.util.Arrays.asList("限时特价58元", "¥58.00")));

        ListView list = ((PullToRefreshListView) page.findViewById(R.id.lv)).getRefreshableView();
        // Clicks child 1 at position 1 with id 0; the test expects that row to be the product
        // whose params contain P1007.
        list.performItemClick(list.getChildAt(1), 1, 0);

        // Read without waiting, so the item click must start the page synchronously.
        Intent commodity = shadowOf(page).getNextStartedActivity();
        assertEquals(PageManager.getInstance().getClassnameForPage("CommodityPage"), commodity.getComponent().getClassName());
        assertTrue(commodity.getStringExtra("params"), commodity.getStringExtra("params").contains("P1007"));
    }

    /** 活动详情加载替身的 H5；页面经 JS 桥调 getCoupon 时 App 领券。 */
    @Test
    public void activityPageClaimsTheCouponTheH5AsksFor() throws Exception {
        Activity page = TradeFixture.open("YgActivityDetails", "{\"mktPromotionId\":\"MP01\"}").get();
        WebView webView = page.findViewById(R.id.basepage_webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        // endsWith checks only the path and the query built from the page params, whatever the
        // host.
        assertTrue(url, url.endsWith("/h5/YgActivityDetails.html?mktPromotionId=MP01"));
        // Reading the HTML confirms the page really calls the handler the test then triggers
        // directly.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("callHandler('getCoupon'"));
        }

        // The interface is looked up under its JavaScript name, and its entry method is called by
        // reflection to do what the page's callHandler would.
        Object bridge = shadowOf(webView).getJavascriptInterface("_WebViewJavascriptBridge");
        Method fromJs = bridge.getClass().getMethod("_handleMessageFromJs", String.class);
        // setAccessible lets the reflective call go through even when the declaring class is not
        // public.
        fromJs.setAccessible(true);
        // The message is JSON with handlerName and data; getCoupon carries the coupon template id.
        fromJs.invoke(bridge, "{\"handlerName\":\"getCoupon\",\"data\":{\"couponTemplateId\":\"CT01\"}}");
        TradeFixture.until("coupon", () -> "优惠券领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 导购推荐清单：宿主加载替身的 H5；页面经 JS 桥 cloudstoreNavigate 打开所点商品 */
    @Test
    public void recommendListOpensTheGoodsTheH5Picks() throws Exception {
        Activity page = TradeFixture.open("RecommendGoodsList", "{\"recommendGoodsListId\":\"SH01\"}").get();
        WebView webView = page.findViewById(R.id.basepage_webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/h5/RecommendGoodsList.html?recommendGoodsListId=SH01"));
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("callHandler('cloudstoreNavigate'") && html.contains("callHandler('shareFriend'"));
        }

        Object bridge = shadowOf(webView).getJavascriptInterface("_WebViewJavascriptBridge");
        Method fromJs = bridge.getClass().getMethod("_handleMessageFromJs", String.class);
        fromJs.setAccessible(true);
        // The linkUrl is an app deep link; the resulting CommodityPage params must contain its
        // productId.
        fromJs.invoke(bridge, "{\"handlerName\":\"cloudstoreNavigate\",\"data\":{\"linkUrl\":"
                + "\"blcloudstore://cloudstore/page/CommodityPage?productId=P1001\"}}");
        TradeFixture.until("goods opened", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent commodity = shadowOf(page).getNextStartedActivity();
        assertEquals(PageManager.getInstance().getClassnameForPage("CommodityPage"), commodity.getComponent().getClassName());
        assertTrue(commodity.getStringExtra("params"), commodity.getStringExtra("params").contains("P1001"));
    }
    /** 推荐清单经 JS 桥 shareFriend 分享：点二维码后显示“下载”，点它把二维码存进相册 */
    @Test
    public void recommendListSharesAQrCodeThatCanBeSaved() throws Exception {
        // Storage permissions are granted first, so saving the QR code does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity page = TradeFixture.open("RecommendGoodsList", "{\"recommendGoodsListId\":\"SH01\"}").get();
        Object bridge = shadowOf((WebView) page.findViewById(R.id.basepage_webview)).getJavascriptInterface("_WebViewJavascriptBridge");
        Method fromJs = bridge.getClass().getMethod("_handleMessageFromJs", String.class);
        fromJs.setAccessible(true);
        fromJs.invoke(bridge, "{\"handlerName\":\"shareFriend\",\"data\":{\"jumpUrl\":"
                + "\"http://localhost:18089/h5/RecommendGoodsList.html?recommendGoodsListId=SH01\"}}");
        // Waits for a dialog that contains the QR share view, not just any dialog.
        TradeFixture.until("share dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.qrcode_share) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.qrcode_share).performClick();
        View download = share.findViewById(R.id.qrcode_download);
        // The download button must be visible once the QR code has been tapped.
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        TradeFixture.until("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
