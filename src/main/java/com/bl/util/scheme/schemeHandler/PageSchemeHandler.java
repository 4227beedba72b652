/*
 * Opens an in-app page named by the model's id with its params, after first recording tracking
 * codes from those params. When a shortcut param is present, the server resolves it to a full URL,
 * and that URL's query string replaces the params; otherwise the model's own params are used.
 * Navigation is posted to the UI thread. Opening YGHomePage also defaults currentItem to 1 and
 * replaces the global cloud store using the storeCode, storeType and storeName params. Both paths
 * return a promise that yields the model.
 */
package com.bl.util.scheme.schemeHandler;

import android.app.Activity;
import android.text.TextUtils;

import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.context.WxApiContext;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.bl.util.scheme.BaseParseHandler;
import com.bl.util.scheme.SchemeModel;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.google.gson.JsonObject;

public class PageSchemeHandler implements BaseParseHandler {

    /**
     * Turns a query string into a flat JSON object of string values, after removing spaces and
     * dropping everything up to the first question mark. For a=1&b=&c=2=3 it yields a:1 and c:2,
     * because b= has no value part and only the text between the first and second equals sign is
     * kept. A repeated key keeps its last value.
     */
    private JsonObject parseParams(String params){
        JsonObject result = new JsonObject();

        if(!TextUtils.isEmpty(params)){
            //处理参数的&,去除空格后分组，再通过=分成键值对
            params = params.replace(" ","");
            if(params.contains("?")) params = params.substring(params.indexOf("?") + 1);
            String[] group = params.split("&");
            String[] keyValue;

            for(int i = 0;i<group.length;i++){
                keyValue = group[i].split("=");

                if(keyValue.length >= 2) result.addProperty(keyValue[0],keyValue[1]);
            }
        }

        return result;
    }

    /**
     * Hands tracking values to SensorsResourceContext. Both mmc and cm_mmc go to initMMC, so when
     * both are present, cm_mmc is the one passed last.
     */
    private void handleParams(JsonObject params){

        if(params.has("mmc_p") && params.get("mmc_p") != null){
            String mmcp = params.get("mmc_p").getAsString();
            SensorsResourceContext.getInstance().initMMC_P(mmcp);
        }

        if(params.has("mmc") && params.get("mmc") != null){
            String mmcs = params.get("mmc").getAsString();
            SensorsResourceContext.getInstance().initMMC(mmcs);
        }

        if(params.has("cm_mmc") && params.get("cm_mmc") != null){
            String cm_mmc = params.get("cm_mmc").getAsString();
            SensorsResourceContext.getInstance().initMMC(cm_mmc);
        }

        if(params.has("activityCode") && params.get("activityCode") != null){
            String activitycode = params.get("activityCode").getAsString();
            SensorsResourceContext.getInstance().initActivityCode(activitycode);
        }
    }

    @Override
    public BLPromise exec(final Activity activity, final SchemeModel sm) {
        // A logged-out user is sent to login with a null result; a logged-in user falls through to
        // normal navigation.
        if("MyFollower".equals(sm.getId())){
            if(UserInfoContext.getInstance().getUser() == null){
                RedirectHelper.getInstance().navigateToLoginPage(activity);
                return null;
            }

        }

        // Matched ignoring case, unlike the other id checks, and handled by a dedicated redirect
        // instead of PageManager.
        if("ParkingPage".equalsIgnoreCase(sm.getId())){
            RedirectHelper.getInstance().navigateToParkingPage(activity);
            return null;
        }

        //判断是否包含了短链，如果有短链需要进行一次服务端解析
        if(sm.getParams().has("shortcut") && sm.getParams().get("shortcut") != null
                && !sm.getParams().get("shortcut").isJsonNull()){
            //先解析短链，再取到url里的参数
            return WxApiContext.getInstance().parseShortcut(sm.getParams().get("shortcut").getAsString())
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            // Expects the service response's data to be a JSON object holding a
                            // url string.
                            final JsonObject data = (JsonObject) ((BLSBaseModel)result).getData();

                            final JsonObject params = parseParams(data.get("url").getAsString());
                            handleParams(params);

                            if(activity != null){
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This check and the navigation work on the same local
                                        // params object that is later stored on the model.
                                        if(sm.getId().equals("YGHomePage") && !params.has("currentItem")){
                                            params.addProperty("currentItem",1);
                                        }
                                        PageManager.getInstance().navigate(activity, sm.getId(), params);
                                        if(sm.getId().equals("YGHomePage")){
                                            handleHomePage(params);
                                        }
                                    }
                                });
                            }

                            // The model ends up with the params parsed from the resolved URL, not
                            // the original shortcut params.
                            sm.setParams(params);
                            return sm;
                        }
                    });
        }

        // A promise resolved with an empty string only starts the chain, so this path also returns
        // a promise of the model, like the shortcut path does.
        return new BLPromise().setResolver("")
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        PageSchemeHandler.this.handleParams(sm.getParams());

                        if(activity != null){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JsonObject params = sm.getParams();

                                    if(sm.getId().equals("YGHomePage") && !params.has("currentItem")){
                                        params.addProperty("currentItem",1);
                                    }

                                    PageManager.getInstance().navigate(activity,sm.getId(),params);

                                    if(sm.getId().equals("YGHomePage")){
                                        handleHomePage(params);
                                    }
                                }
                            });
                        }


                        return sm;
                    }
                });
    }

    /**
     * 打开首页时，根据参数中的门店信息设置全局门店
     */
    private void handleHomePage(JsonObject params){
        // The store is rebuilt from params each time, so missing fields become empty strings and
        // still replace the current global store.
        BLSCloudStore store = new BLSCloudStore("cloudStore");
        store.setStoreCode(extraString("storeCode",params));
        store.setStoreType(extraString("storeType",params));
        store.setStoreName(extraString("storeName",params));
        StoreContext.getInstance().setCloudStore(store,null);
    }

    private String extraString(String item,JsonObject model){
        // Returns an empty string for a missing key or a JSON null value.
        if(!model.has(item) || model.get(item).isJsonNull()) return "";
        return model.get(item).getAsString();
    }
}
