/*
 * Handler the navigation bar binding receives through setOnCMSNavigationBarClickListener, with one
 * method per bar action.
 */
package com.bl.function.trade.store.cms.cmsNavigationBar;

/**
 * 拦截CMS navigation bar 中各个button 的点击事件
 */
public interface OnCMSNavigationBarClickListener {
    void back();

    void navigateToSearch();

    void navigateToScan();

    void navigateToQRCode();

    void navigateToStoreList();
}
