/*
 * Collects a member token and an optional store code and type through chained setters; build()
 * packs them into a JSON request body and passes it to the inherited request builder. The store
 * pair is sent only when both values are non-empty, so a lone code or type is dropped.
 */
package com.dorvenex.service.cloudstore.homepage;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQueryNewContentHintBuilder</p>
 * <p>Description: 查询商家新品&新内容提示状态请求构建类</p>
 */
public class BLSQueryNewContentHintBuilder extends BLSRestfulReqBuilder {

    private String memberToken;
    private String storeCode;
    private String storeType;

    /**
     * 设置MemberToken
     *
     * @param memberToken
     * @return
     */
    public BLSQueryNewContentHintBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    /**
     * 设置StoreCode
     *
     * @param storeCode
     * @return
     */
    public BLSQueryNewContentHintBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    /**
     * 设置StoreType
     *
     * @param storeType
     * @return
     */
    public BLSQueryNewContentHintBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // The token has no check, so a null one is still added under its key as a JSON null by
        // Gson.
        obj.addProperty("memberToken", memberToken);
        // storeCode and storeType are only sent together
        if (!TextUtils.isEmpty(storeCode) && !TextUtils.isEmpty(storeType)) {
            // Example: storeCode "A1" with storeType null or "" skips both keys, since
            // TextUtils.isEmpty treats null and empty alike.
            obj.addProperty("storeCode", storeCode);
            obj.addProperty("storeType", storeType);
        }
        // Each build() call makes a fresh JsonObject from the current fields and stores it as
        // request data before delegating to super.build().
        setReqData(obj);

        return super.build();
    }
}
