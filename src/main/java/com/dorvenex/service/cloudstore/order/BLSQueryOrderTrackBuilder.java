/*
 * Sends a member token and an order id as a two-key JSON request body through the inherited
 * builder; setters chain, and an unset field appears as JSON null rather than being omitted.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryOrderTrackBuilder extends BLSRestfulReqBuilder {

    private String memberToken; // 会员登录凭证token  非空
    private String orderId; //请求的订单注编号

    public BLSQueryOrderTrackBuilder() {}

    public BLSQueryOrderTrackBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryOrderTrackBuilder setOrderId(String orderId) {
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
