/*
 * Custom message with no summary text. The no-argument constructor builds a payload carrying type
 * 4 and wraps it in a new SDK message ready to send.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class BLSAnswerOnlineMessage extends BLSCustomMessage {
    public BLSAnswerOnlineMessage(JSONObject jsonObject) {
        super(jsonObject);
    }

    public BLSAnswerOnlineMessage(TIMMessage message) {
        super(message);
    }

    @Override
    protected void setSummary(TIMCustomElem customElem) {

    }

    @Override
    public String getSummary() {
        // getSummaryCompat is also null here, so BLSC2CConversation's last-message summary ends up
        // null for this message.
        return null;
    }

    public BLSAnswerOnlineMessage(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // initData builds the SDK message; the empty setSummary leaves the element description
        // unset.
        initData(jsonObject);
    }
}
