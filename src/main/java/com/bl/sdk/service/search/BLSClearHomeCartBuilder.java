/*
 * Builds the request that empties a delivery cart. The chained setters record the member, token,
 * shop, cart and industry ids. build puts them in one flat JSON object beside the fixed
 * order-source and cart-type codes, stores it with setEncodedParams, sets request id 237 and
 * delegates to the base build. No goods are listed, so the cart is identified only by its ids.
 */
package com.bl.sdk.service.search;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.JsonObject;

/**
 * @Description:  清空购物车
 */

public class BLSClearHomeCartBuilder extends BLSRequestBuilder  {
    private String memberId;
    private String member_token;
    private String kdjShopId;//非零售化门店编码
    private String shoppingCartId;//购物车编号
    private String storeIndustrySid;

    public BLSClearHomeCartBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSClearHomeCartBuilder setMember_token(String member_token) {
        this.member_token = member_token;
        return this;
    }

    public BLSClearHomeCartBuilder setKdjShopId(String kdjShopId) {
        this.kdjShopId = kdjShopId;
        return this;
    }

    public BLSClearHomeCartBuilder setShoppingCartId(String shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
        return this;
    }

    public BLSClearHomeCartBuilder setStoreIndustrySid(String storeIndustrySid) {
        this.storeIndustrySid = storeIndustrySid;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberId", memberId);
        jsonObject.addProperty("member_token", member_token);
        jsonObject.addProperty("orderSourceCode", 1);
        jsonObject.addProperty("shoppingCartType", 5);
        // Unlike the price builder, storeIndustrySid comes from the setter, so an unset value is
        // sent as JSON null.
        jsonObject.addProperty("storeIndustrySid", storeIndustrySid);
        jsonObject.addProperty("kdjShopId", kdjShopId);
        jsonObject.addProperty("shoppingCartId", shoppingCartId);

        setEncodedParams(jsonObject);
        setReqId("237");
        return super.build();
    }
}
