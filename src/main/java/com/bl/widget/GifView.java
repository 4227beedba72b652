/*
 * Decodes a GIF resource into a Movie and draws it scaled to fit and centred, taking the frame
 * time from the uptime clock while playing. setGifResource resets the timing and asks for a new
 * layout. onLayout turns the movie size into a scale and offsets. onDraw picks the frame and
 * re-posts itself until pause() is called. movieStart and currentAnimationTime are shared by
 * play(), pause() and onDraw, so resuming continues from the frame that was showing. Since the
 * view starts paused, nothing moves until play() is first called.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * 播放 GIF 资源的控件（登录中的动画、登录成功的动画）。布局里的 android:src 是初始的 GIF；
 * play() 开始播放，pause() 停在当前帧，setGifResource 换一张 GIF。
 */
public class GifView extends View {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    // GIF 没有写时长时按一秒一轮
    private static final int DEFAULT_MOVIE_DURATION = 1000;

    private Movie movie;
    /**
     * Uptime that maps to frame time 0; the value 0 means not set yet, and onDraw fills it in on
     * the first playing frame.
     */
    private long movieStart;
    private int currentAnimationTime;
    private boolean paused = true;
    private float scale = 1f;
    /**
     * left and top are in the scaled canvas space, not view pixels, because onDraw scales the
     * canvas before drawing at them.
     */
    private float left;
    private float top;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // No attributes or no src attribute means no movie until setGifResource is called.
        int resId = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (resId != 0) {
            setGifResource(resId);
        }
    }

    public void setGifResource(int resId) {
        movie = decode(resId);
        movieStart = 0;
        currentAnimationTime = 0;
        requestLayout();
        invalidate();
    }

    private Movie decode(int resId) {
        try (InputStream in = getResources().openRawResource(resId)) {
            return Movie.decodeStream(in);
        } catch (Throwable e) {
            // 不是 GIF 或解码失败时什么也不画
            return null;
        }
    }

    public void play() {
        if (paused) {
            paused = false;
            // 从暂停的帧接着播
            movieStart = SystemClock.uptimeMillis() - currentAnimationTime;
            invalidate();
        }
    }

    public void pause() {
        if (!paused) {
            paused = true;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            int width = resolveSize(movie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
            int height = resolveSize(movie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            // 等比缩放到控件内并居中
            scale = Math.min(availableWidth / (float) movie.width(), availableHeight / (float) movie.height());
            // Example: a 200x200 view without padding and a 100x50 movie give scale 2, left 0 and
            // top 25, which the scaled canvas turns into a 50 pixel gap above a 100 pixel high
            // image.
            left = (getWidth() - movie.width() * scale) / 2f / scale;
            top = (getHeight() - movie.height() * scale) / 2f / scale;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        if (!paused) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            // Loops by taking elapsed time modulo the duration: 2500 ms elapsed with a 1000 ms GIF
            // gives frame time 500.
            int duration = movie.duration() > 0 ? movie.duration() : DEFAULT_MOVIE_DURATION;
            currentAnimationTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(currentAnimationTime);
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, left, top);
        canvas.restore();
        // Re-posting only while playing and visible ends the frame loop on pause() or when hidden;
        // play() invalidates to start it again.
        if (!paused && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
