/*
 * Describes one row kind for the multi-type adapter: the layout to inflate, a test that picks the
 * items it renders, and how to bind them; the payload overload does nothing unless overridden.
 */
package com.bl.function.user.contacts.adapter;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class ItemDelegate<T> {


    protected abstract int getLayout();

    protected abstract boolean applyFor(T data, int position);

    protected abstract void onBind(ViewDataBinding viewDataBinding, T data, BaseViewHolder holder, int position) throws Exception;

    protected void onBind(ViewDataBinding viewDataBinding, T data, BaseViewHolder holder, int position, List<Object> payloads) throws Exception {

    }
}
