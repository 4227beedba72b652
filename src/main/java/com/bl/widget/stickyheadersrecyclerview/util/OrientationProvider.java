package com.bl.widget.stickyheadersrecyclerview.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Provides information about the current orientation of the list.
 */
public interface OrientationProvider {

    /**
     * Returns the RecyclerView's layout manager's orientation.
     *
     * @return the RecyclerView layout manager's orientation.
     */
    int getOrientation(RecyclerView recyclerView);

    /**
     * Returns the RecyclerView's layout manager's reverse layout flag.
     *
     * @return the RecyclerView layout manager's reverse layout flag.
     */
    boolean isReverseLayout(RecyclerView recyclerView);

}
