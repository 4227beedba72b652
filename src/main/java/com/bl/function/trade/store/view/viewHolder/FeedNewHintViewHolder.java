/*
 * A RecyclerView holder whose item view is the root of the follow-recommend layout binding. It
 * keeps that binding so the adapter can fill the row's views directly.
 */
package com.bl.function.trade.store.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutFeedFollowRecommendBinding;

public class FeedNewHintViewHolder extends RecyclerView.ViewHolder {
    private CsLayoutFeedFollowRecommendBinding binding;
    public FeedNewHintViewHolder(CsLayoutFeedFollowRecommendBinding binding){
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutFeedFollowRecommendBinding getBinding() {
        return binding;
    }

}
