/*
 * Wraps the data binding of the empty-page layout as a RecyclerView row: the binding's root
 * becomes the item view, and the binding is kept for the adapter.
 */
package com.bl.function.trade.shoppingCart.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding;

public class CloudStoreEmptyViewHolder extends RecyclerView.ViewHolder {

    private CsLayoutEmptyPageBinding binding;

    public CloudStoreEmptyViewHolder(CsLayoutEmptyPageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutEmptyPageBinding getBinding() {
        return binding;
    }
}
