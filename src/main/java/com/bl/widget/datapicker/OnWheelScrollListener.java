/*
 * Paired calls from WheelView when a drag or settle begins and when it comes to rest.
 */
package com.bl.widget.datapicker;

/**
 * 滚轮开始滚动、停下的监听
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
