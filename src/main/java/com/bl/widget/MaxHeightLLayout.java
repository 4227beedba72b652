package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bl.util.DisplayUtils;

/**
 * LinearLayout whose height is capped at a fraction of the screen height, 0.618 by default.
 */
public class MaxHeightLLayout extends LinearLayout {
    private float heightRatio;
    private int maxHeight;

    public MaxHeightLLayout(Context context) {
        super(context);
        init(null);
    }

    public MaxHeightLLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MaxHeightLLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        heightRatio = 0.618f;
        maxHeight = (int) (DisplayUtils.ScreenHeight * heightRatio);
    }

    /**
     * Set height ratio
     * @param heightRatio the new height ratio
     */
    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        // The ratio is not range-checked. A value above 1 allows heights taller than the screen.
        maxHeight = (int) (DisplayUtils.ScreenHeight * heightRatio);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            measuredHeight = maxHeight;
        }
        // Always measures AT_MOST, even when the parent gave EXACTLY, so the layout can come out
        // shorter than the given height. An UNSPECIFIED height is limited by the maximum height only.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(measuredHeight, maxHeight), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
