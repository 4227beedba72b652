/*
 * Shows a web page inside a page screen. getUrl takes the address from extendData's "url", or else
 * from the page's registered path, decodes it, and maps a path with no scheme to a bundled asset
 * HTML file. Once a page loads, the navigation bar shows the document's title if the page still
 * has the placeholder title. Back presses go to handleBackClicked, and destroying the page clears
 * web storage.
 */
package com.bl.toolkit.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.R;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.page.web.BLSBaseWebPage;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;

public class WebViewPage extends BLSBaseWebPage {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyWebView(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title is only replaced while myTitle is still the placeholder literal.
                if ("网页".equals(myTitle)) {
                    // A title equal to the URL is read again after 900 ms. In either branch a null
                    // title falls back to the placeholder.
                    if (url.equals(view.getTitle())) {
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((TextView) findViewById(R.id.navibar_title)).setText(view.getTitle() == null ? "网页" : view.getTitle());
                            }
                        }, 900);
                    } else {
                        ((TextView) findViewById(R.id.navibar_title)).setText(view.getTitle() == null ? "网页" : view.getTitle());
                    }
                }
            }
        });
    }

    @Override
    protected void setupView() {
        setContentView(com.bl.cloudstore.R.layout.cs_activity_agreement_page);
    }

    @Override
    public void onBackPressed() {
        // Passes null instead of calling super, so the base page's back handling decides what
        // happens.
        handleBackClicked(null);
    }

    @NonNull
    @Override
    protected String getUrl(WebSettings webSettings, JsonObject extendData) {
        // Stays empty so that any decode or parse failure below returns "".
        String url = "";
        String uri = PageManager.getInstance().getPathForPage(myPageId);

        // 从js参数中获取web资源路径
        if (extendData != null && extendData.has("url")) {
            uri = extendData.get("url").getAsString();
        }

        String result;
        // 是否是网络路径
        try {
            // URI.create throws IllegalArgumentException on malformed input, which the general
            // catch handles.
            result = URLDecoder.decode(uri, "UTF-8");
            URI webUri = URI.create(result);
            String scheme = webUri.getScheme();
            if (scheme == null) { // 本地文件路径
                url = "file:///android_asset/www/app/" + result + ".html";
                webSettings.setAllowFileAccess(true);
                webSettings.setAllowContentAccess(true);
                // Asset pages may load local files, but file URLs get no file or universal
                // cross-origin access.
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                result = url;
            }
        } catch (UnsupportedEncodingException e) {
            result = url;
            e.printStackTrace();
        } catch (Exception e) {
            result = url;
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // h5存储的数据，在退出h5前进行清除
        WebStorage.getInstance().deleteAllData();
    }
}
