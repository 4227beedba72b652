/*
 * Closes open swipe menus in a list whose rows contain SwipeMenuLayout: on every finger-down the
 * touched row is found and every other attached row is searched for open menus, which slide shut;
 * the touch itself then goes on to normal RecyclerView handling.
 */
package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * 行内带侧滑菜单（SwipeMenuLayout）的列表：按下新的一行时，收起其他已展开的行。
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Null when the finger lands outside all rows, and then every row is closed.
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != touched) {
                    closeMenus(child);
                }
            }
        }
        // Closing menus never intercepts the gesture; the result is RecyclerView's own.
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Depth-first search through nested groups; it stops at a SwipeMenuLayout and does not look
     * inside it.
     */
    private static void closeMenus(View view) {
        if (view instanceof SwipeMenuLayout) {
            // A non-zero horizontal scroll means the menu is at least partly open; closed menus
            // are left alone.
            if (view.getScrollX() != 0) {
                ((SwipeMenuLayout) view).smoothClose();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                closeMenus(group.getChildAt(i));
            }
        }
    }
}
