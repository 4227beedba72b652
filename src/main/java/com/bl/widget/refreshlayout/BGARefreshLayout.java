/*
 * Vertical layout that wraps one content child with a header above it (hidden by a negative top
 * margin) and a footer below it (GONE until loading more). Touch handling intercepts downward
 * drags that begin while the content is at its top. handlePullDown then moves the header margin
 * and steps through PULL_DOWN and RELEASE_REFRESH, and release either begins refreshing or
 * animates the header back. Separately, dispatchTouchEvent notes when the finger pushed upward.
 * checkLoadMore, run after that gesture, on scroll changes and when a RecyclerView settles, asks
 * the delegate to load more once the content is at its bottom. setRefreshViewHolder must be called
 * before pull or load-more can start, since both depend on the header or footer it adds.
 */
package com.bl.widget.refreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 下拉刷新、上拉加载更多的容器，内容是布局里写在其中的唯一子视图（列表、ScrollView 或 BGAStickyNavLayout）。
 * 内容在顶端时下拉露出头部，拉够后松手开始刷新并回调代理的 onBGARefreshLayoutBeginRefreshing，
 * 调 endRefreshing 收起；内容滚到底端时回调 onBGARefreshLayoutBeginLoadingMore，代理返回 true 时显示底部
 * “加载中”，调 endLoadingMore 收起。
 */
public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        /**
         * 开始刷新
         */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * 开始加载更多。返回 true 表示正在加载（显示底部），false 表示没有更多
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private enum RefreshStatus {
        /**
         * IDLE with the header hidden, PULL_DOWN while it is partly shown, RELEASE_REFRESH once
         * fully shown, and REFRESHING until endRefreshing is called.
         */
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    private static final int ANIMATION_DURATION = 300;

    private BGARefreshViewHolder mRefreshViewHolder;
    private BGARefreshLayoutDelegate mDelegate;
    private View mContentView;
    private View mRefreshHeaderView;
    private int mRefreshHeaderViewHeight;
    private View mLoadMoreFooterView;

    private RefreshStatus mCurrentRefreshStatus = RefreshStatus.IDLE;
    private boolean mIsLoadingMore;

    private final int mTouchSlop;
    private float mInterceptDownY;
    /**
     * The Y at which dragging began, so the pull distance starts at 0 there and the slop does not
     * make the header jump.
     */
    private float mDownY;
    private boolean mIsDragging;
    // 这次触摸中手指往上推过，内容停在底端时加载更多
    private boolean mUserDraggedUp;
    /**
     * Kept apart from mInterceptDownY because dispatchTouchEvent sees every event, even those a
     * child consumes, so an upward push is caught inside scrolling content.
     */
    private float mDispatchDownY;
    private ValueAnimator mHeaderAnimator;

    /**
     * Posted on finger up, so the bottom check runs after the current event has been handled.
     */
    private final Runnable mCheckLoadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            checkLoadMore();
        }
    };

    /**
     * Fires for any scroll in the window's view tree; it only checks when this gesture pushed
     * upward, and checkLoadMore clears that flag once it proceeds.
     */
    private final ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mUserDraggedUp) {
                checkLoadMore();
            }
        }
    };

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs before setRefreshViewHolder adds the header and footer, so the last inflated child
        // is the content.
        if (getChildCount() > 0) {
            setContentView(getChildAt(getChildCount() - 1));
        }
    }

    private void setContentView(View contentView) {
        mContentView = contentView;
        // 内容占满剩下的高度，显示底部时让出位置
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
        mContentView.setLayoutParams(params);
        if (mContentView instanceof RecyclerView) {
            ((RecyclerView) mContentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Catches a fling that reaches the bottom only after the finger has lifted and
                    // the posted check has already run.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mUserDraggedUp) {
                        checkLoadMore();
                    }
                }
            });
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        // Removing the old header and footer allows the holder to be replaced without piling up
        // views.
        if (mRefreshHeaderView != null) {
            removeView(mRefreshHeaderView);
        }
        if (mLoadMoreFooterView != null) {
            removeView(mLoadMoreFooterView);
        }
        mRefreshViewHolder = refreshViewHolder;
        mRefreshHeaderView = refreshViewHolder.getRefreshHeaderView();
        if (mRefreshHeaderView != null) {
            // Measured once here, at most the screen width with unlimited height, to know how far
            // up to hide it before any layout pass.
            mRefreshHeaderView.measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mRefreshHeaderViewHeight = mRefreshHeaderView.getMeasuredHeight();
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 头部放在上边界之外，下拉时露出来
            params.topMargin = -mRefreshHeaderViewHeight;
            // Index 0 puts the header above the content, so changing its top margin pushes the
            // content down.
            addView(mRefreshHeaderView, 0, params);
        }
        mLoadMoreFooterView = refreshViewHolder.getLoadMoreFooterView();
        if (mLoadMoreFooterView != null) {
            mLoadMoreFooterView.setVisibility(GONE);
            // Appended after the content, so it sits at the bottom, and is hidden until loading
            // starts.
            addView(mLoadMoreFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 结束刷新，收起头部
     */
    public void endRefreshing() {
        // Only a refresh in progress is ended; calls in any other state do nothing.
        if (mCurrentRefreshStatus == RefreshStatus.REFRESHING) {
            mCurrentRefreshStatus = RefreshStatus.IDLE;
            animateHeaderTo(-mRefreshHeaderViewHeight);
            if (mRefreshViewHolder != null) {
                mRefreshViewHolder.onEndRefreshing();
                mRefreshViewHolder.changeToIdle();
            }
        }
    }

    /**
     * 结束加载更多，收起底部
     */
    public void endLoadingMore() {
        // Repeated calls are ignored once the flag is cleared.
        if (mIsLoadingMore) {
            mIsLoadingMore = false;
            if (mRefreshViewHolder != null) {
                mRefreshViewHolder.onEndLoadingMore();
            }
            if (mLoadMoreFooterView != null) {
                mLoadMoreFooterView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, together with the pending check and any
        // header animation, so nothing runs on a detached view.
        getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        removeCallbacks(mCheckLoadMoreRunnable);
        if (mHeaderAnimator != null) {
            mHeaderAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDispatchDownY = ev.getY();
                mUserDraggedUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Upward movement beyond the slop. Example: down at 800 and a move to 780 with a
                // slop of 16 gives 20 > 16, so the flag is set.
                if (mDispatchDownY - ev.getY() > mTouchSlop) {
                    mUserDraggedUp = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mUserDraggedUp) {
                    post(mCheckLoadMoreRunnable);
                }
                break;
            default:
                break;
        }
        // Always forwarded, so children still receive every event; this method only observes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInterceptDownY = ev.getY();
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a downward drag qualifies, returning true takes the rest of the gesture
                // from the child and sends it to onTouchEvent.
                if (!mIsDragging && canStartPullDown(ev.getY() - mInterceptDownY)) {
                    mIsDragging = true;
                    mDownY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                break;
            default:
                break;
        }
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInterceptDownY = ev.getY();
                // Claiming DOWN keeps the gesture here when no child took it, so the MOVE events
                // below arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsDragging && canStartPullDown(ev.getY() - mInterceptDownY)) {
                    mIsDragging = true;
                    mDownY = ev.getY();
                }
                if (mIsDragging) {
                    // Distance is measured from where dragging began, not from the first touch.
                    handlePullDown(ev.getY() - mDownY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    mIsDragging = false;
                    // Released fully pulled starts a refresh; released part way hides the header
                    // again.
                    if (mCurrentRefreshStatus == RefreshStatus.RELEASE_REFRESH) {
                        beginRefreshing();
                    } else if (mCurrentRefreshStatus == RefreshStatus.PULL_DOWN) {
                        mCurrentRefreshStatus = RefreshStatus.IDLE;
                        animateHeaderTo(-mRefreshHeaderViewHeight);
                        mRefreshViewHolder.changeToIdle();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canStartPullDown(float dy) {
        // A pull starts only when moving down past the slop, with a header present, nothing
        // refreshing or loading, and the content at its top.
        return mRefreshHeaderView != null && dy > mTouchSlop
                && mCurrentRefreshStatus != RefreshStatus.REFRESHING && !mIsLoadingMore
                && isContentAtTop();
    }

    /**
     * 手指下移 distance 像素时露出头部
     */
    private void handlePullDown(float distance) {
        int height = mRefreshHeaderViewHeight;
        // Finger travel is divided by the holder's pull scale before it moves the header, so the
        // header moves less than the finger when the scale is above 1.
        int topMargin = (int) (-height + distance / mRefreshViewHolder.getPullDistanceScale());
        int maxTopMargin = (int) (height * mRefreshViewHolder.getSpringDistanceScale());
        // Clamped between fully hidden and the spring limit. Example: height 100, pull scale 2,
        // distance 150 gives -100 + 75 = -25, which is PULL_DOWN with a scale of 0.75; distance
        // 260 gives +30, capped by 100 × spring scale.
        topMargin = Math.max(-height, Math.min(maxTopMargin, topMargin));
        setHeaderTopMargin(topMargin);

        int moveYDistance = topMargin + height;
        // A zero-height header would divide by zero, so it counts as fully pulled.
        float scale = height == 0 ? 1f : Math.min(1f, moveYDistance / (float) height);
        mRefreshViewHolder.handleScale(scale, moveYDistance);
        // A top margin of 0 or more means the whole header is visible, which is the point where
        // letting go refreshes; each holder state callback fires only on the change.
        if (topMargin >= 0) {
            if (mCurrentRefreshStatus != RefreshStatus.RELEASE_REFRESH) {
                mCurrentRefreshStatus = RefreshStatus.RELEASE_REFRESH;
                mRefreshViewHolder.changeToReleaseRefresh();
            }
        } else if (mCurrentRefreshStatus != RefreshStatus.PULL_DOWN) {
            mCurrentRefreshStatus = RefreshStatus.PULL_DOWN;
            mRefreshViewHolder.changeToPullDown();
        }
    }

    private void beginRefreshing() {
        mCurrentRefreshStatus = RefreshStatus.REFRESHING;
        // Margin 0 keeps the whole header visible for the duration of the refresh.
        animateHeaderTo(0);
        mRefreshViewHolder.changeToRefreshing();
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    /**
     * Load more only when a footer and delegate exist, nothing is loading or refreshing, and the
     * content is at its bottom.
     */
    private void checkLoadMore() {
        if (mLoadMoreFooterView == null || mDelegate == null || mIsLoadingMore
                || mCurrentRefreshStatus != RefreshStatus.IDLE || !isContentAtBottom()) {
            return;
        }
        // Cleared before asking the delegate, so further scroll events in this gesture do not ask
        // again, even if it declines.
        mUserDraggedUp = false;
        // A false return means there is no more data; the footer stays hidden and the state is
        // unchanged.
        if (mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mIsLoadingMore = true;
            mLoadMoreFooterView.setVisibility(VISIBLE);
            mRefreshViewHolder.changeToLoadingMore();
            final View scrollable = findContentScrollable();
            if (scrollable != null) {
                // Scrolls the content to its end on a later pass of the message queue, after this
                // call has shown the footer.
                post(new Runnable() {
                    @Override
                    public void run() {
                        BGARefreshScrollingUtil.scrollToBottom(scrollable);
                    }
                });
            }
        }
    }

    private View findContentScrollable() {
        if (mContentView instanceof BGAStickyNavLayout) {
            return ((BGAStickyNavLayout) mContentView).findContentScrollable();
        }
        return BGARefreshScrollingUtil.findScrollable(mContentView);
    }

    private boolean isContentAtTop() {
        if (mContentView == null) {
            return true;
        }
        if (mContentView instanceof BGAStickyNavLayout) {
            return ((BGAStickyNavLayout) mContentView).isContentViewToTop();
        }
        View scrollable = BGARefreshScrollingUtil.findScrollable(mContentView);
        // Content without a scrollable child counts as at the top, so it can always be pulled;
        // null content counts as at the top as well.
        return scrollable == null || !BGARefreshScrollingUtil.canScrollUp(scrollable);
    }

    private boolean isContentAtBottom() {
        if (mContentView == null) {
            return false;
        }
        if (mContentView instanceof BGAStickyNavLayout) {
            return ((BGAStickyNavLayout) mContentView).isContentViewToBottom();
        }
        View scrollable = BGARefreshScrollingUtil.findScrollable(mContentView);
        // Requires content to scroll, so an empty list never triggers loading more.
        return scrollable != null && BGARefreshScrollingUtil.hasContent(scrollable)
                && !BGARefreshScrollingUtil.canScrollDown(scrollable);
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) mRefreshHeaderView.getLayoutParams();
        params.topMargin = topMargin;
        // Setting the params again requests a new layout, which moves the header and the content
        // below it.
        mRefreshHeaderView.setLayoutParams(params);
    }

    private void animateHeaderTo(int topMargin) {
        if (mRefreshHeaderView == null) {
            return;
        }
        if (mHeaderAnimator != null) {
            mHeaderAnimator.cancel();
        }
        int from = ((LayoutParams) mRefreshHeaderView.getLayoutParams()).topMargin;
        // A new animation replaces a running one, and one already at the target is skipped.
        if (from == topMargin) {
            return;
        }
        // Animates from the current margin, so an interrupted release or collapse continues from
        // where it stands.
        mHeaderAnimator = ValueAnimator.ofInt(from, topMargin);
        mHeaderAnimator.setDuration(ANIMATION_DURATION);
        mHeaderAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderTopMargin((Integer) animation.getAnimatedValue());
            }
        });
        mHeaderAnimator.start();
    }
}
