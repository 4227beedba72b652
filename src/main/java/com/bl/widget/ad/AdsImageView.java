/*
 * Splash ad image that listens to its own clicks and forwards each one to the registered
 * OnAdClickListener; with none set, clicks do nothing.
 */
package com.bl.widget.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 闪屏广告图：点击图片回调广告点击
 */
public class AdsImageView extends GifImageView implements View.OnClickListener {

    public interface OnAdClickListener {
        void onAdClick();
    }

    private OnAdClickListener onAdClickListener;

    public AdsImageView(Context context) {
        super(context);
        // Every constructor registers the view as its own click listener; a later
        // setOnClickListener call replaces it and ends the ad callback.
        setOnClickListener(this);
    }

    public AdsImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public AdsImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setOnAdCliclListener(OnAdClickListener listener) {
        this.onAdClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (onAdClickListener != null) {
            onAdClickListener.onAdClick();
        }
    }
}
