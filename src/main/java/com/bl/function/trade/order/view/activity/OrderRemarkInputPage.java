/*
 * Edits an order remark and returns it to the page named by backPageId. The remark from params
 * fills the field first. The sure button sends the trimmed text back as a JSON string. Back leaves
 * without any result.
 */
package com.bl.function.trade.order.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.dorvenex.sdk.core.page.PageManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 订单备注（OrderRemarkInputPage，参数 backPageId、remark）：确定后把 {"remark": 备注} 带回 backPageId 指定的页面。
 */
public class OrderRemarkInputPage extends AppCompatActivity {

    /**
     * Null when params lack the key; an empty value is also sent back as null.
     */
    private String backPageId;
    private EditText remarkEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_order_remark_input_page);
        ((TextView) findViewById(R.id.title_tv)).setText("订单备注");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        remarkEt = findViewById(R.id.remark_et);
        // A missing extra gives null params, leaving the field empty and backPageId null.
        JsonObject params = new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class);
        if (params != null) {
            // With no "remark" key the field stays empty.
            backPageId = params.has("backPageId") ? params.get("backPageId").getAsString() : null;
            if (params.has("remark")) {
                remarkEt.setText(params.get("remark").getAsString());
            }
        }
        findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject result = new JsonObject();
                // The text is trimmed, so "  gift wrap  " is sent as {"remark":"gift wrap"}, and
                // blank input sends an empty remark.
                result.addProperty("remark", remarkEt.getText().toString().trim());
                PageManager.getInstance().back(OrderRemarkInputPage.this, TextUtils.isEmpty(backPageId) ? null : backPageId, result.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaves with no result, so the edits are dropped.
        PageManager.getInstance().back(this, null, null);
    }
}
