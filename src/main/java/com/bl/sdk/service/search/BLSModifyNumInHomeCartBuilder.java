/*
 * Builds the request that changes item quantities in a delivery cart. The setters record the
 * member, token, shop, cart and industry ids plus the cart lines with their new counts. build
 * writes one JSON item per BLSCartGoods under goodsList, stores the object through
 * setEncodedParams with request id 235 and delegates to the base build.
 */
package com.bl.sdk.service.search;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.search.model.BLSCartGoods;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * @Description:  修改购物车商品数量
 */
public class BLSModifyNumInHomeCartBuilder extends BLSRequestBuilder{
    private String storeIndustrySid;
    private String memberId;
    private String kdjShopId;//非零售化门店编码
    private String shoppingCartId;//购物车编号
    private String member_token;
    /**
     * Each entry's getGoodsNumber() is sent as its goodsNumber. A null array makes the for-each in
     * build throw NullPointerException, and an empty array sends an empty goodsList.
     */
    private BLSCartGoods[] goodsList;

    public BLSModifyNumInHomeCartBuilder setKdjShopId(String kdjShopId) {
        this.kdjShopId = kdjShopId;
        return this;
    }


    public BLSModifyNumInHomeCartBuilder setShoppingCartId(String shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
        return this;
    }

    public BLSModifyNumInHomeCartBuilder setStoreIndustrySid(String storeIndustrySid) {
        this.storeIndustrySid = storeIndustrySid;
        return this;
    }

    public BLSModifyNumInHomeCartBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSModifyNumInHomeCartBuilder setMember_token(String member_token) {
        this.member_token = member_token;
        return this;
    }

    public BLSModifyNumInHomeCartBuilder setGoodsList(BLSCartGoods[] goodsList) {
        this.goodsList = goodsList;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberId", memberId);
        jsonObject.addProperty("member_token", member_token);
        jsonObject.addProperty("orderSourceCode", 1);
        jsonObject.addProperty("shoppingCartType", 5);
        jsonObject.addProperty("storeIndustrySid", storeIndustrySid);
        jsonObject.addProperty("kdjShopId", kdjShopId);
        jsonObject.addProperty("shoppingCartId", shoppingCartId);

        JsonArray cardGoodsAarry = new JsonArray();
        // Every entry needs getGoods() and getStore() to be non-null, or the item lookups throw.
        for(BLSCartGoods cartGoods : goodsList){
            JsonObject goodJsonObj = new JsonObject();
            goodJsonObj.addProperty("goodsId", cartGoods.getGoods().getGoodsId());
            goodJsonObj.addProperty("goodsNumber", cartGoods.getGoodsNumber());
            goodJsonObj.addProperty("kdjmerchantID", cartGoods.getStore().getShopCode());
            goodJsonObj.addProperty("type", cartGoods.getGoods().getGoodsType());
            // The item-level cart type is the string "5", while the top level sends the number 5.
            goodJsonObj.addProperty("shoppingCartType","5");
            // The String cast selects addProperty(String, String), because a bare null would be
            // ambiguous among the overloads. Gson writes the value as JSON null.
            goodJsonObj.addProperty("rule", (String)null);
            goodJsonObj.addProperty("deviceNo", (String)null);
            goodJsonObj.addProperty("shoppingCartId", shoppingCartId);
            // The line number and checked flag are copied from the entry, and the cart id is
            // repeated on each item.
            goodJsonObj.addProperty("goodsLineNbr", cartGoods.getLineNumber());
            goodJsonObj.addProperty("checked", cartGoods.isChecked());
            cardGoodsAarry.add(goodJsonObj);
        }
        jsonObject.add("goodsList", cardGoodsAarry);

        setEncodedParams(jsonObject);
        setReqId("235");
        return super.build();
    }
}
