/*
 * Builds property animators for a gift banner and returns them unstarted, so the caller can attach
 * listeners or combine them; startAnimation runs several at once.
 */
package com.bl.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * 直播礼物条的动画：飞入、数字放大、停留、上移淡出。
 */
public class GiftAnimationUtil {

    /**
     * 沿 x 方向从 start 平移到 end（px）。
     */
    public static ObjectAnimator createFlyFromLtoR(View target, float start, float end, int duration, TimeInterpolator interpolator) {
        // The view moves rightward only when end is greater than start.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", start, end);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * 礼物数量 "x N" 每变一次做一次放大回弹。
     */
    public static ObjectAnimator scaleGiftNum(View target) {
        // Three keyframes spread over 480 ms: the view starts at 1.7x, undershoots to 0.8x and
        // settles at 1x, while alpha dips to 0.5 and comes back.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.7f, 0.8f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.7f, 0.8f, 1.0f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.5f, 1.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY, alpha);
        animator.setDuration(480);
        return animator;
    }

    /**
     * 最后一个数字放大后原样停留 duration 毫秒（延迟 startDelay 毫秒开始计），期间可合并连击。
     */
    public static ObjectAnimator holdScaleGiftNum(View target, long startDelay, long duration) {
        // Start and end are both 1.0, so nothing visibly changes; the animator only spans
        // startDelay plus duration. For example, 0 and 3000 keep it running for three seconds.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY);
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * 沿 y 方向从 start 移到 end（px）并淡出，延迟 startDelay 毫秒开始。
     */
    public static ObjectAnimator createFadeAnimator(View target, float start, float end, int duration, int startDelay) {
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", start, end);
        // Alpha goes from fully visible to transparent over the same duration as the move.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, translationY, alpha);
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * 礼物信息条和礼物图片一起飞入。
     */
    public static void startAnimation(ObjectAnimator... animators) {
        AnimatorSet set = new AnimatorSet();
        // All animators start together, and each still waits out its own start delay.
        set.playTogether(animators);
        set.start();
    }
}
