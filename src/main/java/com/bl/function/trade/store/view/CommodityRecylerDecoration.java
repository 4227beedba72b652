/*
 * Grid spacing that assumes every item takes one span, since the column is taken as position
 * modulo spanCount.
 */
package com.bl.function.trade.store.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 商品网格的间距：每列之间、每行之间以及左右两边都留出 space 像素。
 */
public class CommodityRecylerDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;

    public CommodityRecylerDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // 每个格子分摊左右间距，使各列宽度一致
        outRect.left = space - column * space / spanCount;
        // With space 30 and spanCount 3, left/right are 30/10, 20/20 and 10/30. Every cell gives
        // up 40 px, and each gap between cells adds up to 30.
        outRect.right = (column + 1) * space / spanCount;
        // Only the first row gets a top gap. Every row gets a bottom gap, which separates the
        // rows.
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
