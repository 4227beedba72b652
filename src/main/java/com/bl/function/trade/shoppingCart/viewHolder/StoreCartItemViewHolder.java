/*
 * Wraps the binding of one store cart item layout as a RecyclerView row: the root view becomes the
 * item view, and getBinding lets the adapter fill it.
 */
package com.bl.function.trade.shoppingCart.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutStoreShoppingCartItemBinding;

public class StoreCartItemViewHolder extends RecyclerView.ViewHolder {

    private CsLayoutStoreShoppingCartItemBinding binding;

    public StoreCartItemViewHolder(CsLayoutStoreShoppingCartItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutStoreShoppingCartItemBinding getBinding() {
        return binding;
    }

}
