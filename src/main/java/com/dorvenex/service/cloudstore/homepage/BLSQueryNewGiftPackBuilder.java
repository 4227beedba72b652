/*
 * Builds a gift-pack query body from a category ID plus an optional store code, store type and
 * member token set by chained setters. build() always writes categoryId but adds each of the other
 * three only when it is non-empty, then stores the body and delegates to the inherited build().
 */
package com.dorvenex.service.cloudstore.homepage;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询新手礼包
 */
public class BLSQueryNewGiftPackBuilder extends BLSRestfulReqBuilder {

    private String categoryId;//首页Demo分类ID
    private String storeCode;//会话StoreCode
    private String storeType;//会话StoreType

    private String memberToken;//会员鉴权字段


    public BLSQueryNewGiftPackBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }


    public BLSQueryNewGiftPackBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryNewGiftPackBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSQueryNewGiftPackBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }


    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // categoryId has no empty check, so a null value still adds the key with a JSON null.
        obj.addProperty("categoryId", categoryId);
        if (!TextUtils.isEmpty(storeCode))
            obj.addProperty("storeCode", storeCode);
        if (!TextUtils.isEmpty(storeType))
            obj.addProperty("storeType", storeType);
        // Each optional field is checked on its own here, so storeCode may be sent without
        // storeType.
        if (!TextUtils.isEmpty(memberToken))
            obj.addProperty("memberToken", memberToken);

        setReqData(obj);

        return super.build();
    }

}
