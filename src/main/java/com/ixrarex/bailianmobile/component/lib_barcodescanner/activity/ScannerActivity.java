/*
 * Shows the two scanner pages in a ViewPager built in code. It keeps the caller's call id, which
 * the pages read back through getCallId.
 */
package com.ixrarex.bailianmobile.component.lib_barcodescanner.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixrarex.bailianmobile.component.lib_barcodescanner.adapter.ScannerFraAdapter;

/**
 * 扫码页：扫一扫与扫码购两页。extra "callId" 是打开本页的组件调用，扫得的码经它交回调用方；
 * 没有 callId 时以结果码 100、extra "Code" 返回。
 */
public class ScannerActivity extends FragmentActivity {

    private String callId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the activity was started without a "callId" extra.
        callId = getIntent().getStringExtra("callId");
        ViewPager pager = new ViewPager(this);
        // The pager needs an id before a fragment adapter can place pages in it, because fragments
        // are attached to a container by id.
        pager.setId(View.generateViewId());
        pager.setAdapter(new ScannerFraAdapter(getSupportFragmentManager()));
        setContentView(pager);
    }

    public String getCallId() {
        return callId;
    }
}
