/*
 * Wraps the data-binding object for one CRM coupon row, so the adapter reaches the row's views
 * through getBinding. The binding's root view becomes the holder's item view.
 */
package com.bl.function.trade.promotion.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutCouponItemWithShopLogoBinding;

public class CRMCouponListItemViewHolder extends RecyclerView.ViewHolder {
    private CsLayoutCouponItemWithShopLogoBinding binding;

    public CRMCouponListItemViewHolder(CsLayoutCouponItemWithShopLogoBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutCouponItemWithShopLogoBinding getBinding() {
        return binding;
    }
}
