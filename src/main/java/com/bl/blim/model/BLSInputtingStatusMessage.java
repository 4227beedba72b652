/*
 * Typing-indicator message in the custom message family. It can wrap a received TIMMessage, be
 * built from its JSON, or be created fresh with type 2. It has no text to show in the chat list.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Control message whose payload is only {"type":2}: the peer is typing. It has no summary text and
 * is sent as an online message.
 */
public class BLSInputtingStatusMessage extends BLSCustomMessage {

    public BLSInputtingStatusMessage(TIMMessage message) {
        super(message);
    }

    public BLSInputtingStatusMessage(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * Builds an outgoing message; initData wraps the JSON in a new TIMMessage.
     */
    public BLSInputtingStatusMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            // put with a fixed non-null key cannot fail here; the catch only satisfies the checked
            // exception.
            jsonObject.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initData(jsonObject);
    }

    /**
     * Does nothing, so no summary is set on the custom element.
     */
    @Override
    protected void setSummary(TIMCustomElem customElem) {

    }

    @Override
    public String getSummary() {
        return "";
    }
}
