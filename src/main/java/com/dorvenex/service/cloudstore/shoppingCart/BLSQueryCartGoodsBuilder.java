/*
 * Builds a query about one product in a store cart, identified by member token, store code, store
 * type, shop code, product id and its chosen dynamic attributes. build() writes the five strings
 * as flat properties and the attribute list as a Gson-serialised array, then hands the object to
 * the base builder.
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSQueryCartGoodsBuilder extends BLSRestfulReqBuilder {


    private String memberToken;
    private String productId;
    /**
     * Must be non-null at build(); an empty list is sent as [].
     */
    private List<BLSDynamicAttributes> dynamicAttributes;
    private String shopCode;
    private String storeCode;
    private String storeType;

    public BLSQueryCartGoodsBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryCartGoodsBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryCartGoodsBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSQueryCartGoodsBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSQueryCartGoodsBuilder setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public BLSQueryCartGoodsBuilder setDynamicAttributes(List<BLSDynamicAttributes> dynamicAttributes) {
        this.dynamicAttributes = dynamicAttributes;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject dataObj = new JsonObject();
        // Unset string fields reach the payload as JSON null, since Gson's addProperty stores null
        // as JsonNull.
        dataObj.addProperty("memberToken", memberToken);
        dataObj.addProperty("storeCode", storeCode);
        dataObj.addProperty("storeType", storeType);
        dataObj.addProperty("shopCode", shopCode);
        dataObj.addProperty("productId", productId);
        // AnnotationExclusionStrategy decides which attribute fields Gson skips; the result must
        // be an array, so a null list fails with IllegalStateException.
        dataObj.add("dynamicAttributes", new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().toJsonTree(dynamicAttributes).getAsJsonArray());
        setReqData(dataObj);
        return super.build();
    }
}
