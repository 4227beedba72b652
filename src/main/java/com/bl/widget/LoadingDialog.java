/*
 * Shows a modal spinner that closes itself after a timeout and shrinks and fades out when it
 * closes. show opens the dialog, starts an endless rotation of the image, and schedules a one-shot
 * Timer task that calls dismiss after 8 seconds if the dialog is cancelable or 30 seconds if not.
 * dismiss moves to the main thread, plays a 300ms shrink and fade, and cancels the timer. When
 * that animation ends, onAnimationEnd calls the real dismiss and at once puts scale and alpha back
 * for the next show.
 */
package com.bl.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog extends CommonDialog implements Animator.AnimatorListener {
    private ImageView mImageView;
    /**
     * Runs on the Timer's background thread; the dismiss it calls posts its work to the main
     * thread.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };
    private Timer timer = new Timer();
    private RelativeLayout contentView;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept alongside setCancelable because show reads it to choose the timeout.
     */
    private Boolean cancelable;

    public LoadingDialog(@NonNull Context context, boolean cancelable) {
        super(context, R.style.cs_dialog_dim_unable);
        setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    public LoadingDialog(@NonNull Context context) {
        this(context, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_layout_loading_dialog);
        mImageView = findViewById(R.id.loading_image);
        contentView = findViewById(R.id.rlContent);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Sizes scale with screen width against a base width of 375. On a 1080px-wide screen the
        // box is 76 * 1080 / 375 ≈ 218px and the image is 32 * 1080 / 375 ≈ 92px, both square.
        layoutParams.width = layoutParams.height = (int) (76f * DisplayUtils.ScreenWidth / 375);
        contentView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams imgParams = mImageView.getLayoutParams();
        imgParams.width = imgParams.height = (int) (32f * DisplayUtils.ScreenWidth / 375);
        mImageView.setLayoutParams(imgParams);
    }

    @Override
    public void show() {
        // super.show runs first because on the first show it triggers onCreate, which sets the
        // mImageView that the rotation uses.
        super.show();
        try {
            rotateImageView();
            // dismiss sets the timer to null, so a later show on the same instance schedules no
            // timeout. Any exception from rotating or scheduling is caught and printed.
            if (timer != null) {
                timer.schedule(task, cancelable ? 8000 : 30000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Posting to the main Looper lets the timer thread call dismiss; the close animation and
        // the timer cancel both run on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissWithAnimation();
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });
    }

    private void rotateImageView() {
        // Turns a full circle about the image centre every 600ms and repeats without end.
        Animation rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(600L);
        mImageView.startAnimation(rotateAnimation);
    }

    private void dismissWithAnimation() {
        ObjectAnimator animContentViewScaleX = ObjectAnimator.ofFloat(contentView, "scaleX", 1f, 0.5f);
        ObjectAnimator animContentViewScaleY = ObjectAnimator.ofFloat(contentView, "scaleY", 1f, 0.5f);
        ObjectAnimator animContentViewAlpha = ObjectAnimator.ofFloat(contentView, "alpha", 1f, 0f);
        ObjectAnimator animImageViewScaleX = ObjectAnimator.ofFloat(mImageView, "scaleX", 1f, 0.5f);
        ObjectAnimator animImageViewScaleY = ObjectAnimator.ofFloat(mImageView, "scaleY", 1f, 0.5f);
        ObjectAnimator animImageViewAlpha = ObjectAnimator.ofFloat(mImageView, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        // The dialog listens to this set, so the real dismiss waits until the 300ms animation has
        // ended.
        animatorSet.addListener(this);
        animatorSet.setDuration(300);
        animatorSet.play(animContentViewScaleX).with(animContentViewScaleY).with(animContentViewAlpha).
                with(animImageViewScaleX).with(animImageViewScaleY).with(animImageViewAlpha);
        animatorSet.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // The listener is removed first so this set cannot call back into here again.
            animation.removeListener(this);
            super.dismiss();
            // A zero-length set puts scale and alpha back to 1 on both views, so the next show
            // starts at full size and fully opaque instead of at half size and transparent.
            ObjectAnimator animContentViewScaleX = ObjectAnimator.ofFloat(contentView, "scaleX", 0f, 1f);
            ObjectAnimator animContentViewScaleY = ObjectAnimator.ofFloat(contentView, "scaleY", 1f, 1f);
            ObjectAnimator animContentViewAlpha = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f);
            ObjectAnimator animImageViewScaleX = ObjectAnimator.ofFloat(mImageView, "scaleX", 0f, 1f);
            ObjectAnimator animImageViewScaleY = ObjectAnimator.ofFloat(mImageView, "scaleY", 0f, 1f);
            ObjectAnimator animImageViewAlpha = ObjectAnimator.ofFloat(mImageView, "alpha", 0f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(0);
            animatorSet.play(animContentViewScaleX).with(animContentViewScaleY).with(animContentViewAlpha).
                    with(animImageViewScaleX).with(animImageViewScaleY).with(animImageViewAlpha);
            animatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
