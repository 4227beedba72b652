/*
 * Callback interface that hands an implementer the new guide word string to apply.
 */
package com.bl.function.message.im.view.listener;

public interface OnChangeGuideListener {
	void changeGuide(String imGuideWord);
}
