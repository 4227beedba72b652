/*
 * Builds the request that removes chosen goods from a delivery cart. The setters record the cart
 * and member identity plus an array of BLSCartGoods. build writes the top-level fields and one
 * JSON item per array element, stores the object via setEncodedParams with request id 236 and
 * delegates to the base build. The item layout matches BLSModifyNumInHomeCartBuilder, and the two
 * requests differ in their request id.
 */
package com.bl.sdk.service.search;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.search.model.BLSCartGoods;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * @Description:  从购物车中删除选中的商品（可全部）
 */
public class BLSDeleteGoodsInHomeCartBuilder extends BLSRequestBuilder {
    private String storeIndustrySid;
    private String memberId;
    private String kdjShopId;//非零售化门店编码
    private String shoppingCartId;//购物车编号
    private String member_token;
    /**
     * Only the entries passed here are listed, so clearing every line this way means passing every
     * line. A null array makes the for-each in build throw NullPointerException.
     */
    private BLSCartGoods[] goodsList;

    public BLSDeleteGoodsInHomeCartBuilder setKdjShopId(String kdjShopId) {
        this.kdjShopId = kdjShopId;
        return this;
    }


    public BLSDeleteGoodsInHomeCartBuilder setShoppingCartId(String shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
        return this;
    }

    public BLSDeleteGoodsInHomeCartBuilder setStoreIndustrySid(String storeIndustrySid) {
        this.storeIndustrySid = storeIndustrySid;
        return this;
    }

    public BLSDeleteGoodsInHomeCartBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSDeleteGoodsInHomeCartBuilder setMember_token(String member_token) {
        this.member_token = member_token;
        return this;
    }

    public BLSDeleteGoodsInHomeCartBuilder setGoodsList(BLSCartGoods[] goodsList) {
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

        JsonArray jsonArray = new JsonArray();
        // Each entry needs non-null getGoods() and getStore() results. Array order is kept, so two
        // entries give a two-element goodsList in the same order.
        for(BLSCartGoods cartGoods : goodsList){
            JsonObject goodJsonObj = new JsonObject();
            goodJsonObj.addProperty("goodsId", cartGoods.getGoods().getGoodsId());
            goodJsonObj.addProperty("goodsNumber", cartGoods.getGoodsNumber());
            // The explicit String cast selects the addProperty(String, String) overload, so rule
            // and deviceNo are sent as JSON null.
            goodJsonObj.addProperty("rule", (String)null);
            goodJsonObj.addProperty("kdjmerchantID", cartGoods.getStore().getShopCode());
            goodJsonObj.addProperty("deviceNo", (String)null);
            goodJsonObj.addProperty("type", cartGoods.getGoods().getGoodsType());
            goodJsonObj.addProperty("shoppingCartType","5");
            goodJsonObj.addProperty("shoppingCartId", shoppingCartId);
            goodJsonObj.addProperty("goodsLineNbr", cartGoods.getLineNumber());
            goodJsonObj.addProperty("checked", cartGoods.isChecked());
            jsonArray.add(goodJsonObj);
        }
        jsonObject.add("goodsList", jsonArray);

        setEncodedParams(jsonObject);
        setReqId("236");
        return super.build();
    }
}
