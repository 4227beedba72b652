/*
 * Callback for a tap on a banner page, given the tapped view and that page's item.
 */
package com.bl.lib.banner;

import android.view.View;

/**
 * 轮播图某一页被点击，entity 为该页的数据
 */
public interface BannerClickListener<T> {
    void onClick(View view, T entity);
}
