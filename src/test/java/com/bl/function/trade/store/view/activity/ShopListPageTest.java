/*
 * Covers the shop list by category and the H5 shop category page for store S001. The native tests
 * click category tabs and shops by text and check the ShopHomepage or login Intent. The follow
 * test logs in midway and follows a shop from the 美食 tab before reopening 关注. The H5 test loads no
 * real page: it calls the WebViewClient's onPageFinished itself, then sends bridge messages
 * through fromPage. Replies are read from the last evaluated JavaScript, and a category click
 * opens SearchPage.
 */
package com.bl.function.trade.store.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.TradeFixture;
import com.bl.function.trade.search.view.activity.SearchPage;
import com.dorvenex.sdk.core.page.PageManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.Arrays;

import standin.server.StandInServer;

/** J07 门店的店铺与分类：品牌商户按分类列店铺、进店；“关注”分类；店铺商品分类（H5）选分类看商品。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class ShopListPageTest {

    /**
     * Store params shared by the native pages; the H5 page adds a shopCode of its own.
     */
    private static final String STORE = "{\"storeCode\":\"S001\",\"storeType\":\"1\"}";

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    @Before
    public void loggedOut() {
        UserInfoContext.getInstance().setUser(null);
    }

    /** 门店分类页点“店铺”进品牌商户：第一个分类的店铺，切到“服饰”，点店铺进店铺首页 */
    @Test
    public void browsesShopsByCategoryFromTheStoreCategoryPage() throws Exception {
        Activity categories = TradeFixture.open("StoreCommodityCategory", STORE).get();
        TradeFixture.until("store categories", () -> TradeFixture.texts(categories).contains("食品饮料"));
        categories.findViewById(R.id.tvShops).performClick();
        ShopListPage shops = (ShopListPage) TradeFixture.next(categories).get();
        // The first category, 美食, is loaded without a click; 茶香小铺 appearing shows it arrived.
        TradeFixture.until("shops of 美食", () -> TradeFixture.texts(shops).contains("茶香小铺"));
        assertTrue(TradeFixture.texts(shops).containsAll(Arrays.asList("美食", "服饰", "数码家居", "运动", "关注")));

        StorePages.click(shops, "服饰");
        TradeFixture.until("shops of 服饰", () -> TradeFixture.texts(shops).contains("潮流服饰馆"));
        // Switching category replaces the list rather than adding to it.
        assertFalse(TradeFixture.texts(shops).contains("茶香小铺"));

        StorePages.click(shops, "潮流服饰馆");
        Intent shop = shadowOf(shops).getNextStartedActivity();
        assertEquals(PageManager.getInstance().getClassnameForPage("ShopHomepage"), shop.getComponent().getClassName());
        // The shop's code travels in the JSON params extra.
        assertEquals("SH02", params(shop).get("shopCode").getAsString());
    }

    /** “关注”分类：未登录去登录页；登录后没关注时显示空页，关注了店铺后列出它 */
    @Test
    public void followCategoryNeedsLoginAndListsFollowedShops() throws Exception {
        ShopListPage shops = (ShopListPage) TradeFixture.open("ShopListPage", STORE).get();
        TradeFixture.until("shops of 美食", () -> TradeFixture.texts(shops).contains("茶香小铺"));
        // As a guest, the 关注 tab starts the login page.
        StorePages.click(shops, "关注");
        assertEquals(PageManager.getInstance().getClassnameForPage("LoginIndex"),
                shadowOf(shops).getNextStartedActivity().getComponent().getClassName());

        TradeFixture.login("13900002101");
        // The same page is used after login, and clicking 关注 again now loads the followed list.
        StorePages.click(shops, "关注");
        TradeFixture.until("empty follow list", () -> TradeFixture.texts(shops).contains("暂无关注的品牌"));

        StorePages.click(shops, "美食");
        // Waits until the empty-follow notice is gone, meaning the 美食 list is back.
        TradeFixture.until("shops of 美食", () -> !TradeFixture.texts(shops).contains("暂无关注的品牌"));
        // findViewById returns the first follow_btn in the view tree. The final wait expects that
        // to be 茶香小铺's.
        shops.findViewById(R.id.follow_btn).performClick();
        // 去逛逛 appears once the follow reply arrives.
        TradeFixture.until("followed", () -> TradeFixture.texts(shops).contains("去逛逛"));
        StorePages.click(shops, "关注");
        TradeFixture.until("followed shops", () -> TradeFixture.texts(shops).contains("茶香小铺")
                && !TradeFixture.texts(shops).contains("暂无关注的品牌"));
    }

    /** 店铺商品分类（H5）：页面经桥取店铺编码，点分类打开该分类的商品（SearchResult） */
    @Test
    public void shopCategoryWebPageOpensTheGoodsOfACategory() throws Exception {
        Activity page = TradeFixture.open("ShopCommodityCategory", "{\"shopCode\":\"SH01\",\"storeCode\":\"S001\",\"storeType\":\"1\"}").get();
        WebView web = page.findViewById(R.id.basepage_webview);
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand to run the
        // page-ready setup.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        // The callbackId makes the page answer through a JavaScript callback, which is checked
        // below for the shop code.
        fromPage(web, "{\"handlerName\":\"getShopInfo\",\"callbackId\":\"js_cb_1\"}");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().contains("SH01"));

        // Carries the shop, category id and category name that the goods page is opened with.
        fromPage(web, "{\"handlerName\":\"shopCategoryClick\",\"data\":{\"shopCode\":\"SH01\",\"categoryId\":\"C11\",\"categoryName\":\"茶叶\"}}");
        SearchPage goods = (SearchPage) TradeFixture.next(page).get();
        TradeFixture.until("goods of 茶叶", () -> TradeFixture.texts(goods).containsAll(Arrays.asList("明前特级 250g", "熟茶 357g")));
        // The category name shows as the search hint, as in SearchPageTest.
        assertEquals("茶叶", ((EditText) goods.findViewById(R.id.search_et)).getHint().toString());
    }

    /** 页面脚本经桥发来的消息（WebViewJavascriptBridge 注入的 _WebViewJavascriptBridge._handleMessageFromJs） */
    private static void fromPage(WebView web, String message) throws Exception {
        // Looks up the object registered under this name with addJavascriptInterface.
        Object bridge = shadowOf(web).getJavascriptInterface("_WebViewJavascriptBridge");
        Method handle = bridge.getClass().getMethod("_handleMessageFromJs", String.class);
        // setAccessible lets the reflective call go through even if the bridge's class is not
        // public.
        handle.setAccessible(true);
        handle.invoke(bridge, message);
        // Idling lets the work posted by the bridge run before the test inspects the page.
        TradeFixture.idle();
    }

    /**
     * Parses the Intent's params extra, a JSON string, into an object.
     */
    private static JsonObject params(Intent intent) {
        return JsonParser.parseString(intent.getStringExtra("params")).getAsJsonObject();
    }
}
