/*
 * Runs as a CoordinatorLayout behavior. Each time a dependency changes, it paints its child with
 * the cs_red_light colour and reports the child as changed. It accepts nested scrolls only when
 * the axes are exactly vertical. It logs pre-scroll distances and stop events but otherwise keeps
 * the default handling.
 */
package com.bl.toolkit.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.bl.cloudstore.R;

public class CMSNavigationBehavior extends CoordinatorLayout.Behavior<View> {
    private static final String TAG = "CMSNavigationBehavior";

    public CMSNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The colour is set again on every dependency change, and returning true tells the parent
        // that the child changed.
        child.setBackgroundColor(child.getContext().getResources().getColor(R.color.cs_red_light));
        return true;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        Log.d(TAG, "onNestedPreScroll:" + dy);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        Log.d(TAG, "onStopNestedScroll:");
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int nestedScrollType) {
        // Exact equality rejects a scroll that reports both axes, for example SCROLL_AXIS_VERTICAL
        // | SCROLL_AXIS_HORIZONTAL.
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }
}
