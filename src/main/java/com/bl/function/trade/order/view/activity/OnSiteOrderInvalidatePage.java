package com.bl.function.trade.order.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivitySiteOrderInvalidatePageBinding;
import com.bl.function.trade.order.view.vm.OnSiteOrderInvalidatePageVM;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 优购现场 面对面支付核销页 失效（参数 orderId）：订单已失效，展示开单店铺，可关注店铺。
 */
public class OnSiteOrderInvalidatePage extends AppCompatActivity {

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CsActivitySiteOrderInvalidatePageBinding binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_site_order_invalidate_page);
        binding.setLifecycleOwner(this);
        binding.headerLayout.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        JsonObject params = new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class);
        final String orderId = params != null && params.has("orderId") && !params.get("orderId").isJsonNull()
                ? params.get("orderId").getAsString() : null;
        OnSiteOrderInvalidatePageVM vm = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new OnSiteOrderInvalidatePageVM(orderId);
            }
        }).get(OnSiteOrderInvalidatePageVM.class);
        vm.getOnSiteOrder().observe(this, binding::setSiteOrder);
        vm.querySiteOrderInfo();
    }

    @Override
    public void onBackPressed() {
        PageManager.getInstance().back(this, null, null);
    }
}
