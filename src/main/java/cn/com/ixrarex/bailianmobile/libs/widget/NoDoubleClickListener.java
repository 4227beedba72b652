/*
 * Click listener base that drops clicks arriving too soon after the last accepted one.
 */
package cn.com.ixrarex.bailianmobile.libs.widget;

import android.view.View;

/**
 * 防重复点击：距上次响应不足 MIN_CLICK_DELAY_TIME 毫秒的点击被忽略。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Per listener instance, so separate views with separate listeners do not block each other.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Strictly greater than: accepted clicks at 0 and 1500 ms both fire, while a click at 800
        // ms is dropped and does not reset the timer.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
