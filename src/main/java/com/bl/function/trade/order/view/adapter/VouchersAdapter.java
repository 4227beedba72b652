/*
 * Shows coupons in a RecyclerView and lets the user toggle which ones are selected, reporting the
 * selection through OnCheckListener. setCoupons hands over three lists: the coupons to show, the
 * codes already selected and the codes that can be used. Clicks change the selection list in
 * place, so the caller's list object changes too. Each bind recomputes a coupon's status from the
 * two code lists before binding it.
 */
package com.bl.function.trade.order.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutVoucherItemBinding;
import com.bl.function.trade.order.view.viewHolder.VoucherItemViewHolder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon;

import java.lang.ref.WeakReference;
import java.util.List;

public class VouchersAdapter extends RecyclerView.Adapter {

    private WeakReference<Activity> mContext;
    private List<BLSCloudCoupon> coupons;
    /**
     * Must be a non-null, modifiable list whenever a shown coupon's code is in
     * availableCouponCodeList, since a click on that coupon calls remove or add on it.
     */
    private List<String> selectCoupons;
    private List<String> availableCouponCodeList;
    private OnCheckListener mOnCheckListener;

    public VouchersAdapter(Activity activity) {
        mContext = new WeakReference<>(activity);
    }

    public void setCoupons(List<BLSCloudCoupon> coupons, List<String> selectCoupons, List<String> availableCouponCodeList) {
        this.coupons = coupons;
        this.selectCoupons = selectCoupons;
        this.availableCouponCodeList = availableCouponCodeList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CsLayoutVoucherItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()), R.layout.cs_layout_voucher_item, parent, false);
        return new VoucherItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CsLayoutVoucherItemBinding binding = ((VoucherItemViewHolder)holder).getBinding();
        BLSCloudCoupon cloudCoupon = coupons.get(position);
        if (cloudCoupon != null) {
            // Status is reset on each bind because holders and coupon objects are reused: 0 by
            // default, 1 if the code is available, 2 if selected. Selection is checked last, so a
            // code in both lists ends at 2.
            cloudCoupon.setStatus(0);
            if (availableCouponCodeList != null && availableCouponCodeList.contains(cloudCoupon.getCouponCode()))
                cloudCoupon.setStatus(1);
            //根据选中的coupons来设置单个coupon的选择状态
            if (selectCoupons != null && selectCoupons.contains(cloudCoupon.getCouponCode())) {
                cloudCoupon.setStatus(2);
            }
            binding.setCoupon(cloudCoupon);
            // A new listener is set on every bind so it captures this position's coupon and
            // binding.
            binding.couponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on coupons whose code is not in the available list do nothing, even
                    // when that coupon is shown as selected.
                    if (availableCouponCodeList == null || !availableCouponCodeList.contains(cloudCoupon.getCouponCode())) {
                        return;
                    }
                    // The checkbox state at the moment of the click decides the direction: checked
                    // removes the code, unchecked adds it only if absent, so the list never holds
                    // duplicates from here.
                    if (binding.voucherSelector.isChecked()) {
                        selectCoupons.remove(cloudCoupon.getCouponCode());
                    } else {
                        if (!selectCoupons.contains(cloudCoupon.getCouponCode()))
                            selectCoupons.add(cloudCoupon.getCouponCode());
                    }
                    if (mOnCheckListener != null)
                        mOnCheckListener.onSelectCoupons(selectCoupons);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null coupon list counts as empty; onBindViewHolder is then never reached for it.
        return coupons == null ? 0 : coupons.size();
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.mOnCheckListener = onCheckListener;
    }

    public interface OnCheckListener {
        void onSelectCoupons(List<String> selectCoupons);
    }

}
