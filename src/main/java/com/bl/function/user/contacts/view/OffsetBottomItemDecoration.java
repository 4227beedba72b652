/*
 * Adds a fixed bottom gap below the last adapter item only, converting the dp constant to pixels
 * each time offsets are computed.
 */
package com.bl.function.user.contacts.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.util.DisplayUtils;

/**
 * 列表最后一项下方留出空白
 */
public class OffsetBottomItemDecoration extends RecyclerView.ItemDecoration {

    private static final int BOTTOM_OFFSET_DP = 20;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION occurs for views being removed; comparing with state.getItemCount() uses the
        // count of the current layout pass, so the gap moves down when items are appended.
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.bottom = DisplayUtils.dip2px(BOTTOM_OFFSET_DP);
        }
    }
}
