/*
 * Keeps a shop row's data binding, whose root view goes to RecyclerView, so ShopListAdapter can
 * set the shop, tag text and follow button on each rebind.
 */
package com.bl.function.trade.store.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutShopListShopItemBinding;

public class ShopListShopItemVH extends RecyclerView.ViewHolder {

    private CsLayoutShopListShopItemBinding binding;

    public ShopListShopItemVH(CsLayoutShopListShopItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutShopListShopItemBinding getBinding() {
        return binding;
    }
}
