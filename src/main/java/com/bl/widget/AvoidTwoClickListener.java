/*
 * Drops clicks that come within one second of the last accepted click; subclasses put their
 * handling in onRealClick. lastTime starts at 0, so the first click always goes through.
 */
package com.bl.widget;

import android.view.View;

/**
 * 功能：防止连续点击
 */
public abstract class AvoidTwoClickListener implements View.OnClickListener {
    private final static long INTERVAL = 1000L;//1秒

    private long lastTime;

    @Override
    public void onClick(View v) {
        long currTime = System.currentTimeMillis();

        if(currTime - lastTime >= INTERVAL){
            onRealClick(v);

            // The time is read again after onRealClick, so the one-second window starts when the
            // handling finishes.
            lastTime = System.currentTimeMillis();
        }
    }
    public abstract void onRealClick(View view);

}
