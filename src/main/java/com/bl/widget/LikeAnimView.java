/*
 * Floats heart images up from the bottom centre of the view along random curved paths while fading
 * them out. Attaching to a window builds a fixed pool of hidden ImageViews and a Handler.
 * popUpLikes posts up to six delayed messages, and each message runs popUpOneLike. popUpOneLike
 * takes the next view from the pool, gives it a random image from the ids set by setLikeImageIds,
 * and moves it for two seconds along a quadratic Bézier curve computed by PointEvaluator.
 * Detaching drops pending messages and the pool, so likes can appear only while the view is
 * attached.
 */
package com.bl.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LikeAnimView extends FrameLayout {
    public LikeAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These minimums are in pixels, not dp.
        setMinimumHeight(70);
        setMinimumWidth(25);
    }

    public LikeAnimView(Context context) {
        this(context, null);
    }

    public LikeAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int viewWidth;
    private int viewHeight;
    //Start point of every like animation
    private Point mStartPoint;
    //Like heart images array
    private int[] imageIds;
    private Random random;
    /**
     * Pool size, also used as the modulus when picking a view, so the 41st like reuses the first
     * view.
     */
    public int MAX_NUMBER_OF_LIKES = 40;
    private List<ImageView> likeImages;
    /**
     * Grows by one for each like; its remainder modulo the pool size picks the view.
     */
    private int indexOfImage;
    /**
     * The handler does not check the message code, so any message it receives pops one like.
     */
    private int MESSAGE_POP_UP_ONE_LIKE = 1;
    private Handler mHandler;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        random = new Random();
        Context context = getContext();
        likeImages = new ArrayList<>(MAX_NUMBER_OF_LIKES);
        for (int i = 0; i < MAX_NUMBER_OF_LIKES; i++) {
            ImageView likeImage = new ImageView(context);
            likeImage.setVisibility(GONE);
            addView(likeImage);
            likeImages.add(likeImage);
        }

        // The handler is tied to the thread that attaches the view, so popUpOneLike runs there
        // after each delay.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                popUpOneLike();
            }
        };
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing pending messages stops queued likes from running after the pool has been
        // cleared.
        mHandler.removeCallbacksAndMessages(null);
        removeAllViews();
        likeImages.clear();
        likeImages = null;
        mHandler = null;
    }

    public void setLikeImageIds(int[] imageIds) {
        this.imageIds = imageIds;
    }

    /**
     * Call this to pop up some likes
     */
    public void popUpLikes(int numberOfLikes) {

        // Size and start point are captured on the first call only and reused after that. The
        // start is 10px left of centre and 65px above the bottom, so a 200x300 view starts at (90,
        // 235). A call made before layout reads a size of 0.
        if (mStartPoint == null) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            mStartPoint = new Point(viewWidth / 2 - 10, viewHeight - 65);
        }

        // At most six likes run per call; zero or a negative number does nothing.
        if (numberOfLikes > 6) {
            numberOfLikes = 6;
        }
        if (numberOfLikes <= 0) {
            return;
        }
        // Likes are spread over about one second and are at least 150ms apart, plus up to 150ms of
        // random jitter that adds up from one like to the next. 2 likes give a 500ms base gap, 4
        // give 250ms and 6 give 166ms.
        long duration = 1000L;
        long newDelay = duration / numberOfLikes;
        if (newDelay <= 150) {
            newDelay = 150;
        }
        long nextLayout = 0;
        for (int i = 0; i < numberOfLikes; i++) {
            mHandler.sendEmptyMessageDelayed(MESSAGE_POP_UP_ONE_LIKE, nextLayout);
            nextLayout += newDelay + (long) (Math.random() * 150);
        }
    }

    private void popUpOneLike() {
        // Throws when no images were set, so setLikeImageIds must be called before popUpLikes.
        if (imageIds == null || imageIds.length <= 0) {
            throw new IllegalStateException("Image ids are empty");
        }
        // The end point lies near the top: x runs from viewWidth/2 down by up to a fifth of the
        // width, and y runs from 0 to 19.
        Point mEndPoint = new Point((int) (viewWidth / 2 - viewWidth / 5 * Math.random()), (int) (Math.random() * 20));

        //创建一个点作为确定移动曲线形状的控制点
        Point middle = new Point((int) (Math.random() * viewWidth), (mStartPoint.y + mEndPoint.y) / 2);
        //创建估值器实例
        PointEvaluator evaluator = new PointEvaluator(middle);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final ImageView imageView = likeImages.get(indexOfImage++ % MAX_NUMBER_OF_LIKES);
        imageView.setImageResource(imageIds[random.nextInt(imageIds.length)]);
        imageView.setLayoutParams(lp);
        imageView.setVisibility(VISIBLE);
        imageView.setAlpha(.9f);
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, mStartPoint, mEndPoint);
        //属性动画动作监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获得动画运动的当前点
                Point p1 = (Point) animation.getAnimatedValue();
                // Alpha is the share of the vertical distance still left: 1 at the start and 0 at
                // the end. With a start y of 235 and an end y of 10, a point at y 122 gives (10 -
                // 122) / (10 - 235) ≈ 0.5, and the result is capped at 0.9.
                float outOfScreenHeight = mEndPoint.y;
                float currentHeight = outOfScreenHeight - p1.y;
                float alpha = currentHeight * 1.0f / (mEndPoint.y - mStartPoint.y);
                imageView.setX(p1.x);
                imageView.setY(p1.y);
                imageView.setAlpha(alpha < 0.9f ? alpha : .9f);
                imageView.invalidate();
            }
        });

        animator.setDuration(2000);
        // 动画监听
        animator.addListener(new AnimatorListenerAdapter() {
            // 当动画结束时调用该方法
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hides the view again so it reads as free when the pool comes back round to it.
                imageView.setAlpha(0f);
                imageView.setVisibility(GONE);
            }
        });
        animator.setInterpolator(new LinearInterpolator());

        animator.start();
    }

    /**
     * 定义一个区别于系统TypeEvalautor的Point估值器，只记录中心点。
     *
     */
    private class PointEvaluator implements TypeEvaluator<Point> {
        private Point dirPoint;

        public PointEvaluator(Point dirPoint) {
            this.dirPoint = dirPoint;
        }

        @Override
        public Point evaluate(float fraction, Point startValue, Point endValue) {
            //先通过贝塞尔公式确定xy坐标
            //二次贝塞尔的公式
            // B(t) = (1 - t)^2 * P0 + 2t * (1 - t) * P1 + t^2 * P2 , t ∈ [0,1]
            //P0：startPoint
            //P1：dirPoint
            //P2：endPoint
            //返回t时刻贝塞尔曲线上的点的位置。
            double x = Math.pow(1 - fraction, 2) * startValue.x + 2 * fraction * (1 - fraction) * dirPoint.x + Math.pow(fraction, 2) * endValue.x;
            double y = Math.pow(1 - fraction, 2) * startValue.y + 2 * fraction * (1 - fraction) * dirPoint.y + Math.pow(fraction, 2) * endValue.y;
            // Coordinates are truncated to int. At fraction 0.5 the weights are 0.25, 0.5 and
            // 0.25, so a start x of 90, a control x of 40 and an end x of 80 give 22.5 + 20 + 20 =
            // 62.5, which becomes 62.
            return new Point((int) x, (int) y);
        }
    }
}
