/*
 * Bottom popup listing coupons in a RecyclerView whose VouchersAdapter keeps the selection state.
 * setData fills the title, the amount binding and the adapter's lists, and check events go to the
 * listener passed to setOnCheckListener.
 */
package com.bl.function.trade.order.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutVouchersPopupWindowBinding;
import com.bl.function.trade.order.view.adapter.VouchersAdapter;
import com.bl.widget.BottomPopupWindow;
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon;

import java.util.List;

/**
 * 提交订单页底部弹出的优惠券 / 代金券选择框；勾选变化通过 VouchersAdapter.OnCheckListener 回调。
 */
public class VouchersPopupWindow extends BottomPopupWindow {

    private CsLayoutVouchersPopupWindowBinding binding;
    private VouchersAdapter adapter;

    public VouchersPopupWindow(Activity context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cs_layout_vouchers_popup_window, null, false);
        // Registers this window as the layout's handler, so the layout can call its public
        // methods.
        binding.setHandler(this);
        adapter = new VouchersAdapter(context);
        binding.vouchersRv.setLayoutManager(new LinearLayoutManager(context));
        binding.vouchersRv.setAdapter(adapter);
        setContentView(binding.getRoot());
    }

    /**
     * @param title       标题（选择优惠券 / 选择代金券）
     * @param orderAmount 订单金额文字，为空时不显示
     */
    public void setData(String title, String orderAmount, List<BLSCloudCoupon> coupons,
                        List<String> selectCoupons, List<String> availableCouponCodeList) {
        binding.changeGuideTitle.setText(title);
        binding.setOrderAmount(orderAmount);
        // Pending bindings are applied at once, so the amount shows before the coupon list is
        // filled.
        binding.executePendingBindings();
        adapter.setCoupons(coupons, selectCoupons, availableCouponCodeList);
    }

    public void setOnCheckListener(VouchersAdapter.OnCheckListener onCheckListener) {
        adapter.setOnCheckListener(onCheckListener);
    }

    /**
     * Takes a View, the shape of a click handler, ignores it, and only hides the popup.
     */
    public void hideFromBottom(View view) {
        hideFromBottom();
    }
}
