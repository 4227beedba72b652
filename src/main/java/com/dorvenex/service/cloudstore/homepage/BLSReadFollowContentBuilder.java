/*
 * Builds the query for counts of followed content that has updates, from a member token and an
 * optional store code and type set by chained setters. build() always sends memberToken and adds
 * the store pair only when both values are non-empty, then delegates to the inherited build().
 */
package com.dorvenex.service.cloudstore.homepage;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSReadFollowContentBuilder</p>
 * <p>Description: 查询所有关注数据有更新的统计数据</p>
 */
public class BLSReadFollowContentBuilder extends BLSRestfulReqBuilder {

    private String memberToken;
    private String storeCode;
    private String storeType;

    /**
     * 设置StoreCode
     *
     * @param storeCode
     * @return
     */
    public BLSReadFollowContentBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    /**
     * 设置StoreType
     *
     * @param storeType
     * @return
     */
    public BLSReadFollowContentBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    /**
     * 设置MemberToken
     *
     * @param memberToken
     * @return
     */
    public BLSReadFollowContentBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // The token is not checked, so a null one is stored as a JSON null.
        obj.addProperty("memberToken", memberToken);
        // storeCode and storeType are only sent together
        if (!TextUtils.isEmpty(storeCode) && !TextUtils.isEmpty(storeType)) {
            // Example: storeCode set but storeType left null sends neither store key.
            obj.addProperty("storeCode", storeCode);
            obj.addProperty("storeType", storeType);
        }

        setReqData(obj);

        return super.build();
    }
}
