/*
 * WebView screen that loads the URL passed in, keeps all navigation inside itself, and returns
 * result code 500 to the cashier in three cases. These are a finished page whose address starts
 * with one of two prefixes from PCUtil, a tap on the header back button, and the system back key.
 * Any SSL error cancels that load.
 */
package cn.com.ixrarex.bailianmobile.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.plugincashier.PCCashierActivity;
import com.example.plugincashier.R;

/**
 * 快钱支付网页：打开收银台给出的快钱地址（extra "url"），页面走到快钱通知商户的地址，
 * 或用户返回时关闭，收银台随后重新查询订单状态。
 */
@SuppressLint("SetJavaScriptEnabled")
public class PCBillWebviewActivity extends Activity implements View.OnClickListener {

    /**
     * 与 PCSafepassWebActivity 返回收银台的结果码相同
     */
    private static final int RESULT_BACK_TO_CASHIER = 500;

    private PCProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pc_safepass_web_layout);
        findViewById(R.id.cashier_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.head_tv)).setText("快钱支付");
        webView = (PCProgressWebView) findViewById(R.id.safe_webview);
        // JavaScript is enabled for the loaded pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, and returning true stops the system from
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Checked only once a page has finished loading, so a redirect through a matching
                // address that never finishes does not trigger a return.
                if (isNotifyUrl(url)) {
                    backToCashier();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A certificate error cancels the load instead of proceeding, and the page stays
                // unloaded.
                handler.cancel();
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url extra the view stays blank, and the user can only go back.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private boolean isNotifyUrl(String url) {
        // Matches by prefix, so query strings and longer paths under either prefix count as well.
        return url != null && (url.startsWith(PCUtil.getCommonValues(49)) || url.startsWith(PCUtil.getCommonValues(50)));
    }

    private void backToCashier() {
        // The result carries code 500 and an Intent aimed at PCCashierActivity.
        setResult(RESULT_BACK_TO_CASHIER, new Intent(this, PCCashierActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        backToCashier();
    }

    @Override
    public void onBackPressed() {
        // Back does not step through web history; it always returns to the cashier.
        backToCashier();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Loading stops only when the screen is really closing, not on a temporary pause.
        if (isFinishing()) {
            webView.stopLoading();
        }
    }
}
