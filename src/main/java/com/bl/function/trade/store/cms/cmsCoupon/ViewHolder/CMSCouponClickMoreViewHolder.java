/*
 * RecyclerView view holder wrapping a CsLayoutCmsCouponClickMoreBinding; the constructor passes
 * the binding's root up as itemView, and getBinding hands back the same binding so row views can
 * be filled.
 */
package com.bl.function.trade.store.cms.cmsCoupon.ViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutCmsCouponClickMoreBinding;

public class CMSCouponClickMoreViewHolder extends RecyclerView.ViewHolder{

    private CsLayoutCmsCouponClickMoreBinding binding;

    public CMSCouponClickMoreViewHolder(CsLayoutCmsCouponClickMoreBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutCmsCouponClickMoreBinding getBinding() {
        return binding;
    }
}
