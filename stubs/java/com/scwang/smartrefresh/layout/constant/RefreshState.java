// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves (2.x has another package).
// The states a pull-to-refresh goes through, told to the header as they change.
package com.scwang.smartrefresh.layout.constant;

/**
 * Lacks the library's load-more states, such as Loading.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}
