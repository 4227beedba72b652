/*
 * Shows a web page inside the shared H5 layout, with a fixed title, a back button and a load
 * progress bar. setupView builds the layout and header, and setupNaviBar ties page-load progress
 * to the bar. The header button and the system back both end in onBackPressed, which also asks
 * PageManager to step back from this page.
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

public class VersionUpdatePage extends BLSBaseWebPage {
    @Override
    protected void setupView() {
        setContentView(R.layout.cs_layout_h5);
        // Remote WebView inspection is turned on only when the API level is at least 19, where
        // this static method exists, and the app is built debuggable; otherwise this code leaves
        // it off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView)findViewById(R.id.title_tv)).setText("版本更新内容");
    }

    @Override
    protected void setupNaviBar() {
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pbProgress);
        // The bar is optional in the layout; if it is missing, no custom chrome client is
        // installed at all.
        if (progressBar != null) {
            setCustomWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progressBar.setProgress(newProgress);
                    // The bar is hidden once loading reaches 100 and shown again for any lower
                    // value, so a reload reporting 10 brings it back.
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
        super.onBackPressed();
        // After the default back handling, PageManager is also told to go back from this page,
        // with null for both remaining arguments.
        PageManager.getInstance().back(this, null,null);
    }
}
