/*
 * ViewPager whose height follows the natural height of one child, chosen by the current item
 * index. When no child sits at that index, normal ViewPager measuring applies.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    private static final int MATCH_PARENT = 1073742592;
    private int pageCount;
    private int currentPageNumber;
    PointF downP = new PointF();
    PointF curP = new PointF();

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareUI();
    }

    public MyViewPager(Context context) {
        super(context);
        prepareUI();
    }

    private void prepareUI() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size the pager to the height of the current page
        View child = getChildAt(getCurrentItem());
        if(child != null) {
            // An unspecified height lets the child report its full content height at the pager's
            // own width.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // EXACTLY makes the ViewPager measure itself with that fixed height instead of the
            // incoming height spec.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
