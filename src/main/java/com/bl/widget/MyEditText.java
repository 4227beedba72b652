/*
 * Guesses when the soft keyboard shows or hides from how far its own on-screen top moves between
 * draws, and reports this through LayoutChangeListener with an estimated keyboard height. The
 * listener must be set before the first draw, because onDraw calls it without a null check.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.EditText;

import com.bl.util.DisplayUtils;

public class MyEditText extends EditText {
    /**
     * Evaluated before the view is laid out, while getHeight() is still 0, so tracking starts at
     * the full screen height.
     */
    private int locationY = DisplayUtils.ScreenHeight-getHeight();
    private int minY = 0;
    private boolean isFirst=true;
    LayoutChangeListener mImeUiChangeListener;


    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // A move back down to the bottom edge, once a raised position is known, reports closed;
        // the computed height is then 0.
        if (location[1]>locationY&&location[1]==DisplayUtils.ScreenHeight-getHeight()&&minY!=0) {
            mImeUiChangeListener.onImeUiChange(false,DisplayUtils.ScreenHeight-location[1]-getHeight());
        } else if (location[1]<locationY&&location[1]==minY) {
            // Example: with a screen of 2000, a field height of 100 and its top at 1200, the
            // reported height is 2000-1200-200 = 700.
            mImeUiChangeListener.onImeUiChange(true,DisplayUtils.ScreenHeight-location[1]-getHeight()*2);
        } else if(location[1]==locationY&&location[1]!=DisplayUtils.ScreenHeight-getHeight()){
            // A position that stays the same above the bottom edge is recorded as the raised
            // position; only the first such record is reported.
            minY=location[1];
            if(isFirst){
                isFirst=false;
                mImeUiChangeListener.onImeUiChange(false,DisplayUtils.ScreenHeight-location[1]-getHeight()*2);
            }

        }
        locationY = location[1];
    }

    public void setOnLayoutChangeListener(LayoutChangeListener listener) {
        mImeUiChangeListener = listener;
    }

    public interface LayoutChangeListener {
        /**
         *
         * @param isPopup isPopup = true, 键盘弹出, 否则收起
         */
        void onImeUiChange(boolean isPopup,int keyboardHeight);
    }
}
