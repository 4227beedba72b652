/*
 * Connects native code with an H5 page by passing JSON messages both ways. Outgoing calls are
 * built in sendData, which registers a java_cb_ id when a reply is wanted. queueMessage then moves
 * to the UI thread and either holds the message in mStartupMessages or evaluates it in the page
 * through dispatchMessage. Incoming text reaches JsInterface off the UI thread and is posted to
 * it, where handleMessageFromJs completes a stored reply or routes the message to a handler.
 * BridgeWebViewClient opens the queue when a page starts, then injects BRIDGE_JS and flushes the
 * queue when it finishes.
 */
package com.dorvenex.sdk.core.page.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * H5 页面与原生之间的消息桥。
 * 双方以 JSON 消息通信：{handlerName, data, callbackId} 为调用，{responseId, responseData} 为对调用的回复。
 * 页面加载完成后注入脚本，脚本在页面中提供 window.WebViewJavascriptBridge
 * （init / send / registerHandler / callHandler），并通过 addJavascriptInterface 注入的
 * _WebViewJavascriptBridge 把消息交给原生；原生用 evaluateJavascript 把消息交给页面。
 * 页面就绪前原生发出的消息先排队，注入脚本后依次发出。原生处理器在主线程中执行。
 */
public class WebViewJavascriptBridge {

    private static final String TAG = "WebViewJavascriptBridge";
    private static final String INTERFACE_NAME = "_WebViewJavascriptBridge";

    /**
     * The early return keeps a second injection from resetting the page's tables. Page ids look
     * like js_cb_<counter>_<time>, so they never collide with java_cb_ ids. A message with
     * responseId is only a reply and never reaches a page handler.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var messageHandlers={};var responseCallbacks={};var uniqueId=1;var defaultHandler;"
            + "function init(handler){defaultHandler=handler;}"
            + "function send(data,responseCallback){doSend({data:data},responseCallback);}"
            + "function registerHandler(handlerName,handler){messageHandlers[handlerName]=handler;}"
            + "function callHandler(handlerName,data,responseCallback){doSend({handlerName:handlerName,data:data},responseCallback);}"
            + "function doSend(message,responseCallback){"
            + "if(responseCallback){var callbackId='js_cb_'+(uniqueId++)+'_'+new Date().getTime();"
            + "responseCallbacks[callbackId]=responseCallback;message.callbackId=callbackId;}"
            + INTERFACE_NAME + "._handleMessageFromJs(JSON.stringify(message));}"
            + "function _handleMessageFromJava(messageJSON){"
            + "var message=JSON.parse(messageJSON);var responseCallback;"
            + "if(message.responseId){responseCallback=responseCallbacks[message.responseId];"
            + "if(responseCallback){delete responseCallbacks[message.responseId];responseCallback(message.responseData);}return;}"
            + "if(message.callbackId){var responseId=message.callbackId;"
            + "responseCallback=function(responseData){doSend({responseId:responseId,responseData:responseData});};}"
            + "var handler=message.handlerName?messageHandlers[message.handlerName]:defaultHandler;"
            + "if(handler){handler(message.data,responseCallback);}}"
            + "window.WebViewJavascriptBridge={init:init,send:send,registerHandler:registerHandler,"
            + "callHandler:callHandler,_handleMessageFromJava:_handleMessageFromJava};"
            + "var readyEvent=document.createEvent('Events');readyEvent.initEvent('WebViewJavascriptBridgeReady');"
            + "readyEvent.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(readyEvent);"
            + "})();";

    /**
     * 处理页面发来的消息
     */
    public interface WVJBHandler {
        /**
         * @param data     消息数据（对象以 JSON 字符串传入），可为 null
         * @param callback 页面要求回复时不为 null
         */
        void handle(String data, WVJBResponseCallback callback);
    }

    /**
     * 回复一条消息
     */
    public interface WVJBResponseCallback {
        void callback(String data);
    }

    private final Activity mContext;
    private final WebView mWebView;
    private final WVJBHandler mDefaultHandler;
    /**
     * Lookups run on the UI thread in handleMessageFromJs; registering a name again replaces the
     * earlier handler.
     */
    private final Map<String, WVJBHandler> mMessageHandlers = new HashMap<>();
    /**
     * Reply callbacks for messages sent from here, keyed by java_cb_ id; guarded by this because
     * sendData can run on any thread, and each entry leaves the map when its reply arrives.
     */
    private final Map<String, WVJBResponseCallback> mResponseCallbacks = new HashMap<>();
    /**
     * Non-null while the current page has no injected bridge; messages added then go out in order
     * after onPageFinished. Only read or changed on the UI thread.
     */
    private List<JSONObject> mStartupMessages = new ArrayList<>();
    private long mUniqueId = 0;

    /**
     * @param context 宿主页面
     * @param webView 承载 H5 的 WebView
     * @param handler 未指定 handlerName 的消息（页面的 send）由它处理
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebViewJavascriptBridge(Activity context, WebView webView, WVJBHandler handler) {
        mContext = context;
        mWebView = webView;
        mDefaultHandler = handler;
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The same INTERFACE_NAME is built into BRIDGE_JS, which is how page messages reach
        // JsInterface.
        mWebView.addJavascriptInterface(new JsInterface(), INTERFACE_NAME);
        // Injection and flushing depend on this client's page callbacks, so a WebViewClient set
        // later stops both.
        mWebView.setWebViewClient(new BridgeWebViewClient());
    }

    /**
     * 设置 WebView 的 WebChromeClient（进度、标题等）
     */
    public void setCustomWebChromeClient(WebChromeClient client) {
        mWebView.setWebChromeClient(client);
    }

    /**
     * 注册原生处理器，页面以 callHandler(handlerName, ...) 调用
     */
    public void registerHandler(String handlerName, WVJBHandler handler) {
        mMessageHandlers.put(handlerName, handler);
    }

    /**
     * 调用页面注册的处理器
     */
    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, String data, WVJBResponseCallback responseCallback) {
        sendData(data, responseCallback, handlerName);
    }

    /**
     * 向页面的默认处理器（WebViewJavascriptBridge.init 传入的）发送消息
     */
    public void send(String data) {
        send(data, null);
    }

    public void send(String data, WVJBResponseCallback responseCallback) {
        // A null handlerName leaves the key out, which makes the page use the default handler
        // given to its init.
        sendData(data, responseCallback, null);
    }

    private void sendData(String data, WVJBResponseCallback responseCallback, String handlerName) {
        JSONObject message = new JSONObject();
        try {
            // org.json removes the key when data is null, so the page sees message.data as
            // undefined.
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId;
                // The id and its map entry are made under one lock, so concurrent senders neither
                // share an id nor lose an entry; pre-increment makes the first id java_cb_1.
                synchronized (this) {
                    callbackId = "java_cb_" + (++mUniqueId);
                    mResponseCallbacks.put(callbackId, responseCallback);
                }
                message.put("callbackId", callbackId);
            }
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queueMessage(message);
    }

    private void queueMessage(final JSONObject message) {
        // Posted to the UI thread so mStartupMessages and the WebView are touched only there,
        // whatever thread called send or callHandler.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mStartupMessages != null) {
                    mStartupMessages.add(message);
                } else {
                    dispatchMessage(message);
                }
            }
        });
    }

    /**
     * 在主线程调用
     */
    private void dispatchMessage(JSONObject message) {
        // quote turns the message text into a JS string literal that the page parses with
        // JSON.parse; e.g. {"data":"a"} is passed as "{\"data\":\"a\"}".
        String js = "WebViewJavascriptBridge._handleMessageFromJava(" + JSONObject.quote(message.toString()) + ");";
        mWebView.evaluateJavascript(js, null);
    }

    /**
     * 处理页面发来的消息，在主线程调用
     */
    private void handleMessageFromJs(String messageJson) {
        try {
            JSONObject message = new JSONObject(messageJson);
            // The null fallback is returned when the key is missing; a message with a responseId
            // is a reply and ends here.
            String responseId = message.optString("responseId", null);
            if (responseId != null) {
                WVJBResponseCallback responseCallback;
                synchronized (this) {
                    // Removing rather than reading means a callback runs at most once; a reply
                    // with an unknown or reused id finds nothing and is dropped.
                    responseCallback = mResponseCallbacks.remove(responseId);
                }
                if (responseCallback != null) {
                    responseCallback.callback(dataOf(message, "responseData"));
                }
                return;
            }

            WVJBResponseCallback responseCallback = null;
            final String callbackId = message.optString("callbackId", null);
            if (callbackId != null) {
                // The reply carries the page's callbackId back as responseId, which the page uses
                // to find and delete its stored callback.
                responseCallback = new WVJBResponseCallback() {
                    @Override
                    public void callback(String data) {
                        JSONObject response = new JSONObject();
                        try {
                            response.put("responseId", callbackId);
                            response.put("responseData", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Replies use the same queue, so one sent while a new page loads waits for
                        // that page's injection.
                        queueMessage(response);
                    }
                };
            }

            String handlerName = message.optString("handlerName", null);
            // A named message with no registered handler does not fall back to the default
            // handler; it is logged and dropped, and the page gets no reply.
            WVJBHandler handler = handlerName != null ? mMessageHandlers.get(handlerName) : mDefaultHandler;
            if (handler == null) {
                Log.w(TAG, "no handler for message: " + messageJson);
                return;
            }
            handler.handle(dataOf(message, "data"), responseCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 字符串原样返回，对象、数组等返回其 JSON 文本，缺失或 null 返回 null
     */
    private static String dataOf(JSONObject message, String key) {
        Object value = message.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        return value.toString();
    }

    private class JsInterface {
        @JavascriptInterface
        public void _handleMessageFromJs(final String messageJson) {
            // WebView calls this on a background thread; posting to the UI thread lets handlers
            // touch views.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromJs(messageJson);
                }
            });
        }
    }

    private class BridgeWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // 新页面的脚本尚未注入，此后的消息先排队
            if (mStartupMessages == null) {
                mStartupMessages = new ArrayList<>();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Injection must come before the flush, since the queued scripts call
            // WebViewJavascriptBridge._handleMessageFromJava, which exists only after BRIDGE_JS
            // runs.
            view.evaluateJavascript(BRIDGE_JS, null);
            if (mStartupMessages != null) {
                List<JSONObject> messages = mStartupMessages;
                // Cleared before dispatching so new messages go straight out instead of into the
                // list being walked.
                mStartupMessages = null;
                for (JSONObject message : messages) {
                    dispatchMessage(message);
                }
            }
        }
    }
}
