/*
 * Callback interface with one argument-free method, fired when the IM product button is clicked.
 */
package com.bl.function.message.im.view.listener;

public interface OnClickIMProductBtnListener {
	void click();
}
