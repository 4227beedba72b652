/*
 * Passes navigation links to the scheme manager and reads an optional store from the JSON "params"
 * extra of an Intent. When a store code is present, the store is built, registered with
 * StoreContext and handed to the callback; otherwise the callback gets null.
 */
package com.bl.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bl.context.StoreContext;
import com.bl.function.trade.store.view.ObtainStoreCallBack;
import com.bl.util.scheme.BLSSchemeManager;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 云店链接与页面参数的解析。
 */
public class BLCloudUrlParser {

    /**
     * 按链接跳转（blcloudstore:// 页面或 http 网页），空链接不处理。
     */
    public static void navigateByUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        BLSSchemeManager.getInstance().parseSchema(activity, url);
    }

    /**
     * 页面参数 "params" 里带门店（storeCode，及 storeType、storeName）时，把它设为当前门店并回调该门店；
     * 不带门店时回调 null，由调用方按定位或默认方式加载门店。
     */
    public static void parseIntentToGetCloudStore(Intent intent, ObtainStoreCallBack callBack) {
        BLSCloudStore store = null;
        String data = intent == null ? null : intent.getStringExtra("params");
        if (!TextUtils.isEmpty(data)) {
            // A JSON literal null gives a null object here; getString then returns "" for every
            // key, so no store is built.
            JsonObject params = new Gson().fromJson(data, JsonObject.class);
            String storeCode = getString(params, "storeCode");
            if (!TextUtils.isEmpty(storeCode)) {
                store = new BLSCloudStore("cloudStore");
                store.setStoreCode(storeCode);
                store.setStoreType(getString(params, "storeType"));
                store.setStoreName(getString(params, "storeName"));
                // The store is registered before the callback is notified, so registration always
                // comes first.
                StoreContext.getInstance().setCloudStore(store, null);
            }
        }
        // The callback runs on every path, including a missing intent or missing params, so a
        // non-null callback always gets exactly one answer.
        if (callBack != null) {
            callBack.obtainStore(store);
        }
    }

    private static String getString(JsonObject params, String key) {
        if (params == null) {
            return "";
        }
        JsonElement value = params.get(key);
        // A missing key and a JSON null both become "". Other values go through getAsString, so a
        // numeric storeType comes back as its text.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
