/*
 * Holds one RecyclerView row backed by the feed commodity layout binding. The binding's root is
 * the item view, and the binding is kept so an adapter can fill its views.
 */
package com.bl.function.trade.store.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutFeedCommodityBinding;

public class FeedCommodityViewHolder extends RecyclerView.ViewHolder {
    private CsLayoutFeedCommodityBinding binding;
    public FeedCommodityViewHolder(CsLayoutFeedCommodityBinding binding){
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutFeedCommodityBinding getBinding() {
        return binding;
    }
}
