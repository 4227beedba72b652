/*
 * Provides a SmartRefreshLayout header made of one centred spinner image at least 70dp tall. While
 * the user drags, onMoving turns the image by the drag fraction. onStartAnimator starts an endless
 * 600 ms rotation, and onFinish removes it and returns 500. The header moves with the content
 * (Translate style), ignores horizontal drags, and leaves colour, initialization, release and
 * state-change callbacks empty.
 */
package com.bl.widget.smartRefreshHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class commonRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * Created in initView as the only child of this layout.
     */
    private ImageView loadingView;
    /**
     * Built once and reused for every refresh cycle.
     */
    private RotateAnimation loadingAnimation;

    public commonRefreshHeader(Context context) {
        this(context, null);
    }

    public commonRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both funnel here, so the view and animation are set
     * up on every construction path.
     */
    public commonRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        initView(context);
        initAnimation();
    }

    private void initView(Context context) {
        loadingView = new ImageView(context);
        loadingView.setImageResource(R.drawable.default_ptr_rotate);
        addView(loadingView);

        // Keeps the header at least 70dp tall whatever the size of the image.
        setMinimumHeight(DisplayUtils.dip2px(70));
    }

    public void initAnimation() {
        // Returns early if the animation already exists, so repeated calls keep the same instance.
        if (loadingAnimation != null) {
            return;
        }
        loadingAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setDuration(600);
        loadingAnimation.setRepeatMode(RotateAnimation.RESTART);
        loadingAnimation.setRepeatCount(RotateAnimation.INFINITE);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Rotation follows the finger only during a drag; once released, the image keeps its last
        // angle until the spin starts.
        if(isDragging) {
            // A pivot of 0 is taken as unset and is assigned once from the image's measured size.
            if (loadingView.getPivotX() == 0) {
                loadingView.setPivotX(loadingView.getHeight() / 2);
                loadingView.setPivotY(loadingView.getWidth() / 2);
            }
            // For example, a percent of 0.75 turns the image 270 degrees.
            loadingView.setRotation(360 * percent);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // Spins the image endlessly, one turn every 600 ms, until onFinish.
        if (loadingAnimation != null) {
            loadingView.startAnimation(loadingAnimation);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (loadingAnimation != null) {
            if (loadingView.getAnimation() != null) {
                // Stops the spin only when an animation is attached, leaving the image at rest.
                loadingView.clearAnimation();
            }
        }
        // SmartRefreshLayout reads this value as the delay, in milliseconds, before it completes
        // the finish.
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false keeps onHorizontalDrag from being relevant to this header.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public View getView() {
        // The header is itself the LinearLayout, so it returns itself as the view to attach.
        return this;
    }

}
