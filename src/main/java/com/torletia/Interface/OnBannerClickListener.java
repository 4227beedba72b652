/*
 * Callback for a tap on one banner page, with its data.
 */
package com.torletia.Interface;

import android.view.View;

/**
 * 轮播图某一页被点击：position 为数据下标，data 为该页的数据
 */
public interface OnBannerClickListener {
    void onBannerClick(View view, int position, Object data);
}
