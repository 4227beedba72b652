/*
 * Sends a member token and an order id as a two-key JSON request body through the inherited
 * builder.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryOrderDetailBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private String orderId;

    public BLSQueryOrderDetailBuilder(){}

    /**
     * Overrides the inherited setter only to return this builder's own type, so chaining keeps
     * access to the methods below; the id goes to the parent's setter, not into the JSON body
     * built here.
     */
    @Override
    public BLSQueryOrderDetailBuilder setMemberId(String memberId) {
        super.setMemberId(memberId);
        return this;
    }

    public BLSQueryOrderDetailBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryOrderDetailBuilder setOrderId(String orderId){
        this.orderId = orderId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
        reqData.addProperty("orderId", orderId);

        setReqData(reqData);
        return super.build();
    }
}
