/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout: a 30dp refresh icon centred on a
 * transparent background that spins while the layout refreshes. The library calls onStartAnimator
 * to start an endless rotation and onFinish to cancel it, while the other callbacks are left
 * empty. getSpinnerStyle returns Translate, so the header moves along with the content as it is
 * pulled.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BLRefreshHeader extends RelativeLayout implements RefreshHeader {

    private ImageView imageView;
    private RotateAnimation rotateAnimation;

    /**
     * Every constructor builds the icon and clears the background, so the header behaves the same
     * whether created in code or inflated from XML.
     */
    public BLRefreshHeader(Context context) {
        super(context);
        setImageView();
        transparentBackground();
    }

    public BLRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setImageView();
        transparentBackground();
    }

    public BLRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageView();
        transparentBackground();
    }

    /**
     * The icon is 30dp square, converted with dp2px; at density 3.0 that gives 90 pixels on each
     * side, centred in the header.
     */
    private void setImageView() {
        imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(dp2px(getContext(), 30), dp2px(getContext(), 30));
        layoutParams.addRule(CENTER_IN_PARENT);
        imageView.setImageResource(R.drawable.cs_ic_refresh_circle);
        addView(imageView, layoutParams);
    }

    private void transparentBackground() {
        // 背景是透明的，不占颜色
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // 移动
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // 更换背景色
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        // 水平移动
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // 是否是水平移动
        return false;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // 开始动画
        // 加载圈旋转
        rotateImage();
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // 初始化开始
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // 手势滑动
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // 释放
    }

    /**
     * Stops the spin and returns 500, which the refresh layout takes as the number of milliseconds
     * to wait before closing the header.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // 完成
        stopRotating();
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // 状态改变
    }

    /**
     * A new animation is created on each start so stopRotating cancels the latest one; it turns 0
     * to 360 degrees around the icon's centre (pivot at half its width and height), once every 800
     * ms at linear speed, repeating without end.
     */
    private void rotateImage() {
        if (imageView != null) {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setFillAfter(true);  //设置是否停留在动画结束时的位置
            rotateAnimation.setRepeatMode(RotateAnimation.RESTART);  //设置动画的重复模式
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);  //设置重复次数
            rotateAnimation.setInterpolator(new LinearInterpolator());  //设置插值器
            rotateAnimation.setDuration(800);  //设置动画持续时间
            imageView.startAnimation(rotateAnimation);
        }
    }

    /**
     * Can be called before any refresh has started, since rotateAnimation stays null until
     * rotateImage runs.
     */
    private void stopRotating() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 30dp at density 2.625 gives 78.75
     * + 0.5, truncated to 79.
     */
    private int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }
}
