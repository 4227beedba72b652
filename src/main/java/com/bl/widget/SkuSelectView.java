/*
 * List view that shows SKU spec choices through a PopupSpecsAdapter. refreshView fills
 * skuSelectIds through SkuUtils.skuCollection on the first call with non-null data, then builds a
 * fresh adapter on every call from the categories, that map, the skus and the given attrs.
 * isSelectedAll and getSelectedAttrs delegate to the current adapter and return false or null
 * until refreshView has set one.
 */
package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bl.function.trade.store.view.adapter.PopupSpecsAdapter;
import com.bl.util.SkuUtils;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicCategory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品SKU选择控件
 */
public class SkuSelectView extends MyListView {

    private PopupSpecsAdapter adapter;

    private WeakReference<Context> mContext;
    private List<String[]> skuList;
    private List<BLSDynamicAttributes> selectedAttrs;
    private Map<String, BLSDynamicCategory> skuSelectIds;

    public SkuSelectView(Context context) {
        super(context);
        init(context);
    }

    public SkuSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkuSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = new WeakReference<Context>(context);
        skuList = new ArrayList<>();
        selectedAttrs = new ArrayList<>();
        skuSelectIds = new HashMap<>();
    }

    public void refreshView(List<BLSDynamicCategory> categoryList,
                            List<String[]> skus,
                            List<BLSDynamicAttributes> attrs) {
        // Null categories or skus leave the current adapter in place.
        if (categoryList == null || skus == null) {
            return;
        }
        // The map is filled only while empty, so later calls with different skus reuse the map
        // built from the first list.
        if (skuSelectIds.isEmpty()) {
            SkuUtils.skuCollection(skuSelectIds, skus, null, null);
        }
        // A new adapter replaces the old one each call, so selection state held in the previous
        // adapter is not carried over.
        adapter = new PopupSpecsAdapter(mContext.get(), categoryList, skuSelectIds, skus, attrs);
        setAdapter(adapter);
    }

    public boolean isSelectedAll() {
        return adapter == null ? false : adapter.isSelectAll();
    }

    public List<BLSDynamicAttributes> getSelectedAttrs() {
        return adapter == null ? null :
                adapter.getSelectedDynamicAttrs();
    }

    /**
     * Returns the adapter stored by refreshView, null before its first successful call.
     */
    @Override
    public PopupSpecsAdapter getAdapter() {
        return adapter;
    }
}
