/*
 * Collects a member name, a member id and a product package id, and on build() writes them into a
 * flat JSON request body that it passes to the inherited request builder. Setters return this so
 * they can be chained in any order.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSOrderBuilder extends BLSRestfulReqBuilder {

    private String createBy;  //会员名称 非空
    private String memberId;  //会员id 非空
    private String skuNo;  //购买的产品包id 非空

    public BLSOrderBuilder() {}

    /**
     * The member name is kept in createBy and sent under the JSON key "createBy", not under a
     * "memberName" key.
     */
    public BLSOrderBuilder setMemberName(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public BLSOrderBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSOrderBuilder setPackage(String skuNo) {
        this.skuNo = skuNo;
        return this;
    }

    /**
     * Each of the three keys is always written; a field left unset goes out as JSON null rather
     * than being left out.
     */
    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("createBy", createBy);
        reqData.addProperty("memberId", memberId);
        reqData.addProperty("skuNo", skuNo);

        setReqData(reqData);
        return super.build();
    }
}
