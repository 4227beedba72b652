/*
 * ViewFlipper that cycles its child message views, set up once in init with a fixed interval and
 * fade-in/fade-out animations; flipping begins only when a caller starts it, and clear stops it
 * before removing the children.
 */
package com.bl.toolkit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

/**
 * 消息播报：逐条向上滚动播放的单行消息
 */
public class MessageBroadcastView extends ViewFlipper {

    /**
     * Time each message stays visible, in milliseconds.
     */
    private static final int FLIP_INTERVAL = 3000;

    public MessageBroadcastView(Context context) {
        super(context);
        init(context);
    }

    public MessageBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /**
     * 停止播报并清空消息
     */
    public void clear() {
        stopFlipping();
        removeAllViews();
    }
}
