/*
 * Assembles paged requests from a member token, an int type, page fields and an optional store
 * code and store type pair. The member id setter forwards to the parent builder, so the id never
 * lands in the payload built here. createRequest resets paging and rebuilds, which lets the paging
 * adapter fetch page after page with the other settings unchanged.
 */
package com.dorvenex.service.cloudstore.member;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryFollowListBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {

    private String memberToken;
    private int type;
    private int pageNo = 0;
    private int pageSize = 0;
    private String storeCode;
    private String storeType;

    /**
     * Overridden only to return this subclass type, which keeps the setter chain typed to this
     * builder.
     */
    @Override
    public BLSQueryFollowListBuilder setMemberId(String memberId) {
        super.setMemberId(memberId);
        return this;
    }

    public BLSQueryFollowListBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryFollowListBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    public BLSQueryFollowListBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public BLSQueryFollowListBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryFollowListBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
        reqData.addProperty("type", type);
        reqData.addProperty("pageNo", pageNo);
        reqData.addProperty("pageSize", pageSize);
        // Store fields go in only as a pair. TextUtils.isEmpty treats null and "" alike, so
        // storeCode "A" with storeType null or "" sends neither key.
        if(!TextUtils.isEmpty(storeCode) && !TextUtils.isEmpty(storeType)) {
            reqData.addProperty("storeCode", storeCode);
            reqData.addProperty("storeType", storeType);
        }
        setReqData(reqData);
        return super.build();
    }

    @Override
    public BLSRequest createRequest(int pageIndex, int pageSize) {
        return setPagingParams(pageIndex, pageSize).build();
    }
}
