/*
 * Gathers nine optional string values, from pApp through content, by chained setters and turns
 * them into the JSON body of a RESTful request. build creates a new JSON object each time and adds
 * each value that is neither null nor empty under a key spelled exactly like its field. It then
 * passes the object to the parent through setReqData and returns super.build().
 */
package com.dorvenex.service.cloudstore.wxapi;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSMMCGenerateBuilder extends BLSRestfulReqBuilder {
    /**
     * The p-prefixed fields are sent under the keys pApp, pNo, pChannel and pMethod, matching the
     * lower-case p in setter names such as setpApp.
     */
    private String pApp;
    private String pNo;
    private String pChannel;//通道
    private String pMethod;//方法
    private String storeCode;//门店号
    private String storeType;
    private String shopCode;
    private String memberId;
    private String content;

    public BLSMMCGenerateBuilder setpApp(String pApp) {
        this.pApp = pApp;
        return this;
    }

    public BLSMMCGenerateBuilder setpNo(String pNo) {
        this.pNo = pNo;
        return this;
    }

    public BLSMMCGenerateBuilder setpChannel(String pChannel) {
        this.pChannel = pChannel;
        return this;
    }

    public BLSMMCGenerateBuilder setpMethod(String pMethod) {
        this.pMethod = pMethod;
        return this;
    }

    public BLSMMCGenerateBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSMMCGenerateBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSMMCGenerateBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSMMCGenerateBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSMMCGenerateBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public BLSRequest build() {
      // Properties are added in the order of the checks below; for example pApp "x", pNo "" and
      // content "c" yield {"pApp":"x","content":"c"}, because the empty pNo is skipped.
      JsonObject jObject = new JsonObject();
        if (!TextUtils.isEmpty(pApp)) {
            jObject.addProperty("pApp", pApp);
        }
        if (!TextUtils.isEmpty(pNo)) {
            jObject.addProperty("pNo", pNo);
        }
        if (!TextUtils.isEmpty(pChannel)) {
            jObject.addProperty("pChannel", pChannel);
        }
        if (!TextUtils.isEmpty(pMethod)) {
            jObject.addProperty("pMethod", pMethod);
        }
        if (!TextUtils.isEmpty(storeCode)) {
            jObject.addProperty("storeCode", storeCode);
        }
        if (!TextUtils.isEmpty(storeType)) {
            jObject.addProperty("storeType", storeType);
        }
        if (!TextUtils.isEmpty(shopCode)) {
            jObject.addProperty("shopCode", shopCode);
        }
        if (!TextUtils.isEmpty(memberId)) {
            jObject.addProperty("memberId", memberId);
        }
        if (!TextUtils.isEmpty(content)) {
            jObject.addProperty("content", content);
        }

        // Each build hands over a freshly made object, so a field cleared to null or "" after an
        // earlier build is absent from the next body.
        setReqData(jObject);

        return super.build();
    }
}
