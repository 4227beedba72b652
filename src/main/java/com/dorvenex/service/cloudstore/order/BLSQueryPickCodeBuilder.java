/*
 * Puts a member token, an order id and a secret key into a flat JSON request body and passes it to
 * the inherited builder. Setters return this so they can be chained before build().
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryPickCodeBuilder extends BLSRestfulReqBuilder {

    private String memberToken; //会员登录凭证
    private String orderId; //请求的订单编号
    private String secretKey; //根据自提点ID 查询PUSHSTORE表 获取

    public BLSQueryPickCodeBuilder() {}

    public BLSQueryPickCodeBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryPickCodeBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BLSQueryPickCodeBuilder setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    /**
     * All three keys are always written; any field that was not set is sent as JSON null rather
     * than left out.
     */
    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
        reqData.addProperty("orderId", orderId);
        reqData.addProperty("secretKey", secretKey);
        setReqData(reqData);
        return super.build();
    }
}
