/*
 * Wraps a data-binding layout as a RecyclerView row holder and adds shortcuts that find child
 * views by resource id. Each lookup is cached, so later setters on the same id skip findViewById.
 * Every setter goes through getView, so an id with no view under this row fails with a
 * NullPointerException.
 */
package com.bl.function.user.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views keyed by resource id, filled lazily by getView; the cache lives as long as the
     * holder, so it stays valid across rebinds of the same row.
     */
    private SparseArrayCompat<View> views;

    private ViewDataBinding viewDataBinding;

    public BaseViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.viewDataBinding = viewDataBinding;
        views = new SparseArrayCompat<>();
    }

    public ViewDataBinding getViewDataBinding() {
        return viewDataBinding;
    }

    /**
     * get view by id
     *
     * @param id resource id
     * @param <T> View's subClass
     * @return view
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // A null entry (never looked up, or not found before) triggers a search under the row's
        // root view, and the result is stored for the next call.
        View view = views.get(id);
        if (null == view) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked: asking for the wrong subclass fails with ClassCastException at
        // the caller's assignment, not here.
        return (T) view;
    }

    /**
     * set view OnClickListener
     *
     * @param id resource id
     * @param listener View.OnClickListener object.
     */
    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }

    public void setBackgroundResource(int id,int backgroundRes){
        getView(id).setBackgroundResource(backgroundRes);
    }
    public void setBackgroundColor(int id,int color){
        getView(id).setBackgroundColor(color);
    }

    public void setText(int id, CharSequence text){
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        TextView textView =(TextView) getView(id);
        textView.setText(text);
    }

    public void setTextColor(int id, int color){
        ((TextView) getView(id)).setTextColor(color);
    }

    public void setClickable(int id, boolean clickable){
        getView(id).setClickable(clickable);
    }


    public void setVisibility(int viewId ,int visible){
        getView(viewId).setVisibility(visible);
    }
}
