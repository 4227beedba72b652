/*
 * Shows a friend-request count as a small red badge with centered white text, and hides itself
 * when there is nothing to show.
 */
package com.bl.function.message.notification.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.bl.cloudstore.R;

/**
 * 好友通知数量红点
 */
public class MyFriendApplicationCountIcon extends AppCompatTextView {

    public MyFriendApplicationCountIcon(Context context) {
        this(context, null);
    }

    public MyFriendApplicationCountIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the badge style (round red background, 11sp white
     * centered text) applies however the view is created.
     */
    public MyFriendApplicationCountIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.cs_shape_round_red);
        setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        setTextColor(getResources().getColor(R.color.cs_white));
        setGravity(Gravity.CENTER);
    }

    public void initMyCount(int count) {
        if (count > 0) {
            setVisibility(VISIBLE);
            // The label is capped at "99+", so 100 or more shows "99+" and 5 shows "5". Zero or a
            // negative count hides the view.
            setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            setVisibility(GONE);
        }
    }
}
