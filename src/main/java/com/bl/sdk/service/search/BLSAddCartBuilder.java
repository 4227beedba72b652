/*
 * Builds the add-to-cart request for a single item. The chained setters fill the member, store and
 * item fields in any order. build then assembles them into one JSON object whose goodsList holds
 * exactly one item, passes it to setEncodedParams, tags it with request id 605 and delegates to
 * the base build.
 */
package com.bl.sdk.service.search;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * @Description:  加入购物车
 */
public class BLSAddCartBuilder extends BLSRequestBuilder {
    private String memberId;
    private String storeIndustrySid;
    private String kdjShopId;
    private String shopCode;//门店编码
    private String goodsType;//商品类型
    /**
     * This is a primitive, so an item built without calling setGoodsNumber is sent with
     * goodsNumber 0.
     */
    private int goodsNumber;//商品数量
    private String goodsId;//商品id


    public BLSAddCartBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSAddCartBuilder setStoreIndustrySid(String storeIndustrySid) {
        this.storeIndustrySid = storeIndustrySid;
        return this;
    }

    public BLSAddCartBuilder setKdjShopId(String kdjShopId) {
        this.kdjShopId = kdjShopId;
        return this;
    }


    public BLSAddCartBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSAddCartBuilder setGoodsType(String goodsType) {
        this.goodsType = goodsType;
        return this;
    }

    public BLSAddCartBuilder setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
        return this;
    }

    public BLSAddCartBuilder setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberId", memberId);
        // These two codes are sent as JSON strings here, while the other cart builders in this
        // package send them as numbers.
        jsonObject.addProperty("orderSourceCode", "1");
        jsonObject.addProperty("shoppingCartType", "5");
        jsonObject.addProperty("storeIndustrySid", storeIndustrySid);
        jsonObject.addProperty("kdjShopId", kdjShopId);
        JsonArray jsonArray = new JsonArray();
        JsonObject goodsDetail = new JsonObject();
        goodsDetail.addProperty("goodsId", goodsId);
        goodsDetail.addProperty("goodsNumber", goodsNumber);
        goodsDetail.addProperty("type", goodsType);
        // The item's store code goes under the key kdjmerchantID. Gson's addProperty maps a null
        // String to JsonNull, so any field never set, such as shopCode, is written as JSON null.
        goodsDetail.addProperty("kdjmerchantID", shopCode);
        jsonArray.add(goodsDetail);
        jsonObject.add("goodsList", jsonArray);
        setEncodedParams(jsonObject);
        setReqId("605");
        return super.build();
    }
}
