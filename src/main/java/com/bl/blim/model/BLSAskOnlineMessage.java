/*
 * Custom message with an empty summary. The no-argument constructor builds a payload carrying type
 * 3 and wraps it in a new SDK message ready to send.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class BLSAskOnlineMessage extends BLSCustomMessage {

    public BLSAskOnlineMessage(TIMMessage message) {
        super(message);
    }

    public BLSAskOnlineMessage(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    protected void setSummary(TIMCustomElem customElem) {

    }

    @Override
    public String getSummary() {
        // An empty string makes a conversation's last-message summary empty when this message is
        // the latest.
        return "";
    }

    public BLSAskOnlineMessage(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initData(jsonObject);
    }
}
