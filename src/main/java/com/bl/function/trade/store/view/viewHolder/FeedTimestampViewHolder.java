/*
 * Holds a RecyclerView row built from the history-hint layout binding. The root becomes the item
 * view, and the binding stays available through getBinding for adapters.
 */
package com.bl.function.trade.store.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutFeedHistoryHintBinding;

public class FeedTimestampViewHolder extends RecyclerView.ViewHolder {
    private CsLayoutFeedHistoryHintBinding binding;

    public FeedTimestampViewHolder(CsLayoutFeedHistoryHintBinding binding){
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutFeedHistoryHintBinding getBinding() {
        return binding;
    }
}
