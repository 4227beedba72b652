/*
 * Shows a voice-recording indicator whose microphone frame animation and hint text switch between
 * a recording state and a cancel state, and which can show the elapsed time in place of the
 * microphone.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;

public class VoiceSendingView extends RelativeLayout {
    private ImageView img;
    private TextView voiceTipsTv;
    private AnimationDrawable frameAnimation;
    private TextView timeTv;

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cs_layout_voice_sending, this);
        img = (ImageView) findViewById(R.id.microphone);
        voiceTipsTv = (TextView) findViewById(R.id.voice_tips_tv);
        timeTv = (TextView) findViewById(R.id.time_tv);
    }

    public void showRecording() {
        // frameAnimation is assigned only in showView(true), so that call must come first, here
        // and in release.
        frameAnimation.start();
    }

    public void showView(boolean isLeft) {
        if (isLeft) {
            img.setBackgroundResource(R.drawable.cs_animation_voice);
            voiceTipsTv.setText("手指上滑，取消发送");
            // The animation is read back from the background just set, so that resource must be an
            // AnimationDrawable.
            frameAnimation = (AnimationDrawable) img.getBackground();
            frameAnimation.start();
        } else {
            frameAnimation.stop();
            img.setBackgroundResource(R.drawable.cs_cancel_send_voice);
            voiceTipsTv.setText("松开手指，确认取消");
        }
    }

    public void release() {
        frameAnimation.stop();
    }

    public void setText(String time) {
        if (timeTv != null) {
            timeTv.setText(time);
        }
    }

    /**
     * 设置控件显示显示录音时间还是显示麦克风
     */
    public void setTimeTvVisible(boolean isTime) {
        // INVISIBLE keeps the hidden view's space, so swapping between time and microphone doesn't
        // shift the layout.
        if (isTime) {
            img.setVisibility(View.INVISIBLE);
            timeTv.setVisibility(View.VISIBLE);
        } else {
            timeTv.setVisibility(View.INVISIBLE);
            img.setVisibility(View.VISIBLE);
        }
    }


}
