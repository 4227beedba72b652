/*
 * Reimplements RecyclerView's touch interception so the list only takes over a gesture once
 * movement passes the touch slop along an axis its layout manager can scroll. It records the
 * tracked pointer's start point on down and pointer-down events. On later moves it compares the
 * position against that start, and only then asks the base class whether to intercept. It ignores
 * requestDisallowInterceptTouchEvent from children and keeps its own slop in step with
 * setScrollingTouchSlop.
 */
package com.bl.sdk.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 垂直滑动，阻塞横向滑动
 */

public class VerticalRecyclerView extends RecyclerView {
    /**
     * Pointer whose start point is held in mInitialTouchX/Y; each down or pointer-down replaces
     * it.
     */
    private int mScrollPointerId = MotionEvent.INVALID_POINTER_ID;
    private int mInitialTouchX;
    private int mInitialTouchY;
    /**
     * Pixels a pointer must travel along a scrollable axis before a drag counts.
     */
    private int mTouchSlop;

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
    }

    /**
     * Sets the scrolling touch slop for the view. The touch slop should be
     * calculated using raw screen, see the calculation in the
     * {@link ViewConfiguration#get(android.content.Context)} method.
     * <p>
     * One of the {@link #TOUCH_SLOP_DEFAULT} or {@link #TOUCH_SLOP_PAGING} should
     * be passed as the slopConstant.
     *
     * @param slopConstant One of the {@link #TOUCH_SLOP_DEFAULT} or
     *                     {@link #TOUCH_SLOP_PAGING}
     */
    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Mirrors the base class's slop choice; any other constant leaves the current value.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;

            default:
               break;
        }
    }

    /**
     * Left empty, so the request is neither stored nor passed to parents, and this view keeps
     * consulting onInterceptTouchEvent even when a child asks it not to.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        final int action = MotionEventCompat.getActionMasked(ev);
        final int index = MotionEventCompat.getActionIndex(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(ev, 0);
                // Adding 0.5 before the int cast rounds positive coordinates to the nearest pixel,
                // e.g. 10.6 becomes 11.
                mInitialTouchX =  (int) (ev.getX() + 0.5f);
                mInitialTouchY =  (int) (ev.getY() + 0.5f);
                intercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEventCompat.ACTION_POINTER_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(ev, index);
                mInitialTouchX = (int) (MotionEventCompat.getX(ev, index) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(ev, index) + 0.5f);
                intercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mScrollPointerId);
                // The tracked pointer is not in this event, so nothing is intercepted.
                if (pointerIndex < 0) {
                    break;
                }
                final int x = (int) (MotionEventCompat.getX(ev, pointerIndex) + 0.5f);
                final  int y = (int) (MotionEventCompat.getY(ev, pointerIndex) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    boolean startScroll = false;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    // A drag starts along an axis only if three things hold: the layout can scroll
                    // that axis, the move exceeds the slop, and either that axis dominates or the
                    // other axis is scrollable too. Take a vertical list with slop 8. A move of dx
                    // 30, dy 5 fails both checks, so the horizontal swipe stays with the child. A
                    // move of dx 3, dy 20 passes the vertical check.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Without a detected drag the base class is never asked; with one, it still
                    // has the final say.
                    intercept = startScroll && super.onInterceptTouchEvent(ev);
                } else {
                    intercept = super.onInterceptTouchEvent(ev);
                }
                break;
            default:
                intercept = super.onInterceptTouchEvent(ev);
                break;
        }
        return intercept;
    }
}
