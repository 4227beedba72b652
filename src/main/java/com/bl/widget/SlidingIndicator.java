/*
 * Horizontal row of indicator views where at most one is selected after a selecting call.
 * setIndicators appends the views with shared layout params, gives id-less views a generated id
 * and adds to indicatorCount, so calling it again extends the row. setSelected treats its argument
 * as a child index, not a view id.
 */
package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class SlidingIndicator extends LinearLayout {

    private int indicatorCount;

    public SlidingIndicator(Context context) {
        super(context);
    }

    public SlidingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicators(List<View> indicators, LinearLayout.LayoutParams params) {
        for (View view : indicators) {
            if (view.getId() == 0) {
                // View ids of 0 are replaced with a generated one.
                view.setId(generateViewId());
            }
            addView(view, params);
            this.indicatorCount++;
        }
    }

    public void setSelected(int viewId, boolean isSelected) {
        // Only the upper bound is checked; a negative index reaches getChildAt, which returns
        // null, and the setSelected call then throws a NullPointerException.
        if(viewId >= indicatorCount) {
            throw new IllegalArgumentException("The input index can not be greater than the indicator count");
        }
        // Deselecting touches only the given child and leaves the others as they are.
        if(!isSelected) {
            getChildAt(viewId).setSelected(isSelected);
            return;
        }
        for(int i=0; i < indicatorCount; i++) {
            getChildAt(i).setSelected(false);
        }
        getChildAt(viewId).setSelected(isSelected);
    }
}
