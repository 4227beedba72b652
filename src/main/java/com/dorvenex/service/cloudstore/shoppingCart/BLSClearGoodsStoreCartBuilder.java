/*
 * Builds a clear request for a store cart: the member token plus store code, store type, shop code
 * and cart id, gathered by chained setters and written as flat JSON properties when build() runs.
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSClearGoodsStoreCartBuilder extends BLSRestfulReqBuilder {


    private String memberToken;
    private String storeCode;
    private String storeType;
    private String shopCode;
    private String cartId;


    public BLSClearGoodsStoreCartBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSClearGoodsStoreCartBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSClearGoodsStoreCartBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSClearGoodsStoreCartBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSClearGoodsStoreCartBuilder setCartId(String cartId) {
        this.cartId = cartId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject dataObj = new JsonObject();
        // Each of the five keys is written even when its field is null, in which case Gson stores
        // JSON null; an empty string is sent as "".
        dataObj.addProperty("memberToken", memberToken);
        dataObj.addProperty("storeCode", storeCode);
        dataObj.addProperty("storeType", storeType);
        dataObj.addProperty("shopCode", shopCode);
        dataObj.addProperty("cartId", cartId);
        setReqData(dataObj);
        return super.build();
    }
}
