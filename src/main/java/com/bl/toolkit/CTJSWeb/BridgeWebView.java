/*
 * JavaScript calls arrive on a WebView thread through JsInterface and are posted to the UI thread.
 * There, dispatch() looks up a handler in functions, but only if the current page's scheme and
 * authority match loadedUri. Handlers receive this view as the IJSCallFunction and reply through
 * onCall, which builds the callback script and posts evaluateJavascript. Pages must be opened with
 * loadNewUrl: until then loadedUri is null and every call is answered as unregistered.
 */
package com.bl.toolkit.CTJSWeb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带 JS 桥的 WebView。
 * H5 通过注入的 window.CTJSBridge.callNative(module, method, data, callbackId) 调用原生按
 * "module#method" 注册的方法；原生以 window.CTJSBridgeCallback(callbackId, result) 回复，
 * result 为 {@link JSEntity} 的 JSON 文本。原生方法在主线程执行。只有 loadNewUrl 打开的页面
 * （同一 scheme 与 host:port）能调用；从它跳到的其他站点的页面调用时按未注册回复。
 */
public class BridgeWebView extends WebView implements IJSCallFunction {

    private static final String TAG = "BridgeWebView";
    private static final String INTERFACE_NAME = "CTJSBridge";
    private static final String CALLBACK_FUNCTION = "CTJSBridgeCallback";

    /**
     * Keyed by "module#method"; registering the same name again replaces the earlier handler.
     */
    private final Map<String, INativeCallBack> functions = new HashMap<>();
    /**
     * Set only by loadNewUrl. Pages opened with the inherited loadUrl leave it unchanged.
     */
    private Uri loadedUri;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内跳转留在本 WebView 中
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new JsInterface(), INTERFACE_NAME);
    }

    /**
     * 注册供 H5 调用的方法
     *
     * @param handlerName "模块#方法"
     */
    public void registerFunction(String handlerName, INativeCallBack callBack) {
        functions.put(handlerName, callBack);
    }

    /**
     * 清空历史后加载新页面
     */
    public void loadNewUrl(String url) {
        // The history is cleared first, so Back cannot return to pages of the previously loaded
        // site.
        clearHistory();
        loadedUri = Uri.parse(url);
        loadUrl(url);
    }

    @Override
    public void onCall(final JSEntity entity, final String callbackId) {
        // No callback id means the page expects no reply, so nothing is evaluated.
        if (callbackId == null || callbackId.length() == 0) {
            return;
        }
        // JSONObject.quote turns both values into escaped JS string literals, and the leading
        // existence check avoids a script error when the page defines no callback. For example, id
        // "7" and payload {"a":1} give
        // window.CTJSBridgeCallback&&window.CTJSBridgeCallback("7","{\"a\":1}");
        final String js = "window." + CALLBACK_FUNCTION + "&&window." + CALLBACK_FUNCTION + "("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(entity.toJson()) + ");";
        // Posting runs evaluateJavascript on the UI thread, so handlers may reply from any thread.
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(js, null);
            }
        });
    }

    private void dispatch(String module, String method, String data, String callbackId) {
        String handlerName = module + "#" + method;
        // getUrl() is read when the call is dispatched, so a page that has navigated to another
        // host finds no handler.
        INativeCallBack callBack = isLoadedSite(getUrl()) ? functions.get(handlerName) : null;
        if (callBack == null) {
            Log.w(TAG, "no native function: " + handlerName);
            JSEntity entity = new JSEntity();
            entity.failure("no native function: " + handlerName);
            onCall(entity, callbackId);
            return;
        }
        // The handler gets this view so it can answer later through onCall.
        callBack.onCall(handlerName, data, callbackId, this);
    }

    private boolean isLoadedSite(String url) {
        if (loadedUri == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        return TextUtils.equals(page.getScheme(), loadedUri.getScheme())
                && TextUtils.equals(page.getAuthority(), loadedUri.getAuthority());
    }

    private class JsInterface {
        @JavascriptInterface
        public void callNative(final String module, final String method, final String data, final String callbackId) {
            // JavascriptInterface methods run on a WebView thread, not the UI thread; posting
            // moves dispatch and every handler onto the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    dispatch(module, method, data, callbackId);
                }
            });
        }
    }
}
