package com.bl.listview;

import android.view.View;

/**
 * Simple Interface which allows PullToRefresh to access the 'setEmptyView'
 * method on AdapterView's, so that we can enable Pull-to-Refresh capabilities.
 * 
 * @hide
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Calls upto AdapterView.setEmptyView()
	 * 
	 * @param emptyView
	 *            - Empty View to set
	 */
	public void setEmptyView(View emptyView);

	/**
	 * Should call PullToRefreshBase.setEmptyView() which will then
	 * automatically call through to setEmptyView() via
	 * {@link #setEmptyView(View)}
	 * 
	 * @param emptyView
	 *            - Empty View to set
	 */
	public void setEmptyViewInternal(View emptyView);

}
