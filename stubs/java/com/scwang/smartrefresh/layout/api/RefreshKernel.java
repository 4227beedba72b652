// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves (2.x has another package).
// The layout as its header sees it when it is set up (onInitialized); the app's headers keep nothing of it.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares no methods here, unlike SmartRefreshLayout's kernel, through which a header can move
 * and drive the layout.
 */
public interface RefreshKernel {
}
