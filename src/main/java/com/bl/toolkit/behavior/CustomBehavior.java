/*
 * Adds three things to the standard AppBarLayout behaviour. On each finger-down it stops any
 * running fling through a private scroller read by reflection. After a downward finger drag it
 * swallows a fling that starts in the opposite direction. It also ends non-touch nested scrolls
 * once the bar is fully expanded or collapsed. isConsume, lastDy and lastType carry state from one
 * onNestedPreScroll call to the next, and onStopNestedScroll clears isConsume.
 */
package com.bl.toolkit.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {

    private static final String TAG = "CustomBehavior";

    /**
     * Once set, every pre-scroll is fully consumed until onStopNestedScroll runs.
     */
    private boolean isConsume = false;

    private int lastDy;

    private int lastType;

    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OverScroller mscroller;

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent event) {

        // 按下时取到父类的scroller并停止其惯性滚动
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mscroller == null) {
                // If the field is not found the result stays null, and the lookup is tried again
                // on the next ACTION_DOWN.
                Object object = getSuperSuperField(this, "scroller");
                if(object instanceof OverScroller){
                    Log.d("CMSPanicBuyingComponent", "scroller instanceof OverScroller");
                    mscroller = (OverScroller) object;
                }
            }
            // Stops any running fling on every ACTION_DOWN once the scroller is known.
            if (mscroller != null) {
                mscroller.abortAnimation();
            }
        }

        return super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        Log.d(TAG, "onTouchEvent --> " + ev.getAction());
        return super.onTouchEvent(parent, child, ev);
    }

    // 通过反射读取第三层父类中声明的私有字段
    private Object getSuperSuperField(Object obj, String fieldName) {
        Object result = null;
        try {
            // Walks three steps up from the runtime class, so a subclass of CustomBehavior would
            // shift the chain and search a different ancestor.
            Field field = obj.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            result = field.get(obj);

        } catch (NoSuchFieldException e) {
            Log.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.getMessage());
        }
        // Returns null when either caught exception occurs.
        return result;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        Log.d(TAG, "onNestedScroll: dyConsumed => " + dyConsumed + "；dyUnconsumed => " + dyUnconsumed + "；type => " + type);
        // Uses the leftover distance that the scrolling view could not take.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        Log.d(TAG, "onNestedPreScroll: dy => " + dy + "；type => " + type);
        // 手指向下滑动后接着出现反向的惯性滚动时，吞掉本次嵌套滚动剩余的距离
        if (isConsume
            || (dy > 0 && lastDy < 0 && type == ViewCompat.TYPE_NON_TOUCH && lastType == ViewCompat.TYPE_TOUCH)) {
            consumed[1] = dy;
            isConsume = true;
        }
        // The previous values are recorded on every call, consumed or not, so the next call
        // compares against the latest event.
        lastDy = dy;
        lastType = type;
        // When consuming, both the default app bar handling and the end-of-range check are
        // skipped.
        if (isConsume)
            return;

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        // Only flings are stopped, so finger drags never end early here.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int currentOffset = getTopAndBottomOffset();
            // An offset of 0 means fully expanded and -totalScrollRange means fully collapsed.
            // Example: with a range of 300, offset -300 and dy = 15, the fling is stopped.
            if ((dy < 0 && currentOffset == 0)
                    || (dy > 0 && currentOffset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        Log.d(TAG, "onStopNestedScroll type => " + type);

        // Cleared before the default handling so that the next gesture starts without swallowing.
        isConsume = false;

        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
