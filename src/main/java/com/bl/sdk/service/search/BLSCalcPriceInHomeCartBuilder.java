/*
 * Builds the price-calculation request for a delivery cart. The setters collect member, shop,
 * cart, item and coupon data. build writes the top-level cart fields, turns each BLSCartGoods into
 * one JSON item under goodsList and adds a couponList array. It then stores the object through
 * setEncodedParams with request id 234 and delegates to the base build. storeIndustrySid has no
 * setter here and is always the fixed literal written in build.
 */
package com.bl.sdk.service.search;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.model.BLSPopInfo;
import com.bl.sdk.service.search.model.BLSCartGoods;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * @Description:  到家购物车计算购物车商品金额、减免优惠
 */
public class BLSCalcPriceInHomeCartBuilder extends BLSRequestBuilder {
    private String memberId;
    private String member_token;
    private String kdjShopId;//非零售化门店编码
    private String merchantId;
    private String shoppingCartId;//购物车编号
    /**
     * Must be non-null before build, because the for-each over it throws NullPointerException on
     * null. An empty list yields an empty goodsList array.
     */
    private List<BLSCartGoods> goodsList;
    /**
     * build also reads this with a for-each, so it must be set before building or build throws
     * NullPointerException; an empty array is accepted.
     */
    private BLSPopInfo couponList[];

    public BLSCalcPriceInHomeCartBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSCalcPriceInHomeCartBuilder setMember_token(String member_token) {
        this.member_token = member_token;
        return this;
    }

    public BLSCalcPriceInHomeCartBuilder setKdjShopId(String kdjShopId) {
        this.kdjShopId = kdjShopId;
        return this;
    }

    public BLSCalcPriceInHomeCartBuilder setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public BLSCalcPriceInHomeCartBuilder setShoppingCartId(String shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
        return this;
    }

    public BLSCalcPriceInHomeCartBuilder setGoodsList(List<BLSCartGoods> goodsList) {
        this.goodsList = goodsList;
        return this;
    }

    public BLSCalcPriceInHomeCartBuilder setCouponList(BLSPopInfo[] couponList) {
        this.couponList = couponList;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberId", memberId);
        jsonObject.addProperty("member_token", member_token);
        jsonObject.addProperty("orderSourceCode", 1);
        jsonObject.addProperty("shoppingCartType", 5);
        jsonObject.addProperty("storeIndustrySid", "2020");
        jsonObject.addProperty("kdjShopId", kdjShopId);
        jsonObject.addProperty("shoppingCartId", shoppingCartId);

        JsonArray jsonArray = new JsonArray();
        for(BLSCartGoods cartGoods : goodsList){
            JsonObject goodJsonObj = new JsonObject();
            // Each item calls into getGoods() and getStore(), so every BLSCartGoods needs both to
            // be non-null.
            goodJsonObj.addProperty("goodsId", cartGoods.getGoods().getGoodsId());
            goodJsonObj.addProperty("goodsNumber", cartGoods.getGoodsNumber());
            // The cast selects the addProperty(String, String) overload. A bare null would be
            // ambiguous among the String, Number, Boolean and Character overloads and would not
            // compile. Gson writes the value as JSON null.
            goodJsonObj.addProperty("rule", (String)null);
            goodJsonObj.addProperty("kdjmerchantID", cartGoods.getStore().getShopCode());
            goodJsonObj.addProperty("deviceNo", (String)null);
            goodJsonObj.addProperty("type", cartGoods.getGoods().getGoodsType());
            // Each item repeats the cart type and cart id. Here the type is the string "5", while
            // the top level sends the number 5.
            goodJsonObj.addProperty("shoppingCartType","5");
            goodJsonObj.addProperty("shoppingCartId", shoppingCartId);
            goodJsonObj.addProperty("goodsLineNbr", cartGoods.getLineNumber());
            goodJsonObj.addProperty("checked", cartGoods.isChecked());
            jsonArray.add(goodJsonObj);
        }
        jsonObject.add("goodsList", jsonArray);

        JsonArray couponArray = new JsonArray();
        for(BLSPopInfo couponInfo : couponList){
            JsonObject couponObj = new JsonObject();
            couponArray.add(couponObj);
        }
        jsonObject.add("couponList", couponArray);

        setEncodedParams(jsonObject);
        setReqId("234");
        return super.build();
    }
}
