/*
 * Builds the request that edits one product in a store cart. Chained setters store the cart, store
 * and shop identifiers and a BLSCloudCartGoodsInfo. build() writes the identifiers as flat
 * properties and nests a cartGoodsInfo object holding the product id, count and dynamic attribute
 * list taken from that info.
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCartGoodsInfo;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class BLSEditStoreCartGoodsBuilder extends BLSRestfulReqBuilder {

    private String memberToken;
    private String cartId;
    private String storeCode;
    private String storeType;
    private String shopCode;
    /**
     * Must be set before build(), which reads it without a null check and throws
     * NullPointerException otherwise.
     */
    private BLSCloudCartGoodsInfo cartGoodsInfo;


    public BLSEditStoreCartGoodsBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSEditStoreCartGoodsBuilder setCartId(String cartId) {
        this.cartId = cartId;
        return this;
    }

    public BLSEditStoreCartGoodsBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSEditStoreCartGoodsBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSEditStoreCartGoodsBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSEditStoreCartGoodsBuilder setCartGoodsInfo(BLSCloudCartGoodsInfo cartGoodsInfo) {
        this.cartGoodsInfo = cartGoodsInfo;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("memberToken", memberToken);
        dataObj.addProperty("cartId", cartId);
        dataObj.addProperty("storeCode", storeCode);
        dataObj.addProperty("storeType", storeType);
        dataObj.addProperty("shopCode", shopCode);
        JsonObject cartGoodsInfoObj = new JsonObject();
        cartGoodsInfoObj.addProperty("productId", cartGoodsInfo.getProductId());
        cartGoodsInfoObj.addProperty("count",cartGoodsInfo.getCount());
        // The list comes from getDynamicAttributesIdList(); Gson serialises it with
        // AnnotationExclusionStrategy, and getAsJsonArray throws IllegalStateException if that
        // list is null.
        cartGoodsInfoObj.add("dynamicAttributes",new GsonBuilder()
                .setExclusionStrategies(new AnnotationExclusionStrategy()).create().toJsonTree(cartGoodsInfo.getDynamicAttributesIdList()).getAsJsonArray());
        // Only productId, count and dynamicAttributes are copied from the info object; any other
        // data it holds is not sent.
        dataObj.add("cartGoodsInfo",cartGoodsInfoObj);
        setReqData(dataObj);
        return super.build();
    }
}
