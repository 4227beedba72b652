/*
 * Builds the shop employee list query. The shop code and member token go into the JSON body, while
 * the member id is handed to the base builder's own setMemberId. Getters expose the two local
 * fields.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryShopEmployeeListBuilder extends BLSRestfulReqBuilder {

    private String shopCode;
    private String memberToken;

    public String getShopCode() {
        return shopCode;
    }

    public BLSQueryShopEmployeeListBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public String getMemberToken() {
        return memberToken;
    }

    @Override
    public BLSQueryShopEmployeeListBuilder setMemberId(String memberId) {
        super.setMemberId(memberId);
        return this;
    }

    public BLSQueryShopEmployeeListBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();
        reqJson.addProperty("shopCode", shopCode);
        reqJson.addProperty("memberToken", memberToken);
        super.setReqData(reqJson);
        return super.build();
    }
}
