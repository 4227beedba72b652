/*
 * Hosts one web page in a WebView and connects it to the page's JavaScript through a
 * WebViewJavascriptBridge. onCreate reads pageId, title and a JSON params string from the intent
 * extras, and lets params override the title and the load path. It registers the bridge handlers
 * before loading the URL and builds the navigation bar last. Back navigation goes through the
 * script: the back button asks the page via "onBtnLeftClicked", and its reply picks the target
 * page and params handed to PageManager.back. Script calls such as "navigate", "back" and
 * "navigateToHome" likewise end in PageManager.
 */
package com.dorvenex.sdk.core.page.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dorvenex.sdk.R;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.page.web.WebViewJavascriptBridge.WVJBHandler;
import com.dorvenex.sdk.core.page.web.WebViewJavascriptBridge.WVJBResponseCallback;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.net.URI;
import java.util.Map;

public class BLSBaseWebPage extends FragmentActivity {

    private static final String TAG = "BasePage";
    /**
     * Prefix for scheme-less page paths; getUrl appends ".html" to resolve them to bundled asset
     * files.
     */
    protected static final String WWW_ROOT = "file:///android_asset/www/app/";

    protected WebView myWebView;
    protected WebViewJavascriptBridge myBridge;
    private ImageView myNaviBtnLeft;
    private TextView myNaviBtnRight;

    protected String myTitle;
    protected String myParams;
    protected String myPageId;

//    测试加载时间 start
    private Handler handler = new Handler();
    /**
     * Each run shows counter*100 as milliseconds on the right nav button, then reposts itself 100
     * ms later until stopCounting is set; it reads myNaviBtnRight, so it may only run after
     * setupNaviBar has assigned it.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            myNaviBtnRight.setText(counter*100 + " ms");
            if (!stopCounting) {
                counter ++;
                handler.postDelayed(this,100);
            }
        }
    };
    /**
     * Counts 100 ms ticks, so after 5 runs the label reads "400 ms".
     */
    private long counter = 0l;
    /**
     * Set by the "loadRequestModel" bridge handler; volatile makes that write visible to the
     * thread running the task.
     */
    private volatile boolean stopCounting = false;
//    测试加载时间 end

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupView must come first because the findViewById calls below need the inflated layout.
        setupView();
        initParamsByIntent();

        JsonObject params = null;
        if (myParams != null) {
            params = new Gson().fromJson(myParams, JsonObject.class);
        }

        // A "title" inside params wins over the separate "title" extra read by initParamsByIntent.
        if (params != null && params.has("title")) {
            myTitle = params.get("title").getAsString();
        }

        myWebView = (WebView)findViewById(R.id.basepage_webview);
        WebSettings settings = myWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

//        启用WebView调试模式（仅限可调试的构建）
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Handlers are registered before loadUrl so they exist by the time the page's script
        // starts calling them.
        myBridge = new WebViewJavascriptBridge(this, myWebView, new UserServerHandler());
        registerInterfaces(myBridge);

        String url = getUrl(settings, params);
        myWebView.loadUrl(url, null);

        // Runs after loadUrl; until then myNaviBtnRight is null.
        setupNaviBar();

    }

    @NonNull
    protected String getUrl(WebSettings settings, JsonObject params) {
        // Starts from the path PageManager maps to this pageId; a "path" entry in params replaces
        // it.
        String url = PageManager.getInstance().getPathForPage(myPageId);

        if (params != null && params.has("path")) {
            url = params.get("path").getAsString();
        }

        if (URI.create(url).getScheme() == null) {
            url = WWW_ROOT + url + ".html";

            //todo 有风险，以后需要添加白名单
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            // File access stays allowed for the page itself, but file URLs may not read other file
            // URLs or any other origin.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);

        }
        return url;
    }

    protected void setupView() {
        // Subclasses can override this to supply another layout, which must still contain the
        // basepage_webview and navibar ids.
        setContentView(R.layout.activity_base_page);
    }

    protected void setupNaviBar() {
        TextView myNaviTitle = (TextView)findViewById(R.id.navibar_title);
        myNaviTitle.setText(myTitle);
        myNaviBtnLeft = (ImageView)findViewById(R.id.navibar_btn_left);
        myNaviBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        myNaviBtnRight = (TextView)findViewById(R.id.navibar_btn_right);
        myNaviBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button has no native action; the page's script decides what happens.
                myBridge.callHandler("onBtnRightClicked");
            }
        });
    }

    protected void initParamsByIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras, pageId, title and params all stay null.
        if(bundle == null) {
            return;
        }

        myPageId = bundle.getString("pageId");

        myTitle = bundle.getString("title");
        myParams = bundle.getString("params");
    }

    /**
     * Routed through the bridge rather than set on the WebView; it does nothing before onCreate
     * has created the bridge.
     */
    protected void setCustomWebChromeClient(WebChromeClient webChromeClient) {
        if(myBridge == null) return;
        myBridge.setCustomWebChromeClient(webChromeClient);
    }

    /**
     * Sets the client directly on the WebView; null is ignored, and myWebView exists only after
     * onCreate.
     */
    protected void setMyWebView(WebViewClient webViewClient) {
        if (webViewClient == null) return;
        myWebView.setWebViewClient(webViewClient);
    }

    protected void setMyWebChromeClient(WebChromeClient webChromeClient) {
        if (webChromeClient == null) return;
        myWebView.setWebChromeClient(webChromeClient);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Tells the page's script it is being hidden; "onPageShow" is sent once the script reports
        // "onViewCreated".
        myBridge.callHandler("onPageHide");
    }

    @Override
    protected void onDestroy() {
        // Both fields are cleared before super.onDestroy, so UserServerHandler checks myBridge for
        // null before using it.
        myWebView = null;
        myBridge = null;

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so the activity leaves only when the script's reply
        // reaches handleBackClicked.
        myBridge.callHandler("onBtnLeftClicked", null, new WVJBResponseCallback() {
            public void callback(String data) {
                handleBackClicked(data);
            }
        });
    }

    protected void registerInterfaces(WebViewJavascriptBridge bridge) {
        // Captured once at registration, so "initWebView" returns the PageManager path for
        // myPageId even when params supplied a different "path".
        final String path = PageManager.getInstance().getPathForPage(myPageId);
        final String params = myParams;

        bridge.registerHandler("initWebView", new WVJBHandler() {
            @Override
            public void handle(String data, WVJBResponseCallback callback) {
                if (callback != null) {
                    JsonObject resObj = new JsonObject();
                    resObj.addProperty("path", path);
                    resObj.addProperty("params", params);

                    callback.callback(new Gson().toJson(resObj));
                }
            }
        });

        bridge.registerHandler("onViewCreated", new WVJBHandler() {
            @Override
            public void handle(String data, WVJBResponseCallback callback) {
                myBridge.callHandler("onPageShow");
            }
        });

        bridge.registerHandler("navigate", new WVJBHandler() {
            @Override
            public void handle(String data, WVJBResponseCallback callback) {
                // Returns null when the message has no pageId, and the handler then does nothing.
                Params params = (Params)(new ParamsParser().setData(data).invoke());
                if (params == null) return;
                PageManager.getInstance().navigate(BLSBaseWebPage.this, params.getPageId(), params.getParams());
            }
        });

        bridge.registerHandler("back", new WVJBHandler() {
            @Override
            public void handle(String data, WVJBResponseCallback callback) {
                handleBackClicked(data);
            }
        });

        bridge.registerHandler("navigateToHome", new WVJBHandler() {
            @Override
            public void handle(String data, WVJBResponseCallback callback) {
                // Goes back to the page with id "StoreMain" with no params.
                PageManager.getInstance().back(BLSBaseWebPage.this, "StoreMain", null);
            }
        });

//        测试加载时间 start
        bridge.registerHandler("loadRequestModel", new WVJBHandler() {
            @Override
            public void handle(String data, WVJBResponseCallback callback) {
                stopCounting = true;
            }
        });
//        测试加载时间 end
    }

    /**
     * Logs each message, answers the caller with a fixed reply, then sends two messages of its own
     * to the script, the first asking for a response that is only logged.
     */
    private class UserServerHandler implements WVJBHandler {
        @Override
        public void handle(String data, WVJBResponseCallback callback) {
            Log.d(TAG, "Received message from javascript: " + data);
            if (callback != null) {
                callback.callback("Java said:Right back atcha");
            }

            if (myBridge != null) {
                myBridge.send("I expect a response!", new WVJBResponseCallback(){
                    @Override
                    public void callback(String data) {
                        Log.d(TAG, "Got response! "+ data); // 在send时的回调函数处理
                    }
                });
                myBridge.send("Hi");
            }
        }
    }

    protected Map<String,String> getParamsFromJson(String json) {
        Gson gson = new Gson();
        // Parses a flat JSON object of string values, such as {"a":"1"}, into a Map.
        Map<String ,String > params = gson.fromJson(json,new TypeToken<Map<String, String>>(){}.getType());

        return params;
    }

    protected void handleBackClicked(String data) {
        String pageId = null;
        String params = null;
        // A null reply passes null pageId and params to PageManager.back; otherwise both come from
        // Gson filling the Params fields directly.
        if (data != null) {
            Params p = new Gson().fromJson(data, Params.class);
            pageId = p.getPageId();
            params = p.getParams();
        }
        PageManager.getInstance().back(BLSBaseWebPage.this, pageId, params);
    }

    /**
     * Turns a bridge message into a Params model for "navigate".
     */
    static class ParamsParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            Map<String, JsonElement> dataMap = getJsonMap();

            Params params = new Params("params");
            // parseDataToModel fills the model from the parsed map; the raw "params" element is
            // then written back as JSON text below.
            parseDataToModel(dataMap, params);

            if (dataMap.containsKey("pageId")) {
                if (dataMap.containsKey("params")) {
                    JsonElement p = dataMap.get("params");
                    // Keeps nested data as a string, so {"pageId":"Detail","params":{"id":3}}
                    // yields params "{\"id\":3}".
                    String json = new Gson().toJson(p);
                    params.setParams(json);
                }

                return params;
            } else {
                return null;
            }
        }
    }

    /**
     * Target pageId and its params as a JSON string, shared by "navigate" and the back handling.
     */
    public static class Params extends BLSBaseModel {

        private String pageId;
        private String params;

        public Params(String clzName) {
            super(clzName);
        }

        @Override
        public String toString() {
            return "Params{" +
                    "pageId='" + pageId + '\'' +
                    ", params='" + params + '\'' +
                    '}';
        }

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }
    }


}
