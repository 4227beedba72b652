/*
 * Wraps the binding of a disabled cart item layout as a RecyclerView row: its root becomes the
 * item view, and getBinding lets the adapter fill it.
 */
package com.bl.function.trade.shoppingCart.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutDisabledShoppingCartItemBinding;

public class StoreCartDisabledItemViewHolder extends RecyclerView.ViewHolder {
    CsLayoutDisabledShoppingCartItemBinding binding;
    public StoreCartDisabledItemViewHolder(CsLayoutDisabledShoppingCartItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutDisabledShoppingCartItemBinding getBinding() {
        return binding;
    }
}
