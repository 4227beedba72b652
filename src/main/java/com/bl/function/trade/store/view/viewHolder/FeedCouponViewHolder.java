/*
 * Wraps the feed coupon layout binding as a RecyclerView row. The binding's root becomes the item
 * view, and getBinding gives adapters access to the row's child views.
 */
package com.bl.function.trade.store.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutFeedCouponBinding;

public class FeedCouponViewHolder extends RecyclerView.ViewHolder {
    private CsLayoutFeedCouponBinding binding;

    public FeedCouponViewHolder(CsLayoutFeedCouponBinding binding){
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutFeedCouponBinding getBinding() {
        return binding;
    }
}
