package com.dorvenex.service.cloudstore.commodity;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * Construct the request body for uploading an IM commodity
 */
public class BLSUpLoadIMCommodityBuilder extends BLSRestfulReqBuilder {
    /**
     * Plain mutable builder state; each setter returns this so calls can be chained, and calling
     * one twice keeps the last value.
     */
    private String productId;
    private String storeCode;
    private String storeType;
    private String shopCode;
    private String memberToken;
    /**
     * set ProductId to observe
     * @param productId
     * @return BLSUpLoadIMCommodityBuilder
     */
    public BLSUpLoadIMCommodityBuilder setProductId(String productId){
        this.productId = productId;
        return this;
    }
    /**
     * set StoreCode to observe
     * @param storeCode
     * @return BLSUpLoadIMCommodityBuilder
     */
    public BLSUpLoadIMCommodityBuilder setStoreCode(String storeCode){
        this.storeCode = storeCode;
        return this;
    }
    /**
     * set StoreType to observe
     * @param storeType
     * @return BLSUpLoadIMCommodityBuilder
     */
    public BLSUpLoadIMCommodityBuilder setStoreType(String storeType){
        this.storeType = storeType;
        return this;
    }

    /**
     * set shopCode to observe
     * @param shopCode
     * @return BLSUpLoadIMCommodityBuilder
     */
    public BLSUpLoadIMCommodityBuilder setShopCode(String shopCode){
        this.shopCode = shopCode;
        return this;
    }

    /**
     * set memberToken to observe
     * @param memberToken
     * @return BLSUpLoadIMCommodityBuilder
     */
    public BLSUpLoadIMCommodityBuilder setMemberToken(String memberToken){
        this.memberToken = memberToken;
        return this;
    }


    /**
     * build functions
     * @return BLSRequest
     */
    @Override
    public BLSRequest build() {
        // Every field is written even when unset; Gson's addProperty with a null String stores
        // JSON null, so the body always carries all five keys and a missing setter call sends null
        // rather than dropping the key.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("productId",productId);
        jsonObject.addProperty("storeCode",storeCode);
        jsonObject.addProperty("storeType",storeType);
        jsonObject.addProperty("shopCode",shopCode);
        jsonObject.addProperty("memberToken",memberToken);
        // The JSON must be handed to setReqData before super.build(), since the parent builds the
        // request from the data set here.
        setReqData(jsonObject);

        return super.build();

    }
}
