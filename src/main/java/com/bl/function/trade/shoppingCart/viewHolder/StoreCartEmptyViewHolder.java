/*
 * Holds the data-binding object for the shopping cart's empty-page layout, so a RecyclerView
 * adapter can show that layout as a row and reach its views through getBinding.
 */
package com.bl.function.trade.shoppingCart.viewHolder;

import android.support.v7.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutShoppingCartEmptyPageBinding;

public class StoreCartEmptyViewHolder extends RecyclerView.ViewHolder {

    public CsLayoutShoppingCartEmptyPageBinding getBinding() {
        return binding;
    }

    private CsLayoutShoppingCartEmptyPageBinding binding;

    public StoreCartEmptyViewHolder(CsLayoutShoppingCartEmptyPageBinding itemView) {
        super(itemView.getRoot());
        binding = itemView;
    }
}
