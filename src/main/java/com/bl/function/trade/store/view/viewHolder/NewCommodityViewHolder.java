/*
 * Holds a RecyclerView row backed by the version-two commodity feed layout binding. Its root is
 * passed up as the item view, and the binding is kept for the adapter.
 */
package com.bl.function.trade.store.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutCommodityFeedV2Binding;

public class NewCommodityViewHolder extends RecyclerView.ViewHolder {
    private CsLayoutCommodityFeedV2Binding binding;
    public NewCommodityViewHolder(CsLayoutCommodityFeedV2Binding binding){
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutCommodityFeedV2Binding getBinding() {
        return binding;
    }

}
