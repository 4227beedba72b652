/*
 * Shows the after-sales progress of one order as a web page built on BLSBaseWebPage. The order id
 * comes from the intent URI query and is stored as JSON in myParams; getUrl later reads it back
 * and appends it, encoded, to the base URL. A custom chrome client drives the progress bar. Two
 * JavaScript bridge handlers are registered: loadData answers with an empty string and getUserInfo
 * reports login state and member credentials.
 */
package com.bl.function.trade.afterSales.view;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.page.web.BLSBaseWebPage;
import com.dorvenex.sdk.core.page.web.WebViewJavascriptBridge;
import com.dorvenex.sdk.service.model.BLSMember;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/*
 * 售后详情 - 进度条页面
 * */
public class AfterSalesProgressPage extends BLSBaseWebPage {

    private TextView titleTv;
    private static String TAG = AfterSalesProgressPage.class.getSimpleName();

    @Override
    protected void initParamsByIntent() {
        super.initParamsByIntent();
        Uri uri = getIntent().getData();

        if (uri == null) {
            return;
        }

        myPageId = uri.getLastPathSegment();

        String afterSalesOrderId = uri.getQueryParameter("afterSalesOrderId");
        JsonObject param = new JsonObject();
        param.addProperty("afterSalesOrderId", afterSalesOrderId);

        myParams = new Gson().toJson(param);
    }

    @Override
    protected void setupView() {

        setContentView(R.layout.cs_layout_h5);

        // WebView remote debugging is turned on only for debuggable builds on KitKat or later,
        // where the API exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        titleTv = findViewById(R.id.title_tv);
        titleTv.setText("售后进度");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void setupNaviBar() {

        final ProgressBar progressBar = findViewById(R.id.pbProgress);
        // Layouts without the progress bar keep the default chrome client.
        if (progressBar != null) {
            setCustomWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progressBar.setProgress(newProgress);
                    // The bar shows while loading and hides once progress reaches 100.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first, then PageManager is told to go back from
        // this page.
        super.onBackPressed();

        PageManager.getInstance().back(this, null, null);
    }

    @NonNull
    @Override
    protected String getUrl(WebSettings webSettings, JsonObject params) {
        // The order id comes from the params built in initParamsByIntent; Uri.encode escapes it,
        // so "A 1" is appended as "A%201".
        String baseUrl = super.getUrl(webSettings, params);
        String afterSalesOrderId = params.get("afterSalesOrderId").getAsString();

        return baseUrl + Uri.encode(afterSalesOrderId);
    }


    @Override
    protected void registerInterfaces(WebViewJavascriptBridge webViewJavascriptBridge) {
        super.registerInterfaces(webViewJavascriptBridge);

        // Answers the page's loadData call at once with an empty string.
        webViewJavascriptBridge.registerHandler("loadData", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String s, WebViewJavascriptBridge.WVJBResponseCallback webViewJavascriptBridgeCallback) {
                webViewJavascriptBridgeCallback.callback("");
            }
        });

        webViewJavascriptBridge.registerHandler("getUserInfo", new WebViewJavascriptBridge.WVJBHandler() {
            // A null callback gets no reply. Otherwise the reply is {"login":false} when no user
            // is stored, or login true with memId and memToken.
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                if (jsCallback != null) {
                    JsonObject result = new JsonObject();
                    BLSMember user = UserInfoContext.getInstance().getUser();
                    if (user == null) {
                        result.addProperty("login", false);
                    } else {
                        result.addProperty("login", true);
                        result.addProperty("memId", user.getMemberId());
                        result.addProperty("memToken", user.getMemberToken());
                    }

                    jsCallback.callback(new Gson().toJson(result));
                }
            }
        });
    }

}
