/*
 * Builds a request whose data is a JSON object with five properties, each filled from a chained
 * setter. build() reads the fields only at the moment it is called, so every setter must run
 * before it. It copies the fields into a fresh JsonObject, passes that to setReqData, and then
 * returns the base builder's build() result.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSRecordChangeStoreBuilder extends BLSRestfulReqBuilder {
    private String storeCode;
    private String storeType;
    /**
     * 进入类型
     */
    private int enterType;

    /**
     * 目录id
     */
    private String categoryId;

    private String memberToken;


    public BLSRecordChangeStoreBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSRecordChangeStoreBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSRecordChangeStoreBuilder setEnterType(int enterType) {
        this.enterType = enterType;
        return this;
    }

    public BLSRecordChangeStoreBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public BLSRecordChangeStoreBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject data = new JsonObject();

        // Any String field left unset is still null here, and Gson's addProperty then stores it as
        // JSON null rather than leaving the key out.
        data.addProperty("storeCode", storeCode);
        data.addProperty("storeType", storeType);
        // enterType is a primitive int, so the key is always sent, with 0 when setEnterType was
        // never called.
        data.addProperty("enterType", enterType);
        data.addProperty("categoryId", categoryId);
        data.addProperty("memberToken", memberToken);
        // The data is handed to the base builder before delegating to super.build().
        setReqData(data);
        return super.build();
    }

}
