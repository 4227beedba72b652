/*
 * LinearLayout that accepts a TextView through addView(View) only if its estimated width fits in
 * the space left, and drops other views passed that way. totalContentWidth tracks left padding
 * plus every accepted child width plus one divider width before each child after the first;
 * removeAllViews resets it. The fit check reads getMeasuredWidth, so children should be added
 * after the container has been measured; before that the measured width is 0 and children are
 * dropped.
 */
package com.bl.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class SingleLineTextViewContainer extends LinearLayout {

    private int interval;

    private int totalContentWidth;

    public SingleLineTextViewContainer(Context context) {
        super(context);
        init();
    }

    public SingleLineTextViewContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleLineTextViewContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SingleLineTextViewContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        if (null != getDividerDrawable()) {
            // Read only at construction, so a divider set later is not counted; stays 0 when there
            // is no divider.
            interval = getDividerDrawable().getIntrinsicWidth();
        }
        totalContentWidth = getPaddingLeft();
    }

    @Override
    public void addView(View child) {
        int widthEnableCompareTo;
        if (getChildCount() > 0) {
            // After the first child a divider will precede the new one, so its width is taken from
            // the space left.
            widthEnableCompareTo = getMeasuredWidth() - getPaddingRight() - totalContentWidth - interval;
        } else {
            widthEnableCompareTo = getMeasuredWidth() - getPaddingRight() - totalContentWidth;
        }
        if (child instanceof TextView) {
            TextView textView = (TextView) child;
            float contentWidthEnablePlus;
            // Estimated width: text measured with the view's paint plus horizontal padding, plus
            // the left compound drawable and its padding; e.g. text 80, padding 10 + 10, drawable
            // 16, drawable padding 4 gives 120.
            contentWidthEnablePlus = textView.getPaint().measureText(textView.getText().toString()) + textView.getPaddingLeft() + textView.getPaddingRight();
            Drawable drawable = textView.getCompoundDrawables()[0];
            if (drawable != null) {
                contentWidthEnablePlus += drawable.getIntrinsicWidth() + textView.getCompoundDrawablePadding();
            }
            if (widthEnableCompareTo >= contentWidthEnablePlus) {
                super.addView(child);
                // 非首个子视图前有分隔线
                if (getChildCount() > 1) {
                    totalContentWidth += contentWidthEnablePlus + interval;
                } else {
                    totalContentWidth += contentWidthEnablePlus;
                }
            }
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        totalContentWidth = getPaddingLeft();
    }
}
