/*
 * Loads the tracking steps of one order for the logged-in user and lists them newest first.
 * onCreate reads orderId from the JSON "params" extra and asks OrderContext for the track. A
 * successful list goes to showTrack, which rebuilds one text row per step. Errors go to the login
 * redirect helper. The back button is wired before any check, so it works even when loading is
 * skipped.
 */
package com.bl.function.trade.order.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.context.OrderContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.RedirectHelper;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputErrorImp;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderFlowDetails;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 用户收货物流页面（参数 orderId）：订单的物流轨迹，每一步的状态与时间。
 */
public class OrderTrackPage extends AppCompatActivity {

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_order_track);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Missing user, params or orderId all send the user to login, and no query runs.
        BLSMember member = UserInfoContext.getInstance().getUser();
        JsonObject params = new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class);
        if (member == null || params == null || !params.has("orderId")) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            return;
        }
        OrderContext.getInstance().queryOrderTrack(member, params.get("orderId").getAsString())
                .then(new BLSServiceOutputPipeBaseImp() {
                    @Override
                    protected void onPresent(Object output) {
                        if (output instanceof BLSBaseList) {
                            showTrack((BLSBaseList) output);
                        }
                    }
                })
                .except(new BLSServiceOutputErrorImp() {
                    @Override
                    protected void onError(Exception error) {
                        // The helper opens login only when it decides the error needs it;
                        // otherwise the list stays empty.
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(error, OrderTrackPage.this);
                    }
                });
    }

    /**
     * 最新的一步在上
     */
    private void showTrack(BLSBaseList track) {
        LinearLayout layout = findViewById(R.id.track_layout);
        // Clears old rows so a second result does not duplicate steps.
        layout.removeAllViews();
        for (BLSBaseModel model : track.getList()) {
            if (model instanceof BLSCloudOrderFlowDetails) {
                BLSCloudOrderFlowDetails details = (BLSCloudOrderFlowDetails) model;
                TextView textView = new TextView(this);
                textView.setText(details.getStatusTitle() + "\n" + details.getStatusTime());
                // Padding is in pixels: 12 above and 12 below each step.
                textView.setPadding(0, 12, 0, 12);
                // Adding at index 0 reverses the list: steps [A, B, C] display as C, B, A; items
                // that are not flow details are skipped.
                layout.addView(textView, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        PageManager.getInstance().back(this, null, null);
    }
}
