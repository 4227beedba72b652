/*
 * Shows a fixed order-expired screen from its layout, with no data or actions; back leaves through
 * PageManager without a result.
 */
package com.bl.function.trade.order.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.util.annotation.EventTrack;

/**
 * 优购现场 订单过期页
 */
public class OrderExpiredPage extends AppCompatActivity {

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.cs_activity_order_expired);
    }

    @Override
    public void onBackPressed() {
        PageManager.getInstance().back(this, null, null);
    }
}
