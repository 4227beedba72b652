/*
 * Callbacks for letter touching state and changes to the touched letter.
 */
package com.bl.widget;

public interface OnLettersSlideViewTouchListener {

    void onLetterTouching(boolean touchIsEnded);
    void onLetterChanged(String letter,int linePosition,int strLength);
}
