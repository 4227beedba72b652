/*
 * A text countdown that ticks once a second and tells a listener when to change ad pages and when
 * to end. It is set up by chaining the setters and then calling preStart, which styles the view,
 * shows the starting seconds, creates the Timer and requests page 0. start() then schedules a
 * TimerTask: the first run comes after 1000 ms and later runs every 1000 ms. Each run posts a
 * message to the Handler, so text changes and listener calls happen on the Handler's thread. The
 * Handler lowers currentTime, updates the text, and then either ends through onSeek at zero or
 * works out page changes. In skip mode, a tap stops the countdown and calls onSeek early.
 */
package com.bl.widget.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AdsProgressTextView extends AppCompatTextView implements View.OnClickListener {

    private Timer timer;
    private long countdownTime;
    private long currentTime;

    /**
     * Defaults to skippable until setScanSkip changes it.
     */
    private boolean canSkip = true;

    private OnShouldSeekListener onCountDownFinishListener;

    /**
     * With the default of 1, the handler never requests a page change.
     */
    private int adsNumber = 1;

    public AdsProgressTextView(Context context) {
        super(context);
        init();
    }

    public AdsProgressTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdsProgressTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTextSize(10);
        setTextColor(Color.parseColor("#333333"));
        setOnClickListener(this);
    }

    public AdsProgressTextView setScanSkip(boolean canSkip) {
        this.canSkip = canSkip;
        return this;
    }

    public AdsProgressTextView setCountdownTime(long mills) {
        this.countdownTime = mills;
        this.currentTime = mills;
        return this;
    }

    public AdsProgressTextView setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    /**
     * A cancelled Timer cannot be reused; preStart creates a new one.
     */
    public void stop() {
        if (timer != null) timer.cancel();
    }

    public void preStart() {

        if (canSkip) {
            // This cast requires the parent to be a FrameLayout.
            FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) getLayoutParams();
            rootParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            rootParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            setLayoutParams(rootParams);

            setPadding(DisplayUtils.dip2px(8), DisplayUtils.dip2px(3), DisplayUtils.dip2px(8), DisplayUtils.dip2px(3));
            setBackgroundResource(R.drawable.cs_shape_attention);
        } else {
            // When skipping is off, only the background changes and the layout size is kept.
            setBackgroundResource(R.drawable.cs_ads_progress);
        }
        if (canSkip) {
            setText("跳过 " + currentTime / 1000);
        } else {
            setText(currentTime / 1000 + "");
        }
        // start() schedules on this Timer, so preStart must run before start().
        timer = new Timer();
        if (onCountDownFinishListener != null) {
            onCountDownFinishListener.onPageShouldExchange(0);
        }
    }

    public void start() {
        // The first run comes after a 1000 ms delay, so the starting value stays on screen for a
        // full second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message.obtain(handler, 2565).sendToTarget();
            }
        }, 1000, 1000);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2565) {
                // Each tick subtracts exactly 1000. With a whole-second countdownTime, as AdView
                // supplies, the value reaches exactly 0 for the check below.
                currentTime = currentTime - 1000;
                if (canSkip) {
                    setText("跳过 " + currentTime / 1000);
                } else {
                    setText(currentTime / 1000 + "");
                }
                if (currentTime == 0) {
                    stop();
                    if (onCountDownFinishListener != null) {
                        onCountDownFinishListener.onSeek();
                    }
                } else {
                    if (adsNumber > 1) {
                        // Switches page at each equal slice. With 6000 ms and 3 ads the slice is
                        // 2000, so page 1 shows at 2000 ms elapsed and page 2 at 4000. A slice
                        // that is not a multiple of 1000 switches on the first tick past it.
                        long elapsed = countdownTime - currentTime;
                        int page = (int) (elapsed * adsNumber / countdownTime);
                        // The page index now is compared with the index one tick earlier, so each
                        // page fires once. Page 0 is never sent here, because preStart has already
                        // requested it.
                        if (page != (int) ((elapsed - 1000) * adsNumber / countdownTime)) {
                            if (onCountDownFinishListener != null) {
                                onCountDownFinishListener.onPageShouldExchange(page);
                            }
                        }
                    }
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        // A tap works only when skipping is on and a listener is set; the timer is stopped before
        // onSeek.
        if (canSkip) {
            if (onCountDownFinishListener != null) {
                stop();
                onCountDownFinishListener.onSeek();
            }
        }
    }

    public AdsProgressTextView setOnShouldSeekListener(OnShouldSeekListener onClickListener) {
        this.onCountDownFinishListener = onClickListener;
        return this;
    }

    /**
     * onSeek marks the end of the countdown, whether by timeout or by skip; onPageShouldExchange
     * gives the index to show.
     */
    public interface OnShouldSeekListener {
        void onSeek();

        void onPageShouldExchange(int currentPosition);
    }
}
