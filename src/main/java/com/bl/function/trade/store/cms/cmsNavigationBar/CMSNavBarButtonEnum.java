/*
 * Buttons the navigation bar configuration can switch on, collected by CMSNavigationBarVM.
 */
package com.bl.function.trade.store.cms.cmsNavigationBar;

public enum CMSNavBarButtonEnum {
    SEARCH_BUTTON,
    MEMBER_CODE_BUTTON,
    SCAN_BUTTON
}
