/*
 * Wraps the binding of the cart tail layout as a RecyclerView row, using its root view as the item
 * view and exposing the binding to the adapter.
 */
package com.bl.function.trade.shoppingCart.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutShoppingCartTailBinding;

public class StoreCartEndViewHolder extends RecyclerView.ViewHolder {
    private CsLayoutShoppingCartTailBinding binding;

    public StoreCartEndViewHolder(CsLayoutShoppingCartTailBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutShoppingCartTailBinding getBinding() {
        return binding;
    }
}
