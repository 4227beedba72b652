/*
 * Shows an inflated placeholder in place of the list whenever the adapter is missing or has no
 * items. An observer on the current adapter calls checkEmpty on change, insert and remove
 * notifications, and setAdapter and setEmptyView call it as well. checkEmpty inflates the
 * placeholder once, lazily, adds it as the next sibling in the parent and then switches visibility
 * between the two views. The listener can configure the placeholder whether it is registered
 * before or after inflation.
 */
package com.bl.function.user.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表为空时显示空视图的 RecyclerView。
 * 空视图由 setEmptyView 给出的布局生成，放在本控件的父布局中、本控件之后，布局参数与本控件相同
 */
public class BLRecyclerView extends RecyclerView {

    /**
     * Zero means no placeholder is configured, and checkEmpty never inflates while it is zero.
     */
    private int emptyViewLayoutId;
    private View emptyView;
    private OnSetEmptyViewListener onSetEmptyViewListener;

    /**
     * Only change, insert and remove notifications trigger a recheck; range-changed and move
     * notifications leave the item count as it was.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public BLRecyclerView(@NonNull Context context) {
        super(context);
    }

    public BLRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BLRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnSetEmptyViewListener {
        /**
         * 空视图生成后回调，可在此设置其内容
         */
        void onSetEmptyView(View view);
    }

    public void setOnSetEmptyViewListener(OnSetEmptyViewListener listener) {
        this.onSetEmptyViewListener = listener;
        // Fires at once when the placeholder already exists, so a listener set late still gets to
        // configure it.
        if (emptyView != null && listener != null) {
            listener.onSetEmptyView(emptyView);
        }
    }

    /**
     * @param layoutId 空视图的布局
     */
    public void setEmptyView(int layoutId) {
        // Setting the same layout again does nothing, which keeps the existing placeholder and any
        // content the listener put on it.
        if (emptyViewLayoutId == layoutId) {
            return;
        }
        emptyViewLayoutId = layoutId;
        // Takes the old placeholder out of the hierarchy before dropping the reference, otherwise
        // it would stay in the parent beside the next one inflated.
        if (emptyView != null && emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyView = null;
        checkEmpty();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Rechecks at once because the new adapter may already be empty or full, with no
        // notification coming.
        checkEmpty();
    }

    private void checkEmpty() {
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        // Inflates only when the list is empty, nothing is inflated yet, a layout is set and this
        // view sits in a ViewGroup parent; before it is attached, nothing happens until a later
        // check.
        if (empty && emptyView == null && emptyViewLayoutId != 0 && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            emptyView = LayoutInflater.from(getContext()).inflate(emptyViewLayoutId, parent, false);
            // Copies this view's layout params so the placeholder takes the same space the list
            // would.
            if (getLayoutParams() != null) {
                emptyView.setLayoutParams(getLayoutParams());
            }
            // Inserted right after this view, so in a linear parent it appears in the list's
            // place.
            parent.addView(emptyView, parent.indexOfChild(this) + 1);
            if (onSetEmptyViewListener != null) {
                onSetEmptyViewListener.onSetEmptyView(emptyView);
            }
        }
        if (emptyView != null) {
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            // Once a placeholder exists, the list itself is hidden while empty; without one, this
            // view's visibility is never touched.
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
