/*
 * Collects five optional strings through chained setters; build copies each non-empty one into a
 * new JSON object under its field's name, passes that object to the parent as request data, then
 * returns the parent's built request.
 */
package com.dorvenex.service.cloudstore.wxapi;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSGenerateWXACodeBuilder extends BLSRestfulReqBuilder {
    private String path;
    private String shortcut;
    private String singleFlag;
    private String storeCode;
    private String storeType;


    /**
     * Overrides the parent's setPath without calling it, so this path goes only into the JSON body
     * as the path property; the narrowed return type keeps the chain on this builder.
     */
    @Override
    public BLSGenerateWXACodeBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public BLSGenerateWXACodeBuilder setShortcut(String shortcut) {
        this.shortcut = shortcut;
        return this;
    }

    public BLSGenerateWXACodeBuilder setSingleFlag(String singleFlag) {
        this.singleFlag = singleFlag;
        return this;
    }

    public BLSGenerateWXACodeBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSGenerateWXACodeBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }


    @Override
    public BLSRequest build() {

        // TextUtils.isEmpty is true for both null and "", so either leaves a property out: setting
        // only storeCode to "A1" yields {"storeCode":"A1"}.
        JsonObject jsonObject = new JsonObject();
        //path
        if (!TextUtils.isEmpty(path)) {
            jsonObject.addProperty("path", path);
        }
        //shortcut
        if (!TextUtils.isEmpty(shortcut)) {
            jsonObject.addProperty("shortcut", shortcut);
        }
        //singleFlag
        if (!TextUtils.isEmpty(singleFlag)) {
            jsonObject.addProperty("singleFlag", singleFlag);
        }
        //storeCode
        if (!TextUtils.isEmpty(storeCode)) {
            jsonObject.addProperty("storeCode", storeCode);
        }
        //storeType
        if (!TextUtils.isEmpty(storeType)) {
            jsonObject.addProperty("storeType", storeType);
        }

        setReqData(jsonObject);

        return super.build();
    }
}
