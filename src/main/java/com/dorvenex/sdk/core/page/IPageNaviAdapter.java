/*
 * Supplies a page id and a parameter string through two plain getters.
 */
package com.dorvenex.sdk.core.page;

public interface IPageNaviAdapter {
	
    String getPageId();

    String getParams();

}
