/*
 * AppBarLayout behavior that remembers the sign of the latest nested pre-scroll and applies it at
 * fling time: both onNestedPreScroll overloads record isScrollingDown, then onNestedFling flips
 * velocityY to agree with it and may override the consumed flag for RecyclerView targets before
 * handing off to the default fling.
 */
package com.bl.toolkit.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Fling behavior that aligns fling direction with the last pre-scroll direction.
 */
public class ScrollDirectionFlingBehavior extends AppBarLayout.Behavior {

    /**
     * False until the first pre-scroll arrives, so a positive fling velocity that comes earlier is
     * flipped negative.
     */
    private boolean isScrollingDown;

    public ScrollDirectionFlingBehavior(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout,
            AppBarLayout child,
            View target,
            float velocityX,
            float velocityY,
            boolean consumed) {

        // reverse the velocity when its sign disagrees with the last scroll direction
        if ((velocityY > 0 && !isScrollingDown) || (velocityY < 0 && isScrollingDown)) {
            // The velocity sign is forced to match isScrollingDown; velocityY of 0 is left
            // unchanged.
            velocityY = velocityY * -1;
        }

        // Example: after a pre-scroll with dy = 12, a fling of -800 arrives here as 800 and skips
        // this block; after dy = -12 it stays -800 and enters it.
        if (target instanceof RecyclerView && velocityY < 0) {
            RecyclerView recyclerView = (RecyclerView) target;
            // For an upward fling, it counts as consumed only when the first visible item's
            // adapter position is beyond 3.
            consumed = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > 3;
        }

        // The caller's consumed value passes through unchanged except in the upward RecyclerView
        // case above, where it is replaced.
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
            AppBarLayout child,
            View target,
            int dx,
            int dy,
            int[] consumed) {

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

        // Updated after super so the direction always reflects the most recent pre-scroll.
        isScrollingDown = dy > 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
            AppBarLayout child,
            View target,
            int dx,
            int dy,
            int[] consumed,
            int type) {

        // This typed overload receives both touch and non-touch pre-scrolls, so a momentum scroll
        // also updates the direction.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

        // Updated after super so the direction always reflects the most recent pre-scroll.
        isScrollingDown = dy > 0;
    }
}
