/*
 * Voice chat message wrapping a TIMMessage, with an in-memory played flag and a fixed summary.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMMessage;

/**
 * Voice message (sound element first). A received message counts as played once its sound has been
 * fetched for playing; messages sent by this user always count as played.
 */
public class BLSVoiceMessage extends BLSBaseMessage {

    /**
     * Starts false and is not saved anywhere, so a new wrapper for the same message starts
     * unplayed.
     */
    private boolean played;

    public BLSVoiceMessage(TIMMessage message) {
        this.message = message;
    }

    public boolean isPlayed() {
        return played || isSelf();
    }

    public void setPlayed() {
        played = true;
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }
}
