/*
 * RecyclerView view holder for a CsLayoutCmsCouponItemBinding; the binding's root serves as
 * itemView, and the binding stays reachable through getBinding for filling each row.
 */
package com.bl.function.trade.store.cms.cmsCoupon.ViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutCmsCouponItemBinding;

public class CMSCouponItemViewHolder extends RecyclerView.ViewHolder {

    private CsLayoutCmsCouponItemBinding binding;

    public CMSCouponItemViewHolder(CsLayoutCmsCouponItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutCmsCouponItemBinding getBinding() {
        return binding;
    }
}
