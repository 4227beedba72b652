/*
 * Custom message for an expression identified by an id and a name in the payload. The name serves
 * as both the element description and the fallback summary.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONObject;

public class BLSExpressionMessage extends BLSCustomMessage {

    public BLSExpressionMessage(TIMMessage message) {
        super(message);
    }

    public BLSExpressionMessage(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public String getSummaryCompat() {
        return getExpressionName();
    }

    @Override
    protected void setSummary(TIMCustomElem customElem) {
        // When the message is built from JSON, the expression name becomes the description. If the
        // name is missing, getSummary falls back to getSummaryCompat, which also gives null.
        customElem.setDesc(getExpressionName());
    }

    /**
     * 表情的id
     */
    public String getExpressionId() {
        return getJsonValue("expressionId");
    }

    /**
     * 表情的名字
     */
    public String getExpressionName() {
        return  getJsonValue("expressionName");
    }
}
