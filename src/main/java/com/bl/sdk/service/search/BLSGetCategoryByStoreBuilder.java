/*
 * Builds the request for a store's goods categories. The setters take the shop, merchant and
 * parent ids. build wraps them, together with fixed channel and store flags, into an inner object
 * and serializes it to text. That text becomes the requestData string inside an outer envelope
 * with client ip, system number and request time, which is stored via setEncodedParams under
 * request id 14.
 */
package com.bl.sdk.service.search;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * @Description:  获取门店下的（商品）分类
 */
public class BLSGetCategoryByStoreBuilder extends BLSRequestBuilder {
    private String shopId;//非零售化门店编码
    private String merchantId;
    private String parentId;

    public BLSGetCategoryByStoreBuilder setShopId(String shopId) {
        this.shopId = shopId;
        return this;
    }

    public BLSGetCategoryByStoreBuilder setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public BLSGetCategoryByStoreBuilder setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    @Override
    public BLSRequest build() {
        Gson gson = new Gson();

        JsonObject jsonObjectRequestData = new JsonObject();
        jsonObjectRequestData.addProperty("shopId", shopId);
        jsonObjectRequestData.addProperty("merchantId", merchantId);
        jsonObjectRequestData.addProperty("channelSid", "1");
        jsonObjectRequestData.addProperty("parentId", parentId);
        jsonObjectRequestData.addProperty("newStore", "nsc");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("clientIp", "127.0.0.1");
        // requestData is a JSON string, not a nested object, for example "{\"shopId\":\"A\",...}".
        // A default Gson omits null members, so an unset parentId is missing from that string
        // rather than appearing as null.
        jsonObject.addProperty("requestData", gson.toJson(jsonObjectRequestData));
        jsonObject.addProperty("systemNo", "06");
        // The time is read when build runs, so each build call stamps a fresh value.
        jsonObject.addProperty("clientRequestTime", DateUtils.getCurrentTimeInString(DateUtils.COMPLETE_FORMAT_FOUR));

        setEncodedParams(jsonObject);
        setReqId("14");

        return super.build();
    }
}
