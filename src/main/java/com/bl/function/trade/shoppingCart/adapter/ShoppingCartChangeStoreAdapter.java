/*
 * Feeds a list view that lets the user pick among stores that have a shopping cart. It holds a
 * weak reference to the hosting activity, the list of brief store-cart models, and the code of the
 * current store. getView binds each row and compares the row's store code with that code. The
 * matching row shows the current-store label, and every other row shows its cart count instead.
 */
package com.bl.function.trade.shoppingCart.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutShoppingCartChangeStoreItemBinding;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSStoreCartBriefInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartChangeStoreAdapter extends BaseAdapter {

    /**
     * A weak reference keeps the adapter from holding the activity alive. getView dereferences
     * mContext.get() without a check, so rows must only be built while the activity exists.
     */
    private WeakReference<Activity> mContext;

    private List<BLSStoreCartBriefInfo> models;

    private String storeId;

    public ShoppingCartChangeStoreAdapter(Activity context) {
        this.mContext = new WeakReference<>(context);
        models = new ArrayList<>();
    }

    /**
     * This does not call notifyDataSetChanged. Set it before setModels, or visible rows keep their
     * old label until they are bound again.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setModels(List<BLSStoreCartBriefInfo> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView still index the list directly.
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CsLayoutShoppingCartChangeStoreItemBinding binding;
        View v;
        // A new row is inflated and its binding is stored in the tag. A recycled row gets its
        // binding back from that tag, which avoids inflating again.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()), R.layout.cs_layout_shopping_cart_change_store_item,parent,false);
            v = binding.getRoot();
            v.setTag(binding);

        } else {
            binding = (CsLayoutShoppingCartChangeStoreItemBinding) convertView.getTag();
            v = convertView;
        }
        // The light yellow rounded background is set again on every bind. Its corner radius is
        // 50dp converted to pixels.
        binding.currentStoreTv.setBackground(GradientDrawableUtils.getGradientDrawable(mContext.get().getResources().getColor(R.color.cs_common_light_yellow), DisplayUtils.dip2px(50)));
       BLSStoreCartBriefInfo briefInfo = models.get(position);
        binding.setStoreInfo(briefInfo);
        // equals is called on the row's store code, so that code must be non-null. If storeId is
        // null, no row counts as the current store.
        if(briefInfo.getStoreCode().equals(storeId)){
            binding.currentStoreTv.setVisibility(View.VISIBLE);
            binding.shoppingCartCountTv.setVisibility(View.GONE);
        }else {
            binding.currentStoreTv.setVisibility(View.GONE);
            binding.shoppingCartCountTv.setVisibility(View.VISIBLE);
        }

        return v;
    }


}
