/*
 * Wraps a WebView that fills this frame with JavaScript enabled, and exposes URL loading and a
 * choice of link handling. setType with typeNotPop or any unknown value installs a WebViewClient
 * that keeps links loading inside the WebView; typePop leaves the client unset.
 */
package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public class H5WebView extends FrameLayout {

    private WebView webView;

    /**
     * Constant strings, which lets setType use them as switch labels.
     */
    public final String typePop = "1";

    public final String typeNotPop = "0";


    private WeakReference<Context> context;

    public H5WebView(Context context) {
        super(context);
        this.context = new WeakReference<>(context);
        addView();
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = new WeakReference<>(context);
        addView();

    }

    /**
     * Called from each constructor; the layout params fill the parent in both directions.
     */
    public void addView() {
        webView = new WebView(context.get());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        WebSettings webSettings = webView.getSettings();
        //设置能够解析Javascript
        webSettings.setJavaScriptEnabled(true);
        addView(webView);

    }

    /**
     * type must not be null, because a switch on a null string throws.
     */
    public void setType(String type) {
        switch (type) {
            // No client is set here, so link handling stays at the WebView default.
            case typePop:
                break;
            case typeNotPop:
            default:
                WebViewClient webViewClient = new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false lets this WebView load the URL itself.
                        return false;
                    }
                };
                webView.setWebViewClient(webViewClient);
                break;
        }

    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

}
