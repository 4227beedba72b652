/*
 * Wheel picker that draws, rather than hosts, a private vertical LinearLayout of item views built
 * around the current item, shifted so the current item sits in the middle band. Touch moves feed
 * doScroll, which adds to scrollingOffset and changes currentItem each time a full row is passed;
 * release starts a fling stepped by scrollRunnable or calls justify, which animates the leftover
 * offset to zero. itemsDirty marks when the views must be rebuilt, which onMeasure or onDraw does.
 */
package com.bl.widget.datapicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖排显示适配器的条目，中间一格是当前项；手指拖动或甩动后停在最近的一项。
 * 当前项变化时通知 OnWheelChangedListener，开始滚动和停下时通知 OnWheelScrollListener。
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Pixel threshold: a scroll this close to its target counts as finished.
     */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    private static final int SCROLLING_DURATION = 400;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    /**
     * Adapter index, kept within 0..count-1 whenever the adapter has items.
     */
    private int currentItem;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Measured height of the first item view; 0 until measured, and getItemHeight then falls back
     * to 40dp.
     */
    private int itemHeight;
    private WheelViewAdapter viewAdapter;

    // 当前项附近的条目，画在控件上
    private final LinearLayout itemsLayout;
    /**
     * Adapter index of the first view in itemsLayout, used to find the current item's row when
     * drawing.
     */
    private int firstItem;
    /**
     * Set when adapter, visible count or current item change; the views are rebuilt on the next
     * measure or draw.
     */
    private boolean itemsDirty = true;

    // 手指拖过但还没换项的距离，正数表示内容往下移
    private int scrollingOffset;
    /**
     * True between startScrolling and finishScrolling, so listeners get one start and one finish
     * per gesture.
     */
    private boolean isScrollingPerformed;
    /**
     * True while the settle animation from justify runs, so its end finishes scrolling instead of
     * settling again.
     */
    private boolean justifying;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private float lastTouchedY;
    /**
     * Last scroller Y seen by scrollRunnable; each step applies only the difference.
     */
    private int lastScrollY;
    private final int touchSlop;
    private final int minFlingVelocity;
    /**
     * Y of the finger-down, for the touch-slop check.
     */
    private float downY;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // Scroller Y runs opposite to scrollingOffset: Y falling by 10 moves the content 10
            // pixels down.
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // 甩到两端时提前停下
            if (Math.abs(currY - scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING || isAtEdge()) {
                // Within a pixel of the target, or pulled a full row past an end, the scroller is
                // stopped so this step settles.
                scroller.forceFinished(true);
            }
            // Steps once per frame until the scroller is done.
            if (!scroller.isFinished()) {
                postOnAnimation(this);
            } else if (justifying) {
                // The settle animation reached its target; the leftover of at most one pixel from
                // justify is cleared.
                justifying = false;
                scrollingOffset = 0;
                finishScrolling();
            } else {
                // A fling has ended; justify then moves to the nearest item.
                justify();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        // One dp wide, but never under 1px.
        linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // requestLayout so the height, rows times row height, is measured again.
        itemsDirty = true;
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemsDirty = true;
        // The offset belonged to the old items and is dropped.
        scrollingOffset = 0;
        int count = getItemsCount();
        // A shorter adapter pulls the current item to its last index without notifying listeners.
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设为当前项（超出范围时取最近的一项），变化时通知监听器
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // With no adapter or no items the call is ignored and currentItem keeps its value.
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            scrollingOffset = 0;
            // Only invalidate follows; the rebuild happens in onDraw.
            itemsDirty = true;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * True when already pulled one full row past the first or last item; doScroll never lets the
     * offset go further, so a fling can make no more progress.
     */
    private boolean isAtEdge() {
        int count = getItemsCount();
        return count == 0
                || (currentItem == 0 && scrollingOffset >= getItemHeight())
                || (currentItem == count - 1 && scrollingOffset <= -getItemHeight());
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        return (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    /**
     * 重建当前项上下各 visibleItems / 2 + 2 条的视图
     */
    private void rebuildItems() {
        itemsLayout.removeAllViews();
        int count = getItemsCount();
        // Extra rows past the visible half cover the partial row revealed while scrolling.
        // Example: 5 visible gives half 4, so up to 9 views, indexes current-4 to current+4, cut
        // at 0 and count-1.
        int half = visibleItems / 2 + 2;
        firstItem = Math.max(0, currentItem - half);
        int last = Math.min(count - 1, currentItem + half);
        for (int i = firstItem; i <= last; i++) {
            // A new view every time; nothing is reused.
            View view = viewAdapter.getItem(i, null, itemsLayout);
            // Null for an out-of-range index; an empty View keeps one view per index.
            if (view == null) {
                view = new View(getContext());
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            itemsLayout.addView(view);
        }
        itemsDirty = false;
    }

    private void layoutItems(int width) {
        // Exact width and unbounded height, so each item takes its natural height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (itemsLayout.getChildCount() > 0) {
            // Every row is taken to be as tall as the first; drawing and scrolling both use this
            // one height.
            int measured = itemsLayout.getChildAt(0).getMeasuredHeight();
            if (measured > 0) {
                itemHeight = measured;
            }
        }
        itemsLayout.layout(0, 0, Math.max(0, width), itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rebuilt first so the row height used below comes from real views.
        if (itemsDirty && getItemsCount() > 0) {
            rebuildItems();
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : widthSize;
        layoutItems(width - getPaddingLeft() - getPaddingRight());
        // Example: 40px rows, 5 visible, no padding: 200px asked for.
        int desiredHeight = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutItems(right - left - getPaddingLeft() - getPaddingRight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0) {
            return;
        }
        if (itemsDirty) {
            // setCurrentItem only invalidates, so the rebuild for a new current item happens here.
            rebuildItems();
            layoutItems(getWidth() - getPaddingLeft() - getPaddingRight());
        }
        int height = getItemHeight();
        // Example: 40px rows, view 200px tall, currentItem 10, firstItem 6: top = 160 - 80 = 80,
        // so the current row lands at y 80 to 120, the middle band; scrollingOffset then shifts it
        // by the drag.
        int top = (currentItem - firstItem) * height + (height - getHeight()) / 2;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        // 当前项上下的分隔线
        float center = getHeight() / 2f;
        // Lines one row apart around the center mark the current band; drawn after restore, so
        // they span the full width.
        canvas.drawLine(0, center - height / 2f, getWidth(), center - height / 2f, linePaint);
        canvas.drawLine(0, center + height / 2f, getWidth(), center + height / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are still consumed when disabled or empty.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down stops a fling or settle in progress and leaves the offset where it
                // is.
                scroller.forceFinished(true);
                removeCallbacks(scrollRunnable);
                justifying = false;
                lastTouchedY = downY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolling starts only past the touch slop; lastTouchedY is reset so the slop
                // distance itself is not applied.
                if (!isScrollingPerformed && Math.abs(event.getY() - downY) > touchSlop) {
                    startScrolling();
                    lastTouchedY = event.getY();
                }
                if (isScrollingPerformed) {
                    int delta = (int) (event.getY() - lastTouchedY);
                    if (delta != 0) {
                        doScroll(delta);
                        lastTouchedY = event.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled as a release so the wheel still settles on an item.
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second, compared with the system's minimum fling speed.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (isScrollingPerformed && Math.abs(velocityY) > minFlingVelocity) {
                    lastScrollY = 0;
                    // Effectively unbounded; the fling ends by its own deceleration or at an edge
                    // through isAtEdge.
                    int max = Integer.MAX_VALUE / 2;
                    // Velocity is negated because scroller Y runs opposite to scrollingOffset.
                    scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -max, max);
                    postOnAnimation(scrollRunnable);
                } else {
                    // A tap or slow release settles directly.
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * 拖动 delta 像素；每拖过一格换一次当前项
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int height = getItemHeight();
        int count = getItemsCount();
        // Integer division truncates toward zero, so only whole rows count. Example: 40px rows,
        // offset 95: 2 rows, currentItem moves back by 2 and 15 remains.
        int itemsToScroll = scrollingOffset / height;
        int pos = currentItem - itemsToScroll;
        // At the ends the change stops at index 0 or count-1, and the rest of the offset stays as
        // pull past the end.
        if (pos < 0) {
            itemsToScroll = currentItem;
            pos = 0;
        } else if (pos >= count) {
            itemsToScroll = currentItem - count + 1;
            pos = count - 1;
        }
        // Saved because setCurrentItem resets scrollingOffset to 0.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        // Removes the rows consumed; the clamp below limits pull past an end to one row.
        scrollingOffset = offset - itemsToScroll * height;
        // 两端最多多拉出一格
        scrollingOffset = Math.max(-height, Math.min(height, scrollingOffset));
    }

    /**
     * 停在最近的一项上
     */
    private void justify() {
        int offset = scrollingOffset;
        int height = getItemHeight();
        // A whole-row move is allowed only toward an item that exists.
        boolean canMove = offset > 0 ? currentItem > 0 : currentItem < getItemsCount() - 1;
        // Past half a row the wheel settles on the neighbor. Example: 40px rows, offset 25 at item
        // 5: target 25 - 41 = -16, the animation adds 16 so the offset reaches 41, doScroll moves
        // to item 4 leaving 1, which the end of the animation clears.
        if (canMove && Math.abs(offset) > height / 2) {
            if (offset < 0) {
                offset += height + MIN_DELTA_FOR_SCROLLING;
            } else {
                offset -= height + MIN_DELTA_FOR_SCROLLING;
            }
        }
        // An offset of at most one pixel is zeroed without animation.
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            startScrolling();
            justifying = true;
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            postOnAnimation(scrollRunnable);
        } else {
            scrollingOffset = 0;
            finishScrolling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted animation steps once the view leaves the window.
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
