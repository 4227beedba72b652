/*
 * A vertical LinearLayout that scrolls itself so its first child (header) slides away while the
 * second (nav) sticks at limitHeight and the third (content) is measured to fill the space below
 * the nav. For each gesture, touch interception decides whether the layout or the inner scrollable
 * handles the drag. Every position change goes through the clamped scrollTo, which fires both
 * listeners; drags use scrollBy and flings run on the OverScroller, advanced from computeScroll.
 * isContentViewToTop and isContentViewToBottom tell the refresh layout when pull-to-refresh or
 * load-more may begin.
 */
package com.bl.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * 头部 + 吸顶导航 + 内容的竖排布局（布局里依次写三个子视图，内容通常是 ViewPager）。
 * 往上推时先把头部推走，导航停在离顶部 limitHeight 的位置不再上移，内容占满导航下面的空间；
 * 内容回到顶端后往下拉再把头部拉出来。滚动位置变化时通知 VerticalScrollListener 和 LayoutChangeListener。
 */
public class BGAStickyNavLayout extends LinearLayout {

    public interface VerticalScrollListener {
        void onScroll(int currentScroll);
    }

    public interface LayoutChangeListener {
        void onLocationChange(int y);
    }

    private View mHeaderView;
    private View mNavView;
    private View mContentView;
    private int mLimitHeight;

    private VerticalScrollListener mVerticalScrollListener;
    private LayoutChangeListener mLayoutChangeListener;

    /**
     * Slop is the distance in pixels the finger must move before a drag starts; the fling minimum
     * is in pixels per second, both taken from ViewConfiguration.
     */
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * mDownY is the y of ACTION_DOWN in this view's coordinates; mLastY is the y of the last
     * handled move, so each scrollBy covers only the newest step.
     */
    private float mDownY;
    private float mLastY;
    private boolean mIsDragging;

    public BGAStickyNavLayout(Context context) {
        this(context, null);
    }

    public BGAStickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mScroller = new OverScroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        // Children are assigned by position: three or more give header, nav and content; two give
        // header and content with no nav; one gives only content.
        if (count >= 3) {
            mHeaderView = getChildAt(0);
            mNavView = getChildAt(1);
            mContentView = getChildAt(2);
        } else if (count == 2) {
            mHeaderView = getChildAt(0);
            mContentView = getChildAt(1);
        } else if (count == 1) {
            mContentView = getChildAt(0);
        }
    }

    /**
     * 导航吸顶时离顶部的距离（上面盖着标题栏时为标题栏高度）
     */
    public void setLimitHeight(int limitHeight) {
        mLimitHeight = limitHeight;
        // Both the content height and the maximum scroll depend on the limit, so a new layout pass
        // is needed.
        requestLayout();
    }

    public void setVerticalScrollListener(VerticalScrollListener listener) {
        mVerticalScrollListener = listener;
    }

    public void setOnLayoutChangeListener(LayoutChangeListener listener) {
        mLayoutChangeListener = listener;
    }

    /**
     * 回到头部完全展开的位置
     */
    public void resetScroll() {
        mScroller.forceFinished(true);
        // scrollTo clamps the value and notifies listeners only if the position actually changes.
        scrollTo(0, 0);
    }

    /**
     * ViewPager 换了页面后重新测量内容
     */
    public void refreshViewPagerChanged() {
        // Only asks for a new layout, which measures the content again at the current page.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures and places children normally first; the content is then re-measured
        // exactly, e.g. a 1920 px layout with a 120 px nav and limitHeight 150 gives content 1650
        // px, which ends at the bottom once the header is fully pushed away.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mContentView != null) {
            int navHeight = mNavView == null || mNavView.getVisibility() == GONE ? 0 : mNavView.getMeasuredHeight();
            int contentHeight = Math.max(0, getMeasuredHeight() - navHeight - mLimitHeight);
            mContentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Pulls the position back in range when the header shrank or the limit grew since the last
        // scroll.
        if (getScrollY() > getMaxScroll()) {
            scrollTo(0, getMaxScroll());
        }
    }

    private int getMaxScroll() {
        // A 600 px header with limit 150 allows 450 px of scroll; a GONE header, or one shorter
        // than the limit, gives 0 and the layout cannot scroll.
        int headerHeight = mHeaderView == null || mHeaderView.getVisibility() == GONE ? 0 : mHeaderView.getMeasuredHeight();
        return Math.max(0, headerHeight - mLimitHeight);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamped to 0 to max scroll; repeated calls at an edge change nothing and fire no
        // listener.
        y = Math.max(0, Math.min(getMaxScroll(), y));
        if (y != getScrollY()) {
            super.scrollTo(x, y);
            if (mVerticalScrollListener != null) {
                mVerticalScrollListener.onScroll(y);
            }
            if (mLayoutChangeListener != null) {
                mLayoutChangeListener.onLocationChange(y);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame advances the fling and requests another frame until the scroller reports it
        // is done.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    View findContentScrollable() {
        return BGARefreshScrollingUtil.findScrollable(mContentView);
    }

    /**
     * 头部完全展开且内容在顶端，可以下拉刷新
     */
    boolean isContentViewToTop() {
        // Needs the header fully expanded as well as the content at its own top.
        return getScrollY() == 0 && isContentAtTopIgnoringHeader();
    }

    /**
     * 内容已到底端，可以加载更多
     */
    boolean isContentViewToBottom() {
        View scrollable = findContentScrollable();
        if (scrollable == null) {
            // Without an inner scrollable, the bottom is the header being fully pushed away; with
            // one, it must have items and be unable to scroll further, so an empty list never
            // counts.
            return getScrollY() >= getMaxScroll();
        }
        return BGARefreshScrollingUtil.hasContent(scrollable) && !BGARefreshScrollingUtil.canScrollDown(scrollable);
    }

    /**
     * 手指在头部或导航上，或者内容需要让头部先收起 / 展开时，由本布局处理拖动
     */
    private boolean shouldDrag(float dy) {
        // Adding scrollY turns the touch y into content coordinates; with scrollY 300 and content
        // top 720, a touch at 450 gives 750 and counts as inside the content.
        boolean inContent = mContentView != null && mDownY + getScrollY() >= mContentView.getTop();
        if (!inContent) {
            return true;
        }
        // Finger moving up: the layout takes the drag while the header is not yet fully pushed
        // away.
        if (dy < 0) {
            return getScrollY() < getMaxScroll();
        }
        // Finger moving down: the layout takes it only when the header is partly hidden and the
        // inner content is already at its top, so the inner view scrolls back first.
        return getScrollY() > 0 && isContentAtTopIgnoringHeader();
    }

    private boolean isContentAtTopIgnoringHeader() {
        View scrollable = findContentScrollable();
        // No scrollable view at all counts as being at the top.
        return scrollable == null || !BGARefreshScrollingUtil.canScrollUp(scrollable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture clears the drag flag and stops any running fling, so the finger
                // catches the moving content.
                mDownY = mLastY = ev.getY();
                mIsDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the down point, so the slop and the direction cover the
                // whole gesture so far.
                float dy = ev.getY() - mDownY;
                if (!mIsDragging && Math.abs(dy) > mTouchSlop && shouldDrag(dy)) {
                    mIsDragging = true;
                    // mLastY is reset where the drag begins so the first scrollBy does not include
                    // the slop distance.
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the children and sends later events to
        // onTouchEvent.
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker is created on the first event of a gesture and recycled at up or cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                // Claiming the down keeps the gesture coming here when no child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mIsDragging = true;
                    mLastY = ev.getY();
                }
                if (mIsDragging) {
                    // A finger moving up 20 px gives scrollBy(0, 20), pushing the header up;
                    // scrollBy ends in the clamped scrollTo.
                    scrollBy(0, (int) (mLastY - ev.getY()));
                    mLastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    int velocityY = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinFlingVelocity) {
                        // The velocity is negated because a finger moving up has negative velocity
                        // but must raise scrollY; the fling is bounded to 0..max scroll.
                        mScroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, getMaxScroll());
                        postInvalidateOnAnimation();
                    }
                }
                mIsDragging = false;
                // The tracker is returned to the pool and the field cleared so the next gesture
                // obtains a fresh one.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
