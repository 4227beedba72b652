/*
 * Holds a hot-shop feed row for a RecyclerView. The constructor passes the binding's root up as
 * the item view and keeps the binding for adapters to bind data.
 */
package com.bl.function.trade.store.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutFeedHotshopBinding;

public class FeedHotShopViewHolder extends RecyclerView.ViewHolder {
    private CsLayoutFeedHotshopBinding binding;

    public FeedHotShopViewHolder(CsLayoutFeedHotshopBinding binding){
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutFeedHotshopBinding getBinding() {
        return binding;
    }
}
