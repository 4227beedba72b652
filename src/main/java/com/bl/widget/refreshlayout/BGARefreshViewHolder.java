/*
 * Base holder for the header and footer views of a refresh layout. Subclasses build the
 * pull-to-refresh header and react to the state calls (idle, pull down, release, refreshing, end
 * of refresh). The base class lazily builds the load-more footer and keeps the pull and spring
 * ratios that the layout reads through the package-private getters. The context is held weakly, so
 * the footer can only be built while that context is still alive.
 */
package com.bl.widget.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;

import java.lang.ref.WeakReference;

/**
 * BGARefreshLayout 的头部 / 底部视图与状态：子类提供下拉刷新的头部并响应各个刷新状态；
 * 开启上拉加载更多时，底部是一个转圈图标加“加载中...”的文字。
 */
public abstract class BGARefreshViewHolder {

    // 手指移动距离与头部露出距离之比
    private static final float PULL_DISTANCE_SCALE = 1.8f;

    /**
     * Held weakly so the holder does not keep the context alive; once it is cleared,
     * getLoadMoreFooterView returns null.
     */
    protected WeakReference<Context> mContext;
    protected boolean mIsLoadingMoreEnabled;
    protected View mRefreshHeaderView;
    protected View mLoadMoreFooterView;
    protected ImageView mFooterChrysanthemumIv;
    protected TextView mFooterStatusTv;
    /**
     * Written into the footer text both when the footer is built and on every changeToLoadingMore.
     */
    protected String mLodingMoreText = "加载中...";
    // 头部完全露出后还能再往下拉的距离，占头部高度的比例
    private float mSpringDistanceScale = 0.4f;

    /**
     * @param isLoadingMoreEnabled 是否开启上拉加载更多功能
     */
    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = new WeakReference<>(context);
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setSpringDistanceScale(float springDistanceScale) {
        // Zero is accepted and means the header cannot be pulled past its full height; only
        // negative values are rejected.
        if (springDistanceScale < 0) {
            throw new IllegalArgumentException("下拉刷新控件 spring 距离比例不能小于0");
        }
        mSpringDistanceScale = springDistanceScale;
    }

    float getSpringDistanceScale() {
        return mSpringDistanceScale;
    }

    /**
     * With the ratio 1.8, 90 px of finger travel reveals 50 px of header.
     */
    float getPullDistanceScale() {
        return PULL_DISTANCE_SCALE;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /**
     * 上拉加载更多的底部视图；没有开启加载更多时为 null
     */
    public View getLoadMoreFooterView() {
        // The footer is built once and the same instance is returned afterwards, so the icon and
        // text fields stay set after the first successful call.
        if (!mIsLoadingMoreEnabled || mContext.get() == null) {
            return null;
        }
        if (mLoadMoreFooterView == null) {
            Context context = mContext.get();
            LinearLayout footer = new LinearLayout(context);
            footer.setOrientation(LinearLayout.HORIZONTAL);
            footer.setGravity(Gravity.CENTER);
            // Minimum height 50 dp, icon 20 by 20 dp and an 8 dp gap before the text, all
            // converted through DisplayUtils.dip2px.
            footer.setMinimumHeight(DisplayUtils.dip2px(50));
            mFooterChrysanthemumIv = new ImageView(context);
            mFooterChrysanthemumIv.setImageResource(R.drawable.cs_ic_refresh_circle);
            int size = DisplayUtils.dip2px(20);
            footer.addView(mFooterChrysanthemumIv, new LinearLayout.LayoutParams(size, size));
            mFooterStatusTv = new TextView(context);
            mFooterStatusTv.setTextSize(13);
            mFooterStatusTv.setTextColor(Color.parseColor("#999999"));
            mFooterStatusTv.setText(mLodingMoreText);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = DisplayUtils.dip2px(8);
            footer.addView(mFooterStatusTv, textParams);
            mLoadMoreFooterView = footer;
        }
        return mLoadMoreFooterView;
    }

    /**
     * 进入加载更多状态
     */
    public void changeToLoadingMore() {
        // Does nothing until getLoadMoreFooterView has built the footer.
        if (mFooterStatusTv != null) {
            mFooterStatusTv.setText(mLodingMoreText);
        }
    }

    /**
     * 结束加载更多
     */
    public void onEndLoadingMore() {
        if (mFooterChrysanthemumIv != null) {
            // Stops any animation set on the icon; the icon view itself stays where it is.
            mFooterChrysanthemumIv.clearAnimation();
        }
    }

    /**
     * 下拉刷新的头部视图
     */
    public abstract View getRefreshHeaderView();

    /**
     * 下拉过程中：scale 为头部露出的比例（0 到 1），moveYDistance 为头部露出的像素
     */
    public abstract void handleScale(float scale, int moveYDistance);

    /**
     * State callbacks the refresh layout calls as a pull moves between phases; each subclass
     * updates its own header view in them.
     */
    public abstract void changeToIdle();

    public abstract void changeToPullDown();

    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();

    public abstract void onEndRefreshing();
}
