/*
 * Builds an edit request for a cart: member id, token and cart id go in as plain properties, and
 * each BLSCloudCartGoods in goodsList is turned into JSON by its own toJsonObject() and collected
 * in a goodsList array.
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSEditShoppingCartBuilder extends BLSRestfulReqBuilder {


    private String memberId;
    private String memberToken;
    private String cartId;
    private List<BLSCloudCartGoods> goodsList;

    public BLSEditShoppingCartBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSEditShoppingCartBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSEditShoppingCartBuilder setCartId(String cartId) {
        this.cartId = cartId;
        return this;
    }

    public BLSEditShoppingCartBuilder setGoodsList(List<BLSCloudCartGoods> goodsList) {
        this.goodsList = goodsList;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject data = new JsonObject();
        data.addProperty("memberId", memberId);
        data.addProperty("memberToken", memberToken);
        data.addProperty("cartId", cartId);

        JsonArray goodsArray = new JsonArray();
        // goodsList must be set before build(); null throws NullPointerException here, while an
        // empty list sends an empty array. The array keeps the list's order.
        for (BLSCloudCartGoods goods : goodsList) {
            goodsArray.add(goods.toJsonObject());
        }
        data.add("goodsList",goodsArray);
        setReqData(data);

        return super.build();
    }
}
