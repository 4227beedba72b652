/*
 * RecyclerView view holder around a CsLayoutCmsCouponNoMoreBinding, using the binding's root as
 * itemView and keeping the binding for later access through getBinding.
 */
package com.bl.function.trade.store.cms.cmsCoupon.ViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutCmsCouponNoMoreBinding;

public class CMSCouponNoMoreViewHolder extends RecyclerView.ViewHolder {

    private CsLayoutCmsCouponNoMoreBinding binding;

    public CMSCouponNoMoreViewHolder(CsLayoutCmsCouponNoMoreBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutCmsCouponNoMoreBinding getBinding() {
        return binding;
    }


}
