/*
 * Makes RecyclerView smooth scrolls finish faster by running a LinearSmoothScroller whose duration
 * grows with distance but is capped for long jumps.
 */
package com.bl.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        RecyclerView.SmoothScroller smoothScroller = new FastLinearSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class FastLinearSmoothScroller extends LinearSmoothScroller {

        public FastLinearSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // A distance of 5000 px or more counts as 2000, so 1000 px takes ceil(30) = 30 ms and
            // 6000 px takes 60 ms. The cap checks only positive dx, so -6000 takes 180 ms.
            if (dx >= 5000) {
                dx = 2000;
            }
            return (int) Math.ceil(Math.abs(dx) * 0.03f);
        }

    }
}
