/*
 * A ViewPager whose finger swiping can be switched off. While scrollable is false, both intercept
 * and touch handling return false, so the pager neither takes nor consumes the gesture. Only touch
 * input is gated, and page changes made from code still go through.
 */
package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class AdjustableViewPager extends ViewPager {

    /**
     * Defaults to true, so the pager behaves like a plain ViewPager until setScrollable(false) is
     * called.
     */
    private boolean scrollable = true;

    public AdjustableViewPager(Context context) {
        super(context);
    }

    public AdjustableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!scrollable) return false;
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!scrollable) return false;
        return super.onInterceptTouchEvent(motionEvent);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
