/*
 * FrameLayout whose own touch handling refuses move events. dispatchTouchEvent simply calls the
 * default dispatch, so children still get events first.
 */
package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Function: 控制嵌套的recycleView 不能滑动
 */
public class ForbidScrollFrameLayout extends FrameLayout {

    public ForbidScrollFrameLayout(@NonNull Context context) {
        super(context);
    }

    public ForbidScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ForbidScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every action except ACTION_MOVE. Example: ACTION_DOWN reaching this
        // view returns true, so the view claims the gesture, while ACTION_MOVE returns false and
        // is not consumed here.
        return event.getAction() != MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
