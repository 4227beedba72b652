/*
 * Static helper that hands a delegate to a BGARefreshLayout by calling its setDelegate.
 */
package com.bl.widget.refreshlayout.adapter;

import com.bl.widget.refreshlayout.BGARefreshLayout;

public class BGARefreshLayoutAdapter {

    public static void setDelegate(BGARefreshLayout refreshLayout, BGARefreshLayout.BGARefreshLayoutDelegate delegate) {
        refreshLayout.setDelegate(delegate);
    }
}
