/*
 * Web page that shows the registration agreement on top of BLSBaseWebPage, with its own title bar,
 * a back button and a progress bar for page loading.
 */
package com.bl.function.user.base.view;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.page.web.BLSBaseWebPage;

public class RegistAgreementPage extends BLSBaseWebPage {

    @Override
    protected void setupView() {
        setContentView(R.layout.cs_layout_h5);
        // WebView remote debugging needs API 19 or higher, so it is enabled only there and only
        // in debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The back button goes through onBackPressed, so both exit paths also call PageManager.
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title_tv)).setText("注册协议");
    }

    @Override
    protected void setupNaviBar() {
        // When the layout has no progress bar, no custom chrome client is installed.
        final ProgressBar progressBar = findViewById(R.id.pbProgress);
        if (progressBar != null) {
            setCustomWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progressBar.setProgress(newProgress);
                    // Progress 40 shows the bar at 40; progress 100 hides it, and a later load
                    // shows it again.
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
        // The default back handling runs first, then PageManager is told to go back.
        super.onBackPressed();
        PageManager.getInstance().back(this,null,null);
    }
}
