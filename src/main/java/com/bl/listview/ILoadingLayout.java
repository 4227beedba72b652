package com.bl.listview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Interface that defines Loading Layout View
 * 
 * 
 */
public interface ILoadingLayout {

	/**
	 * Set the label shown when the user has pulled the Layout enough to refresh
	 * 
	 * @param releaseLabel
	 *            - Label
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set the label shown when the user is pulling, but has not pulled far
	 * enough yet to refresh.
	 * 
	 * @param pullLabel
	 *            - Label
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * Set the Drawable to display in the ImageView.
	 * 
	 * @param imageDrawable
	 *            - Drawable to display
	 */
	public void setLoadingDrawable(Drawable imageDrawable);

	/**
	 * Set the label shown when the Layout is currently refreshing
	 * 
	 * @param refreshingLabel
	 *            - Label
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Set the label shown to indicate when the Layout was last refreshed.
	 * 
	 * @param label
	 *            - Label
	 */
	public void setLastUpdatedLabel(CharSequence label);

	/**
	 * Sets the Typeface for all text elements (labels/etc) displayed in this
	 * Layout
	 * 
	 * @param tf
	 *            - Typeface
	 */
	public void setTextTypeface(Typeface tf);

}
