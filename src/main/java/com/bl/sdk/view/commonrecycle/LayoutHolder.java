/*
 * Keeps one item's layout id and, once provideBinding has run, the parent and the binding inflated
 * from that layout; RecyclerViewInflater creates one per item hash code.
 */
package com.bl.sdk.view.commonrecycle;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 类描述： Bindingholder
 */

final class LayoutHolder {
    /*viewGroup*/
    private ViewGroup mParent;
    /*dataBinding*/
    private ViewDataBinding mDataBinding = null;
    /* itemID*/
    private int mType;
    /* Item*/
    private final IItem mItem;

    LayoutHolder(IItem item) {
        this.mType = item.getLayoutId();
        this.mItem = item;
    }

    /**
     * Each call inflates a new binding and replaces the stored one.
     */
    ViewDataBinding provideBinding(ViewGroup parent) {
        this.mParent = parent;
        this.mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mItem.getLayoutId(), parent, false);
        return mDataBinding;
    }


    public ViewDataBinding getBinding() {
        return mDataBinding;
    }

}
