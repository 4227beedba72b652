/*
 * Builds a paged request whose JSON body holds an optional store code and type pair, a timestamp,
 * paging values and a member token. Setters chain and keep state on the instance. build writes a
 * fresh JSON object, hands it to setReqData and returns the base builder's request, and
 * createRequest lets paging code set the page and build in one call.
 */
package com.dorvenex.service.cloudstore.search;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

/**
 * 查询 有新商品的店铺列表
 */
public class BLSQueryFollowedNewProductBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {

    private String storeCode;

    // 店铺类型
    private String storeType;

    private String timestamp;

    // 查询页码
    private int pageNo;

    // 每页查询数量
    private int pageSize = 20;

    // 登录token
    private String memberToken;

    public BLSQueryFollowedNewProductBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryFollowedNewProductBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSQueryFollowedNewProductBuilder setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public BLSQueryFollowedNewProductBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    public BLSQueryFollowedNewProductBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        // Both store values must be non-empty for either key to be added; if one is missing the
        // pair is dropped.
        if (!TextUtils.isEmpty(storeCode) && !TextUtils.isEmpty(storeType)) {
            jsonObject.addProperty("storeCode", storeCode);
            jsonObject.addProperty("storeType", storeType);
        }

        // timestamp and memberToken are added even when null, becoming JSON null.
        jsonObject.addProperty("timestamp", timestamp);
        // The defaults give pageNo 0 and pageSize 20 when setPagingParams was never called.
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("memberToken", memberToken);

        setReqData(jsonObject);
        return super.build();
    }

    /**
     * Stores the requested page on the builder, so later builds reuse it.
     */
    @Override
    public BLSRequest createRequest(int pageNo, int pageSize) {
        return setPagingParams(pageNo, pageSize).build();
    }
}
