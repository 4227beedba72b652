/*
 * RecyclerView view holder wrapping a CsLayoutCmsCouponHeaderBinding: its root view becomes
 * itemView, and getBinding returns the binding so callers can set the header's bound values.
 */
package com.bl.function.trade.store.cms.cmsCoupon.ViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutCmsCouponHeaderBinding;

public class CMSCouponHeaderViewHolder extends RecyclerView.ViewHolder {
    private CsLayoutCmsCouponHeaderBinding binding;

    public CsLayoutCmsCouponHeaderBinding getBinding() {
        return binding;
    }

    public CMSCouponHeaderViewHolder(CsLayoutCmsCouponHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
