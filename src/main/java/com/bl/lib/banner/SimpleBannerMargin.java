/*
 * Mutable holder for the four banner margins in pixels, set through the constructor and read or
 * changed through public fields.
 */
package com.bl.lib.banner;

/**
 * 轮播图四周的外边距（像素）
 */
public class SimpleBannerMargin {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public SimpleBannerMargin(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
