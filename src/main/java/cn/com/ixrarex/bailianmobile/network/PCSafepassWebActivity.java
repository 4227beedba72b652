/*
 * Shows a web page that is opened by POSTing form data, then returns to the caller with a result
 * code once the user leaves it. onCreate reads the target url, the post body, a return-address
 * prefix, an origin tag and an optional title from the launching intent, and initView uses them to
 * set up the web view and send the POST. The screen closes from the back arrow, from the system
 * back key, or when a finished page's address starts with the return prefix. Each of these sets
 * result 900 when the origin tag is "safepass" and 500 otherwise, then finishes.
 */
package cn.com.ixrarex.bailianmobile.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.plugincashier.PCCashierActivity;
import com.example.plugincashier.R;

import org.apache.http.util.EncodingUtils;

/**
 * 拉起网页的页面 <p>
 * 描述：充值密码、添加银行卡<br>
 */
@SuppressLint("SetJavaScriptEnabled")
public class PCSafepassWebActivity extends Activity implements View.OnClickListener{
	private PCProgressWebView webView;
	private String url;
	/**
	 * Form body posted to url, converted to GBK bytes before sending.
	 */
	private String ParamData;
	/**
	 * Prefix checked against each finished page address; a match ends the activity.
	 */
	private String pageReturnUrl;
	/**
	 * Origin tag: "safepass" selects result 900, any other value selects 500.
	 */
	private String from;
	private ImageView back;
	private TextView titleTv;
	/**
	 * Optional title from the intent; when present it replaces the default heading and also turns
	 * on the app cache.
	 */
	private String titleStr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pc_safepass_web_layout);
		// All extras are read before initView, because initView configures and loads the page from
		// them.
		url = getIntent().getStringExtra("url");
		ParamData = getIntent().getStringExtra("param");
		pageReturnUrl = getIntent().getStringExtra("pageReturnUrl");
		from = getIntent().getStringExtra("from");
		titleStr = getIntent().getStringExtra("title_font");
		initView();
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.cashier_back);
		back.setOnClickListener(this);
		titleTv = (TextView) findViewById(R.id.head_tv);
		// Default heading, replaced below when the intent carried a title.
		titleTv.setText("添加银行卡");
		if (null != titleStr) {
			titleTv.setText(titleStr);
		}
		webView = (PCProgressWebView) findViewById(R.id.safe_webview);
		webView.setWebViewClient(new MyWebViewClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// With a title, pages come from a private netCache directory and cached content is
		// preferred over the network; without one, mode -1 is WebSettings.LOAD_DEFAULT.
		if (null != titleStr) {
			String cacheDirPath = getDir("netCache", Context.MODE_PRIVATE).getAbsolutePath();
			webSettings.setAppCacheEnabled(true);
			webSettings.setAppCachePath(cacheDirPath);
			// 设置Application Caches缓存大小 5M
			webSettings.setAppCacheMaxSize(5*1024*1024);
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			Log.i("webview_ok_cache", "init config");
		} else {
			webSettings.setCacheMode(-1);
		}
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// POST rather than GET, so ParamData travels in the request body, encoded as GBK.
		webView.postUrl(url, EncodingUtils.getBytes(ParamData, "gbk"));
	}

	@Override
	public void onClick(View v) {
		// The result intent carries only a target class and no extras, so the caller learns the
		// outcome from the code alone.
		if ("safepass".equals(from)) {
			Intent intent = new Intent(PCSafepassWebActivity.this, PCSafepassActivity.class);
			setResult(900, intent);
			finish();
		}else {
			Intent intent = new Intent(PCSafepassWebActivity.this,PCCashierActivity.class);
			setResult(500, intent);
			finish();
		}

	}
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			Log.e("startUrl", url);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);
			Log.e("finishUrl", url);
			// A prefix match ends the screen; for example, a return prefix ending in /done matches
			// a finished page at /done?status=1.
			if (url.startsWith(pageReturnUrl)) {
				if ("safepass".equals(from)) {
					Intent intent = new Intent(PCSafepassWebActivity.this,PCSafepassActivity.class);
					setResult(900, intent);
					finish();
				}else {
					Intent intent = new Intent(PCSafepassWebActivity.this,PCCashierActivity.class);
					setResult(500, intent);
					finish();
				}
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any certificate error cancels the load instead of proceeding.
			handler.cancel();
		}
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Loading stops only when the activity is really closing, not on a temporary pause.
		if (isFinishing()) {
			webView.stopLoading();
		}
	}
	@Override
	public void onBackPressed() {
		// Uses the same result codes as the back arrow, so the caller handles both exits alike.
		if ("safepass".equals(from)) {
			Intent intent = new Intent(PCSafepassWebActivity.this, PCSafepassActivity.class);
			setResult(900, intent);
			finish();
		}else {
			Intent intent = new Intent(PCSafepassWebActivity.this,PCCashierActivity.class);
			setResult(500, intent);
			finish();
		}
	}
}
