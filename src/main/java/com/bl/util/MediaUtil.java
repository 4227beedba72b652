/*
 * Plays voice-message files through one shared MediaPlayer held by an eagerly created singleton.
 * The listener receives onStop whether playback ends, fails or is stopped. play resets the player
 * first, so starting a new file cuts off the current one.
 */
package com.bl.util;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * 语音消息播放：全局只有一个播放器，同一时间只播一条。播放结束或被停止时通知 EventListener。
 */
public class MediaUtil {

    private static final String TAG = "MediaUtil";

    private static final MediaUtil instance = new MediaUtil();

    /**
     * Shared by every caller; changes made through getPlayer affect play and stop.
     */
    private final MediaPlayer player;
    /**
     * Only one listener is kept; setting another replaces the previous one.
     */
    private EventListener eventListener;

    private MediaUtil() {
        player = new MediaPlayer();
    }

    public static MediaUtil getInstance() {
        return instance;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * 播放本地语音文件（IM 语音下载到缓存目录后的路径）。播放中的语音先停止。
     */
    public void play(String path) {
        try {
            // reset returns the player to its idle state, which setDataSource requires.
            player.reset();
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    notifyStop();
                }
            });
            // prepare is synchronous, so play blocks the calling thread while loading.
            player.prepare();
            player.start();
        } catch (IOException | IllegalStateException e) {
            Log.e(TAG, "play failed: " + path, e);
            // Failures notify onStop too, so the UI can clear its playing state.
            notifyStop();
        }
    }

    public void stop() {
        if (player.isPlaying()) {
            player.stop();
        }
        // Notifies even when nothing was playing.
        notifyStop();
    }

    private void notifyStop() {
        if (eventListener != null) {
            eventListener.onStop();
        }
    }

    public interface EventListener {
        void onStop();
    }
}
