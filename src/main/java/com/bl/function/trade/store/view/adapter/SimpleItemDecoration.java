/*
 * Adds a 10dp right gap after every item except the last. With three items, positions 0 and 1 get
 * the gap and position 2 gets none; a view with no adapter position (-1) also gets none.
 */
package com.bl.function.trade.store.view.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.util.DisplayUtils;

/**
 * 横向列表项之间留 10dp 间距，最后一项右侧不留。
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getItemCount() - 1) {
            outRect.right = DisplayUtils.dip2px(10);
        }
    }
}
