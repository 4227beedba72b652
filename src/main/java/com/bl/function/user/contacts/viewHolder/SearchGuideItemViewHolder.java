/*
 * Wraps the data binding of one search result row so the adapter reaches the row's views and
 * variables through getBinding; the binding's root becomes the holder's item view.
 */
package com.bl.function.user.contacts.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutSearchContactItemBinding;

/**
 * 搜索导购结果的条目
 */
public class SearchGuideItemViewHolder extends RecyclerView.ViewHolder {

    private CsLayoutSearchContactItemBinding binding;

    public SearchGuideItemViewHolder(CsLayoutSearchContactItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutSearchContactItemBinding getBinding() {
        return binding;
    }
}
