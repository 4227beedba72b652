/*
 * Robolectric tests that feed links to BLSSchemeManager.parseSchema from an open MyWallet page as
 * a logged-in member, and read each page it starts from Robolectric's queue through waitForPage.
 * The first test covers an app-scheme link with plain params, then one with a shortcut that the
 * manager must exchange for the params. It then opens an http link, which loads a WebView page,
 * and sends navigate and back messages to that page's script bridge. The second test registers a
 * browser activity for http and checks that needToken adds the token only for the app's own
 * server. Params reach the started page as a JSON string in the "params" extra.
 */
package com.bl.util.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.bl.cloudstore.R;
import com.bl.context.WxApiContext;
import com.bl.function.user.UserPages;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.net.URLEncoder;

/**
 * J34 链接：blcloudstore://cloudstore/page/&lt;页面&gt;?参数 打开路由表里的页面；带 shortcut 的先经 4000 换回参数；
 * http(s) 链接在 WebView 页里打开，页面脚本经 JS 桥 navigate 打开原生页面、back 回到原生页面。
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class BLSSchemeManagerTest {

    @Test
    public void deepLinksOpenTheirPagesAndWebPagesCanNavigate() throws Exception {
        UserPages.login("13800000002");
        // MyWallet is the starting page and also the target of the bridge's back message later on.
        Activity from = UserPages.open("MyWallet", null);
        BLSSchemeManager links = BLSSchemeManager.getInstance();

        links.parseSchema(from, "blcloudstore://cloudstore/page/PersonalHomepage?memberId=100000000010001");
        Intent member = waitForPage(from);
        assertEquals(PageManager.getInstance().getClassnameForPage("PersonalHomepage"), member.getComponent().getClassName());
        // The query parameter arrives unchanged inside the JSON of the "params" extra.
        assertEquals("100000000010001", new JSONObject(member.getStringExtra("params")).getString("memberId"));

        // Creates the shortcut through the app's own request and waits for it, so the link below
        // carries only the shortcut.
        String shortcut = (String) ((BLSBaseModel) StandInBackend.await(
                WxApiContext.getInstance().generateShortcut("shopCode=SH01&mmc_p=MMC01"))).getData();
        links.parseSchema(from, "blcloudstore://cloudstore/page/ShopHomepage?shortcut=" + shortcut);
        Intent shop = waitForPage(from);
        assertEquals(PageManager.getInstance().getClassnameForPage("ShopHomepage"), shop.getComponent().getClassName());
        // shopCode is not in the link, so SH01 can only have come from the manager exchanging the
        // shortcut.
        assertEquals("SH01", new JSONObject(shop.getStringExtra("params")).getString("shopCode"));

        String url = "http://localhost/h5/YgActivityDetails.html?mktPromotionId=P1";
        links.parseSchema(from, url);
        Activity web = UserPages.start(waitForPage(from));
        WebView webView = web.findViewById(R.id.basepage_webview);
        // An http link is loaded unchanged in the WebView of the page it started.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // 页面脚本：WebViewJavascriptBridge.callHandler("back", {pageId: "MyWallet"})，回到钱包
        Object bridge = shadowOf(webView).getJavascriptInterface("_WebViewJavascriptBridge");
        // The bridge method is looked up by name and made accessible, then fed the same JSON
        // message, with handlerName and data, that page script would send.
        Method fromJs = bridge.getClass().getMethod("_handleMessageFromJs", String.class);
        fromJs.setAccessible(true);
        // 页面脚本：WebViewJavascriptBridge.callHandler("navigate", {pageId: "ShopHomepage", params: {shopCode: "SH01"}})
        fromJs.invoke(bridge, "{\"handlerName\":\"navigate\",\"data\":{\"pageId\":\"ShopHomepage\",\"params\":{\"shopCode\":\"SH01\"}}}");
        UserPages.idle(100);
        // The navigate message starts the native page from the web page, with its params passed
        // through to the "params" extra.
        Intent navigated = UserPages.next(web);
        assertEquals(PageManager.getInstance().getClassnameForPage("ShopHomepage"), navigated.getComponent().getClassName());
        assertEquals("SH01", new JSONObject(navigated.getStringExtra("params")).getString("shopCode"));
        fromJs.invoke(bridge, "{\"handlerName\":\"back\",\"data\":{\"pageId\":\"MyWallet\"}}");
        UserPages.idle(100);
        // Back is also seen as a started activity, here MyWallet, rather than as the web page
        // finishing.
        assertEquals(PageManager.getInstance().getClassnameForPage("MyWallet"), UserPages.next(web).getComponent().getClassName());
    }

    /** browser 链接 needToken=1：会员令牌只带给请求表里的本应用服务器，别的站点的链接原样打开 */
    @Test
    public void aBrowserLinkCarriesTheTokenOnlyToTheAppsOwnServer() throws Exception {
        UserPages.login("13800000002");
        Activity from = UserPages.open("MyWallet", null);
        // Registers an activity with an http VIEW filter, so a browser intent resolves to
        // something in Robolectric's package manager.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addCategory(Intent.CATEGORY_DEFAULT);
        http.addDataScheme("http");
        shadowOf(from.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(from.getPackageManager()).addIntentFilterForActivity(browser, http);
        BLSSchemeManager links = BLSSchemeManager.getInstance();

        links.parseSchema(from, "blcloudstore://cloudstore/browser/open?needToken=1&url="
                + URLEncoder.encode("http://localhost:18089/h5/YgActivityDetails.html", "UTF-8"));
        // The URL had no query, so the token is added as the first parameter, after '?'.
        assertTrue(waitForPage(from).getDataString().startsWith("http://localhost:18089/h5/YgActivityDetails.html?token="));

        links.parseSchema(from, "blcloudstore://cloudstore/browser/open?needToken=1&url="
                + URLEncoder.encode("http://shop.example.org/a.html", "UTF-8"));
        // A host that is not the app's server gets the URL unchanged, with no token added.
        assertEquals("http://shop.example.org/a.html", waitForPage(from).getDataString());
    }

    private static Intent waitForPage(Activity from) throws InterruptedException {
        // peek leaves the intent on the queue while waiting. next then removes it, so each call
        // returns one page and the following call sees only later ones.
        UserPages.waitFor("page", () -> shadowOf(from).peekNextStartedActivity() != null);
        return UserPages.next(from);
    }
}
