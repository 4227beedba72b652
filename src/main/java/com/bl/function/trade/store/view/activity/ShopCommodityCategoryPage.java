/*
 * Hosts a web page for a shop's commodity categories and connects it to native code through a
 * JavaScript bridge. initParamsByIntent reads shopCode, storeCode and storeType from the "params"
 * JSON extra into fields. The bridge handlers read those fields: getShopInfo sends shopCode back
 * to the page, and shopCategoryClick and queryGoods add the store values to the page's payload and
 * navigate to "SearchResult". Until the parameters are parsed, every handler sees null codes.
 */
package com.bl.function.trade.store.view.activity;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.bl.cloudstore.R;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.page.web.BLSBaseWebPage;
import com.dorvenex.sdk.core.page.web.WebViewJavascriptBridge;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class ShopCommodityCategoryPage extends BLSBaseWebPage {
    private static String TAG = "ShopCategoryPage";
    private String params;
    private String shopCode;
    private String storeCode;
    private String storeType;

    @Override
    protected void initParamsByIntent() {
        super.initParamsByIntent();
        // With no "params" extra, all three codes stay null, so getShopInfo never answers and the
        // click handlers send null store values.
        params = getIntent().getStringExtra("params");
        if (params == null)
            return;
        // Each key is optional and leaves its field null when missing. For example,
        // {"shopCode":"S1","storeType":"2"} gives shopCode "S1", storeCode null and storeType "2".
        JsonObject jsonObject = new Gson().fromJson(params, JsonObject.class);
        shopCode = jsonObject.has("shopCode") ? jsonObject.get("shopCode").getAsString() : null;
        storeCode = jsonObject.has("storeCode") ? jsonObject.get("storeCode").getAsString() : null;
        storeType = jsonObject.has("storeType") ? jsonObject.get("storeType").getAsString() : null;
    }

    @Override
    protected void registerInterfaces(WebViewJavascriptBridge bridge) {
        super.registerInterfaces(bridge);
        bridge.registerHandler("loadData", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                // Answers at once with an empty string and ignores the request data.
                jsCallback.callback("");
            }
        });

        bridge.registerHandler("getShopInfo", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                Log.d(TAG, "getShopInfo");
                if (null != jsCallback) {
                    JsonObject jsObject = new JsonObject();
                    // The page gets a reply only when shopCode is set. For example, shopCode "S1"
                    // sends {"shopCode":"S1"}, and a null shopCode leaves the page's callback
                    // unanswered.
                    if (null != shopCode) {
                        jsObject.addProperty("shopCode",shopCode);
                        jsCallback.callback(new Gson().toJson(jsObject));
                    }
                }

            }
        });

        bridge.registerHandler("shopCategoryClick", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                Log.d(TAG, "shopCategoryClick");
                if (null != data) {
                    // The page's JSON is kept, and storeCode and storeType are added on top,
                    // replacing any keys of the same name. For example, {"categoryId":"7"} becomes
                    // {"categoryId":"7","storeCode":…,"storeType":…}.
                    JsonObject jsObject = new Gson().fromJson(data, JsonObject.class);
                    jsObject.addProperty("storeCode", storeCode);
                    jsObject.addProperty("storeType", storeType);
                    PageManager.getInstance().navigate(ShopCommodityCategoryPage.this, "SearchResult", jsObject);
                }
            }
        });

        // Behaves the same as shopCategoryClick. It also sends no reply to jsCallback.
        bridge.registerHandler("queryGoods", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                Log.d(TAG, "queryGoods");
                if (null != data) {
                    JsonObject jsObject = new Gson().fromJson(data, JsonObject.class);
                    jsObject.addProperty("storeCode", storeCode);
                    jsObject.addProperty("storeType", storeType);
                    PageManager.getInstance().navigate(ShopCommodityCategoryPage.this, "SearchResult", jsObject);
                }
            }
        });
    }

    @Override
    protected void setupView() {
        setContentView(R.layout.cs_activity_shop_commodity_category_page);

        // Only API 19 and up offer web contents debugging, so older devices skip the call; it is
        // turned on for debuggable builds only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The layout must contain a view with id back_button, because the listener is set on it
        // without a null check.
        final View backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Left empty, so back navigation goes only through back_button from setupView.
     */
    @Override
    protected void setupNaviBar() {

    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, then PageManager is told to go back. The back_button click
        // also goes through this path.
        super.onBackPressed();
        PageManager.getInstance().back(this, null, null);
    }
}
