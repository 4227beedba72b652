/*
 * Adds an 8 dp gap between grid cells: each item gets a right offset unless it is in the last
 * column and a bottom offset unless it is in the last row, so the grid's outer edges get no gap.
 * It assumes a GridLayoutManager with each item taking one span, since rows and columns are
 * derived from the adapter position and span count alone.
 */
package com.bl.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.util.DisplayUtils;

public class SimpleGridItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;

    public SimpleGridItemDecoration() {
        this.dividerHeight = DisplayUtils.dip2px(8);
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        if (isLastRow(position, parent)) {
            if (!isLastColumn(position, parent)) {
                outRect.right = dividerHeight;
            }
        } else {
            if (isLastColumn(position, parent)) {
                outRect.bottom = dividerHeight;
            } else {
                outRect.right = dividerHeight;
                outRect.bottom = dividerHeight;
            }
        }
    }

    /**
     * Example: 10 items in 3 columns leaves a remainder, so the last row starts at 9; with 9 items
     * it starts at (3-1)*3 = 6.
     */
    private boolean isLastRow(int position, RecyclerView parent) {
        int columns = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int itemCount = parent.getAdapter().getItemCount();
        if (itemCount % columns == 0) {
            return position >= ((itemCount / columns) - 1) * columns;
        } else {
            return position >= (itemCount / columns) * columns;
        }
    }

    private boolean isLastColumn(int position, RecyclerView parent) {
        int columns = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // With 3 columns this is true for positions 2, 5 and 8.
        return (position + 1) % columns == 0;
    }
}
