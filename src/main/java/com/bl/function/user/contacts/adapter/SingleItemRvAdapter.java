/*
 * Specializes the multi-type adapter for lists with a single row kind. The constructor registers
 * one delegate that accepts every item and passes layout and binding calls back to this adapter's
 * abstract methods, so subclasses implement only getLayout and onBind.
 */
package com.bl.function.user.contacts.adapter;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class SingleItemRvAdapter<T> extends MultiItemRVAdapter<T> {

    public SingleItemRvAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public SingleItemRvAdapter(Context context, List<T> list) {
        super(context, list);
        // Registered once per adapter, so every item maps to view type 0.
        addItemDelegate(new ItemDelegate<T>() {
            @Override
            public int getLayout() {
                return SingleItemRvAdapter.this.getLayout();
            }

            @Override
            public void onBind(ViewDataBinding viewDataBinding, T data, BaseViewHolder holder, int position) throws Exception {
                SingleItemRvAdapter.this.onBind(viewDataBinding, data, holder, position);
            }

            @Override
            protected void onBind(ViewDataBinding viewDataBinding, T data, BaseViewHolder holder, int position, List<Object> payloads) throws Exception {
                SingleItemRvAdapter.this.onBind(viewDataBinding, data, holder, position, payloads);
            }

            @Override
            public boolean applyFor(T data, int position) {
                // Accepting all items means getItemViewType never throws its no-layout exception
                // for this adapter.
                return true;
            }
        });

    }

    public abstract int getLayout();

    public abstract void onBind(ViewDataBinding viewDataBinding, T data, BaseViewHolder holder, int position) throws Exception;

    /**
     * Payload binds do nothing unless a subclass overrides this; the base adapter still flushes
     * the bindings afterwards.
     */
    public void onBind(ViewDataBinding viewDataBinding, T data, BaseViewHolder holder, int position, List<Object> payloads) throws Exception {}
}
