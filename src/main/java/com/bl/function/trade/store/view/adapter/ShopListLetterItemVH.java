/*
 * Keeps a letter row's data binding, whose root view goes to RecyclerView, so ShopListAdapter can
 * set the letter text and top-margin flag on each rebind.
 */
package com.bl.function.trade.store.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutShopListLetterItemBinding;

public class ShopListLetterItemVH extends RecyclerView.ViewHolder {

    CsLayoutShopListLetterItemBinding binding;

    public ShopListLetterItemVH(CsLayoutShopListLetterItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutShopListLetterItemBinding getBinding() {
        return binding;
    }
}
