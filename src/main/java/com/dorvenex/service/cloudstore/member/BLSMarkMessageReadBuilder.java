/*
 * Builds a request from a member token, an optional list of message ids and an optional message
 * group id. build always writes the token, writes the other two only when they are non-null, and
 * then delegates to the inherited builder.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSMarkMessageReadBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private List<String> messageIdList;
    private String msgGroupId;


    public BLSMarkMessageReadBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSMarkMessageReadBuilder setMessageIdList(List<String> messageIdList) {
        this.messageIdList = messageIdList;
        return this;
    }

    public BLSMarkMessageReadBuilder setMsgGroupId(String msgGroupId) {
        this.msgGroupId = msgGroupId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
        if (messageIdList != null) {
            // The list becomes a JsonArray through a new Gson instance; an empty list is sent as
            // an empty array because only null is skipped.
            reqData.add("messageIdList", new Gson().toJsonTree(messageIdList).getAsJsonArray());
        }
        if (msgGroupId != null) {
            reqData.addProperty("msgGroupId", msgGroupId);
        }
        setReqData(reqData);
        return super.build();

    }
}
