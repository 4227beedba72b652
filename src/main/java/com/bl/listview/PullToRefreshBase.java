/*
 * Lays out header, wrapped refreshable view and footer in a vertical LinearLayout, with negative
 * vertical padding equal to the loading height so header and footer sit outside the visible area.
 * onInterceptTouchEvent takes over a vertical move past the touch slop when the child is at that
 * edge, and onTouchEvent then scrolls the whole container by half the finger travel. A four-state
 * machine drives the loading layout's text and icon, animates the scroll back or to the resting
 * position, and fires the listener on entering REFRESHING. mCurrentMode records which edge the
 * current pull uses and returns to the default whenever the state returns to RESET.
 */
package com.bl.listview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;

/**
 * 下拉刷新 / 上拉加载的容器：上方是头部提示，中间是可刷新的视图（列表、ScrollView），下方是底部提示。
 * 头部和底部平时藏在内边距之外，拉动时整个容器随手指滚动把它们露出来；拉过提示的高度后松手即进入刷新，
 * 并通知监听器（OnRefreshListener.onRefresh，或 OnRefreshListener2 的 onPullDownToRefresh /
 * onPullUpToRefresh）；调用方取完数据后调 onRefreshComplete 收起提示。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 允许的拉动方向
     */
    public enum Mode {
        /**
         * 不能拉动
         */
        DISABLED,
        /**
         * 只能下拉刷新
         */
        PULL_FROM_START,
        /**
         * 只能上拉加载
         */
        PULL_FROM_END,
        /**
         * 上下都可以
         */
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * 任一方向的刷新都回调 onRefresh
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 下拉和上拉分别回调
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * RESET is idle, PULL_TO_REFRESH is pulled less than the loading height, RELEASE_TO_REFRESH is
     * at or past it, and REFRESHING lasts until onRefreshComplete.
     */
    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    // 手指移动距离与露出距离之比
    private static final float FRICTION = 2.0f;
    /**
     * Used for both the snap back on RESET and the move to the resting position on REFRESHING.
     */
    private static final int SMOOTH_SCROLL_DURATION_MS = 200;
    /**
     * Height of the header and footer, which is also the pull distance that arms a refresh and
     * half the largest pull allowed.
     */
    private static final int LOADING_LAYOUT_HEIGHT_DP = 60;

    private T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private int mLoadingLayoutHeight;

    private Mode mMode = Mode.PULL_FROM_START;
    // 当前这次拉动 / 刷新的方向
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    /**
     * Minimum vertical travel before a move can start a pull, taken from the system touch slop.
     */
    private final int mTouchSlop;
    private float mInitialMotionX, mInitialMotionY;
    /**
     * Set on down and again when a pull starts; during a drag it tracks the latest finger
     * position.
     */
    private float mLastMotionY;
    /**
     * Once true, later move events are taken from the child until up or cancel.
     */
    private boolean mIsBeingDragged;
    /**
     * Kept so that a new smooth scroll or a detach can cancel the one still running.
     */
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context, attrs);
    }

    /**
     * 子类创建可刷新的视图
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 可刷新视图已在顶端，可以开始下拉
     */
    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false when the view cannot scroll further up, that is, it
        // shows its top; subclasses may override this test.
        return !mRefreshableView.canScrollVertically(-1);
    }

    /**
     * 可刷新视图已到底端，可以开始上拉
     */
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mLoadingLayoutHeight = DisplayUtils.dip2px(LOADING_LAYOUT_HEIGHT_DP);

        // Header and footer are created before updateUIForMode runs at the end of init, since it
        // reads both.
        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        // Called from the superclass constructor, so a subclass's own field initializers have not
        // run yet when it executes.
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // super.addView is required here because this class's addView sends children into the
        // refreshable view.
        super.addView(mHeaderLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingLayoutHeight));
        // Height 0 with weight 1 lets the refreshable view take all the space left after the two
        // loading layouts.
        super.addView(mRefreshableViewWrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingLayoutHeight));
        // 头部和底部放在内边距之外，拉动时靠滚动露出
        setPadding(0, -mLoadingLayoutHeight, 0, -mLoadingLayoutHeight);
        updateUIForMode();
    }

    /**
     * 布局文件里写在本控件内的子视图交给可刷新视图（如 ScrollView 的内容）
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView overload that ends in this signature is redirected, including children
        // inflated from XML.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        // Setting the same mode again does nothing.
        if (mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    /**
     * Setting one listener type clears the other, so only one kind is ever called.
     */
    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    /**
     * 数据取完后调用，收起头部 / 底部提示
     */
    public final void onRefreshComplete() {
        // Ignored unless refreshing, so calling it while idle or mid-pull changes nothing.
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    private void updateUIForMode() {
        // INVISIBLE rather than GONE keeps each layout's height, so the negative padding still
        // hides exactly them.
        mHeaderLayout.setVisibility(mMode.permitsPullFromStart() ? View.VISIBLE : View.INVISIBLE);
        mFooterLayout.setVisibility(mMode.permitsPullFromEnd() ? View.VISIBLE : View.INVISIBLE);
        // During a refresh the direction in use is kept; otherwise it is the end only for
        // PULL_FROM_END and the start for every other mode, DISABLED included.
        if (!isRefreshing()) {
            mCurrentMode = mMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // DISABLED passes every event to the child.
        if (mMode == Mode.DISABLED) {
            return false;
        }
        final int action = event.getActionMasked();
        // The gesture is over, so the drag flag is cleared and nothing is intercepted.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // After a pull starts, every later move is taken from the child.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = mInitialMotionY = event.getY();
                mInitialMotionX = event.getX();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 刷新进行中不再拉动，让列表自己滚动
                if (isRefreshing()) {
                    break;
                }
                final float y = event.getY();
                // mLastMotionY still holds the down position until a pull starts, so diff is the
                // total vertical travel of this gesture so far.
                final float diff = y - mLastMotionY;
                final float xDiff = Math.abs(event.getX() - mInitialMotionX);
                // Only a mainly vertical move beyond the slop counts; a horizontal swipe stays
                // with the child.
                if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > xDiff) {
                    // Positive diff means the finger moved down, which pulls from the start; the
                    // edge check keeps the header hidden until the child has scrolled to its top.
                    if (diff >= 1f && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mLastMotionY = y;
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_START;
                    } else if (diff <= -1f && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mLastMotionY = y;
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_END;
                    }
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child.
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event keeps the following moves coming here when no child
                // handled the down.
                mLastMotionY = mInitialMotionY = event.getY();
                mInitialMotionX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    // 子视图没有消费按下事件时，移动事件直接到这里，同样判断能否开始拉动
                    onInterceptTouchEvent(event);
                }
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Release past the threshold starts a refresh; release short of it snaps back,
                    // unless a refresh is already running, which keeps its position.
                    if (mState == State.RELEASE_TO_REFRESH) {
                        setState(State.REFRESHING);
                    } else if (!isRefreshing()) {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 按手指位置露出头部或底部，并切换“下拉刷新 / 松开刷新”的提示
     */
    private void pullEvent() {
        final int newScrollValue;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            // Measured from the down position, so the slop travel counts too. From the end only
            // upward travel counts and the value is positive; from the start only downward travel
            // counts and it is negative, scrolling the container down to show the header. Example:
            // down at y 500 and finger at y 650 gives min(-150, 0) / 2 = -75.
            newScrollValue = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        } else {
            newScrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        }
        setHeaderScroll(newScrollValue);
        if (newScrollValue != 0 && !isRefreshing()) {
            // Example: with a loading height of 180 px, a scroll of -75 gives scale 0.42 and
            // PULL_TO_REFRESH; at -180 the scale reaches 1 and the state becomes
            // RELEASE_TO_REFRESH.
            float scale = Math.abs(newScrollValue) / (float) mLoadingLayoutHeight;
            currentLoadingLayout().onPull(scale);
            if (scale < 1f) {
                // Guarded so the label is set only on the transition, not on every move.
                if (mState != State.PULL_TO_REFRESH) {
                    setState(State.PULL_TO_REFRESH);
                }
            } else if (mState != State.RELEASE_TO_REFRESH) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private void setHeaderScroll(int value) {
        // 最多露出两倍提示高度
        final int max = mLoadingLayoutHeight * 2;
        value = Math.max(-max, Math.min(max, value));
        scrollTo(0, value);
    }

    private LoadingLayout currentLoadingLayout() {
        return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
    }

    private void setState(State state) {
        mState = state;
        // Chosen before the switch from mCurrentMode, which the RESET branch may change through
        // updateUIForMode.
        LoadingLayout layout = currentLoadingLayout();
        switch (state) {
            case RESET:
                // Both layouts are reset because either one may have been in use.
                smoothScrollTo(0);
                mHeaderLayout.reset();
                mFooterLayout.reset();
                // Runs after mState is already RESET, so mCurrentMode returns to the mode's
                // default for the next pull.
                updateUIForMode();
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                layout.refreshing();
                // 停在刚好露出提示的位置，再通知监听器
                smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? mLoadingLayoutHeight : -mLoadingLayoutHeight);
                // Fires on every entry into REFRESHING; new pulls are refused until
                // onRefreshComplete brings the state back to RESET.
                callRefreshListener();
                break;
            default:
                break;
        }
    }

    private void callRefreshListener() {
        // With neither listener set nothing is called, and the refresh stays open until
        // onRefreshComplete.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int scrollY) {
        // Cancelling first stops an older animation from fighting over the new target.
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        // Already at the target, so no animation is started after the old one is cancelled.
        if (getScrollY() == scrollY) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), scrollY);
        mScrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled so the animator stops scrolling a view that has left the window.
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 头部 / 底部提示：旋转的图标加一行文字
     */
    private static class LoadingLayout extends FrameLayout {

        private final ImageView mImageView;
        private final TextView mTextView;
        private final RotateAnimation mRotateAnimation;
        private final CharSequence mPullLabel;
        private final CharSequence mReleaseLabel;
        private final CharSequence mRefreshingLabel;

        /**
         * Builds an icon and label row centered in the frame; only the three labels differ between
         * header and footer.
         */
        LoadingLayout(Context context, boolean isHeader) {
            super(context);
            LinearLayout inner = new LinearLayout(context);
            inner.setOrientation(HORIZONTAL);
            inner.setGravity(Gravity.CENTER_VERTICAL);
            mImageView = new ImageView(context);
            mImageView.setImageResource(R.drawable.default_ptr_rotate);
            int size = DisplayUtils.dip2px(20);
            inner.addView(mImageView, new LinearLayout.LayoutParams(size, size));
            mTextView = new TextView(context);
            mTextView.setTextSize(13);
            mTextView.setTextColor(Color.parseColor("#999999"));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = DisplayUtils.dip2px(8);
            inner.addView(mTextView, textParams);
            addView(inner, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            mPullLabel = isHeader ? "下拉刷新" : "上拉加载更多";
            mReleaseLabel = isHeader ? "松开刷新" : "松开加载更多";
            mRefreshingLabel = isHeader ? "正在刷新..." : "正在加载...";

            // Spins around its own center, one turn every 600 ms, repeating until reset clears it.
            mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimation.setInterpolator(new LinearInterpolator());
            mRotateAnimation.setDuration(600);
            mRotateAnimation.setRepeatCount(Animation.INFINITE);
            // Starts on the pull label with the icon unrotated.
            reset();
        }

        void onPull(float scale) {
            // A scale of 1 at the threshold gives exactly one full turn; a longer pull keeps
            // turning the icon.
            mImageView.setRotation(scale * 360);
        }

        void pullToRefresh() {
            mTextView.setText(mPullLabel);
        }

        void releaseToRefresh() {
            mTextView.setText(mReleaseLabel);
        }

        void refreshing() {
            mTextView.setText(mRefreshingLabel);
            mImageView.startAnimation(mRotateAnimation);
        }

        void reset() {
            mTextView.setText(mPullLabel);
            // clearAnimation stops the refresh spin, and rotation 0 undoes the angle left by
            // onPull.
            mImageView.clearAnimation();
            mImageView.setRotation(0);
        }
    }
}
