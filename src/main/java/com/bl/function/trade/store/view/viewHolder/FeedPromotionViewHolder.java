/*
 * Holds a promotion feed row. The view binding's root serves as the RecyclerView item view, and
 * the binding is kept and exposed so an adapter can set the row's contents.
 */
package com.bl.function.trade.store.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutFeedPromotionBinding;

public class FeedPromotionViewHolder extends RecyclerView.ViewHolder {
    private CsLayoutFeedPromotionBinding binding;

    public FeedPromotionViewHolder(CsLayoutFeedPromotionBinding binding){
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutFeedPromotionBinding getBinding() {
        return binding;
    }
}
