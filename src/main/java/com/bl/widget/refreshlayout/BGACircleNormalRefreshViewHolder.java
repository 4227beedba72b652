/*
 * Supplies the pull-to-refresh header and loading-more footer behaviour for a
 * BGARefreshViewHolder-based refresh layout, with a single image as the only indicator in the
 * header. The header view is inflated once, on the first call to getRefreshHeaderView, and its
 * background and padding depend on the BGARefreshNormalType passed to the constructor. As the
 * header is pulled, handleScale turns that image in proportion to the pull. changeToRefreshing
 * then spins it endlessly until onEndRefreshing clears it. Loading more spins the inherited footer
 * image in the same way, and onEndLoadingMore stops it.
 */
package com.bl.widget.refreshlayout;

import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;

public class BGACircleNormalRefreshViewHolder extends BGARefreshViewHolder {

    /**
     * Only read when the header view is first inflated, so changing the look requires a new
     * holder.
     */
    private BGARefreshNormalType type;

    /**
     * Assigned only in getRefreshHeaderView, so that method must run before handleScale,
     * changeToRefreshing or onEndRefreshing.
     */
    private ImageView loadingIv;

    /**
     * Header spinner, built once in the constructor and reused for every refresh.
     */
    private RotateAnimation loadingAnimation;
    /**
     * Footer spinner, replaced on each load-more, so stopRotating can cancel only the latest one.
     */
    private RotateAnimation rotateAnimation;
    /**
     * @param context
     * @param isLoadingMoreEnabled 是否开启上拉加载更多功能
     */
    public BGACircleNormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled, BGARefreshNormalType type) {
        super(context, isLoadingMoreEnabled);
        this.type = type;
        initAnimation();

        // 此处顶部无回弹
        setSpringDistanceScale(0f);

        mLodingMoreText = "正在加载";
    }

    /**
     * 获取下拉刷新头部控件
     *
     * @return
     */
    @Override
    public View getRefreshHeaderView() {
        // Lazy creation means later calls return the same view with the same styling.
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext.get(), R.layout.cs_view_refresh_header_black, null);

            // TYPE_BLACK only recolours the view. GREY and TRANSPARENT also add 30dp of padding
            // above and below the loading area.
            if (type == BGARefreshNormalType.TYPE_BLACK){
                mRefreshHeaderView.setBackgroundColor(mContext.get().getResources().getColor(R.color.cs_user_fragment_black_bg));
            }else if (type == BGARefreshNormalType.TYPE_GREY){
                mRefreshHeaderView.setBackgroundColor(mContext.get().getResources().getColor(R.color.cs_common_background_grey));
                mRefreshHeaderView.findViewById(R.id.loading_layout).setPadding(DisplayUtils.dip2px(0),
                        DisplayUtils.dip2px(30),DisplayUtils.dip2px(0),DisplayUtils.dip2px(30));
            }else if (type == BGARefreshNormalType.TYPE_TRANSPARENT){
                mRefreshHeaderView.setBackgroundColor(mContext.get().getResources().getColor(android.R.color.transparent));
                mRefreshHeaderView.findViewById(R.id.loading_layout).setPadding(DisplayUtils.dip2px(0),
                        DisplayUtils.dip2px(30),DisplayUtils.dip2px(0),DisplayUtils.dip2px(30));
            }

            loadingIv = mRefreshHeaderView.findViewById(R.id.loading_iv);
        }
        return mRefreshHeaderView;
    }

    @Override
    public void changeToLoadingMore() {
        super.changeToLoadingMore();
        rotateImageView();
    }

    @Override
    public void onEndLoadingMore() {
        super.onEndLoadingMore();
        stopRotating();
    }

    /*
     旋转图片
     */
    private void rotateImageView() {
        // The footer image comes from the base class; if it is null, nothing spins and
        // rotateAnimation keeps its previous value.
        if (mFooterChrysanthemumIv != null) {
            // Pivots of 0.5 relative to self turn the image about its centre. The linear
            // interpolator keeps the speed constant, one turn every 600 ms, repeated until
            // cancelled.
            rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(600);
            mFooterChrysanthemumIv.startAnimation(rotateAnimation);
        }
    }

    /**
     * 停止旋转
     */
    private void stopRotating() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    public void initAnimation() {
        // Makes repeated calls harmless by keeping the first animation instance.
        if (loadingAnimation != null) {
            return;
        }
        loadingAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setDuration(600);
        loadingAnimation.setRepeatMode(RotateAnimation.RESTART);
        loadingAnimation.setRepeatCount(RotateAnimation.INFINITE);
    }

    public void handleScale(float scale, int moveYDistance) {
        // A pivot of 0 is treated as not yet set, so the pivot is placed once from the view's
        // measured size.
        if (loadingIv.getPivotX() == 0) {
            loadingIv.setPivotX(loadingIv.getHeight() / 2);
            loadingIv.setPivotY(loadingIv.getWidth() / 2);
        }
        // The rotation tracks the pull fraction; for example, a scale of 0.5 gives 180 degrees and
        // 1.0 gives a full turn.
        loadingIv.setRotation(360 * scale);
    }

    public void changeToIdle() {
    }

    public void changeToPullDown() {
    }

    public void changeToReleaseRefresh() {
    }

    /**
     * Starts the infinite 600 ms spin, which runs until onEndRefreshing clears it.
     */
    public void changeToRefreshing() {
        if (loadingAnimation != null) {
            loadingIv.startAnimation(loadingAnimation);
        }
    }

    public void onEndRefreshing() {
        if (loadingAnimation != null) {
            // Clears only if an animation is actually attached to the image.
            if (loadingIv.getAnimation() != null) {
                loadingIv.clearAnimation();
            }
        }
    }

}
