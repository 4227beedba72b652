/*
 * Spreads the leftover space of a LinearLayout evenly before, between and after its visible
 * children. After each measure pass it installs a transparent divider whose size along the
 * orientation equals that leftover space divided by the visible child count plus one, and shows it
 * at the beginning, in the middle and at the end.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 均分剩余空间
 */
public class BalanceLinearLayout extends LinearLayout {

    private boolean mFirstSetDivider = true;

    public BalanceLinearLayout(Context context) {
        super(context);
    }

    /**
     * Only this constructor, which is used when inflating from XML, centres the children.
     */
    public BalanceLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public BalanceLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateDivider();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 更新间距
     */
    public void updateDivider() {
        // setDividerDrawable requests another layout, so the divider is rebuilt from the latest
        // measured sizes on each measure pass.
        setDividerDrawable(generateDividerDrawable());
        setShowDividers(SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_END | SHOW_DIVIDER_MIDDLE);
    }

    private GradientDrawable generateDividerDrawable() {
        int width = 0;
        int height = 0;
        if (getOrientation() == HORIZONTAL) {
            width = calculateBalanceInterval();
        } else if (getOrientation() == VERTICAL) {
            height = calculateBalanceInterval();
        }
        // The cross-axis size stays 0, so the divider takes space only along the orientation.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setSize(width, height);
        gradientDrawable.setColor(Color.TRANSPARENT);
        return gradientDrawable;
    }

    /**
     * Children that are invisible or gone add neither size nor count. Example: width 1000 with two
     * visible children of 200 each gives (1000 - 400) / 3 = 200 per gap; if the children are wider
     * than the layout the result is negative.
     */
    private int calculateBalanceInterval() {
        int visibileChildCount = getVisibleChildCount();

        int averageInterval = 0;
        if (getOrientation() == HORIZONTAL) {
            int totalChildWidth = 0;
            for (int i = 0; i < getChildCount(); i++) {
                totalChildWidth += getChildAt(i).getVisibility() == View.VISIBLE ? getChildAt(i).getMeasuredWidth() : 0;
            }
            averageInterval = (int) ((getMeasuredWidth() - totalChildWidth) * 1.0f / (visibileChildCount + 1));
        } else if (getOrientation() == VERTICAL) {
            int totalChildHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                totalChildHeight += getChildAt(i).getVisibility() == View.VISIBLE ? getChildAt(i).getMeasuredHeight() : 0;
            }
            averageInterval = (int) ((getMeasuredHeight() - totalChildHeight) * 1.0f / (visibileChildCount + 1));
        }

        /**
         * 均分剩余间隔
         */
        return averageInterval;
    }


    private int getVisibleChildCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }
}
