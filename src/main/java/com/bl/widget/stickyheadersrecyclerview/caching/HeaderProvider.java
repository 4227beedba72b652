package com.bl.widget.stickyheadersrecyclerview.caching;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Provides header views given an associated adapter position.
 */
public interface HeaderProvider {

    /**
     * Gets the view for the given position. RecyclerView may re-use the returned
     * view for other positions as well.
     */
    View getHeader(RecyclerView parent, int position);

    /**
     * Notify the implementor, that data set changed and internal states may be invalidated
     */
    void invalidate();

}
