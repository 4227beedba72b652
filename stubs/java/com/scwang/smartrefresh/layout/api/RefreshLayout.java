// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves (2.x has another package).
// The refresh layout as the app drives it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setEnableLoadMore(boolean enabled);

    /** When true the content takes no touches while a refresh runs. */
    void setDisableContentWhenRefresh(boolean disable);

    void setOnRefreshListener(OnRefreshListener listener);

    /** Starts a refresh as a full pull would: the header opens and the listener is called. */
    void autoRefresh();

    /**
     * Returns void here; in SmartRefreshLayout 1.x these setters and finishRefresh methods return
     * the RefreshLayout for chaining.
     */
    void finishRefresh();

    /** Finishes the refresh after the given milliseconds. */
    void finishRefresh(int delayed);

    void finishRefresh(boolean success);
}
