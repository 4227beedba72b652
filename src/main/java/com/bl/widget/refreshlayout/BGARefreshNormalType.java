package com.bl.widget.refreshlayout;

/**
 * Background style for the circle refresh header.
 */
public enum BGARefreshNormalType {
    TYPE_BLACK, //原图
    /**
     * Also used by TYPE_TRANSPARENT for the same padding.
     */
    TYPE_GREY, //上下padding 30dp
    TYPE_TRANSPARENT //透明背景
}
