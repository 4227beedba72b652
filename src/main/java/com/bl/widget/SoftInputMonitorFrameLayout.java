/*
 * Detects the soft keyboard showing and hiding by comparing each changed layout's bottom edge with
 * the bottom recorded on the first changed layout. That first changed layout only records the
 * baseline and reports nothing. Later changed layouts with a smaller bottom report "shown" with
 * the difference as the height. Layouts whose bottom equals the baseline report "hidden" with the
 * last height. A bottom larger than the baseline is ignored, and the listener is optional.
 */
package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 描述：    监听输入法状态的布局
 */

public class SoftInputMonitorFrameLayout extends ConstraintLayout {
    /**
     * Keyboard-hidden baseline taken from the first changed layout; it is never updated afterward,
     * so later size changes of this view are read as keyboard changes.
     */
    private int initBottom;

    private boolean hasInit;

    /**
     * Holds the last "shown" height and is reused by the "hidden" callback, so it is 0 if a hidden
     * event comes before any shown event.
     */
    private int softInputHeight;//输入法高度


    public interface OnSoftInputStatusChangedListener {
        void onSoftInputStatusChange(boolean isShow, int softInputHeight);
    }

    private OnSoftInputStatusChangedListener onSoftInputStatusChangedListener;

    public void setOnSoftInputStatusChangedListener(OnSoftInputStatusChangedListener onSoftInputStatusChangedListener) {
        this.onSoftInputStatusChangedListener = onSoftInputStatusChangedListener;
    }

    public SoftInputMonitorFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SoftInputMonitorFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftInputMonitorFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.i("sck220", "onLayout: "+ bottom + " "+changed);
        // Layout passes that keep the same bounds are skipped, so repeated relayouts do not fire
        // duplicate events.
        if (changed) {
            if (!hasInit) {
                hasInit = true;
                initBottom = bottom;
            } else {
                // Example: baseline 1920 and new bottom 1100 report shown with height 820.
                if (bottom < initBottom) {
                    //输入法弹出
                    softInputHeight = initBottom - bottom;
                    if (onSoftInputStatusChangedListener != null){
                        onSoftInputStatusChangedListener.onSoftInputStatusChange(true,softInputHeight);
                    }
                } else if (bottom == initBottom){
                    //输入法隐藏
                    if (onSoftInputStatusChangedListener != null){
                        // Passes the height from the most recent shown event, not a fresh
                        // measurement.
                        onSoftInputStatusChangedListener.onSoftInputStatusChange(false,softInputHeight);
                    }
                }
            }
        }
    }
}
