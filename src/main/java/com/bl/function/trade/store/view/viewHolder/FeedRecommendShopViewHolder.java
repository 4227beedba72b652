/*
 * Holds a recommended-shop feed row for a RecyclerView. The binding's root is the item view, and
 * the stored binding lets an adapter reach the row's views without lookups.
 */
package com.bl.function.trade.store.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutFeedRecommendshopBinding;

public class FeedRecommendShopViewHolder extends RecyclerView.ViewHolder {
    private CsLayoutFeedRecommendshopBinding binding;

    public FeedRecommendShopViewHolder(CsLayoutFeedRecommendshopBinding binding){
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutFeedRecommendshopBinding getBinding() {
        return binding;
    }
}
