/*
 * Builds an unpaged request whose JSON body carries store code, store type and member token.
 * Setters chain on the builder, and build writes all three keys into a new JsonObject, passes it
 * to setReqData and returns the request from the base builder.
 */
package com.dorvenex.service.cloudstore.search;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询感兴趣的店铺
 */

public class BLSQueryInterestShopsBuilder extends BLSRestfulReqBuilder {

    private String storeCode;

    // 店铺类型
    private String storeType;

    // 登录凭证
    private String memberToken;

    public BLSQueryInterestShopsBuilder() {
    }

    public BLSQueryInterestShopsBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryInterestShopsBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSQueryInterestShopsBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        // No field is checked: an unset value is sent as a JSON null under its key.
        jsonObject.addProperty("storeCode", storeCode);
        jsonObject.addProperty("storeType", storeType);
        jsonObject.addProperty("memberToken", memberToken);

        setReqData(jsonObject);
        return super.build();
    }
}
