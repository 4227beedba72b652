/*
 * Wraps a data binding in a view holder whose item view is the binding's root, so the adapter can
 * fetch the binding again when binding an item.
 */
package com.bl.sdk.view.commonrecycle;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * 类描述：通用的adapter中的holder
 */

final class BaseHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding mBinding;

    BaseHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public ViewDataBinding getBinding() {
        return mBinding;
    }
}
