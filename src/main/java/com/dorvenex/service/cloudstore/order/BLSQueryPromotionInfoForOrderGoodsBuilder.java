/*
 * Builds a request body from a member token, a shop code and a list of order goods. Each goods
 * entry is rebuilt by hand: a nested "goods" object copies seven listed product fields, the
 * dynamic attributes are serialized whole by Gson with AnnotationExclusionStrategy, and the count
 * sits beside them. The assembled array goes under "goodsList", and the body passes to the
 * inherited builder.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.order.model.BLSCloudGoods;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSQueryPromotionInfoForOrderGoodsBuilder extends BLSRestfulReqBuilder {

    private String memberToken;
    private String shopCode;
    /**
     * Must be set before build(), which iterates it with no null check. Each entry's getGoods()
     * must also be non-null, and so must its dynamic attribute list, or getAsJsonArray throws.
     */
    private List<BLSCloudOrderGoods>  goodsList;

    public BLSQueryPromotionInfoForOrderGoodsBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryPromotionInfoForOrderGoodsBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSQueryPromotionInfoForOrderGoodsBuilder setGoodsList(List<BLSCloudOrderGoods> goodsList) {
        this.goodsList = goodsList;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();

        reqData.addProperty("memberToken", memberToken);
        reqData.addProperty("shopCode", shopCode);
        JsonArray reqOrderGoodsList = new JsonArray();
        // Each entry maps to one object with the keys dynamicAttributes, goods and count; an empty
        // list still sends "goodsList": [].
        for(BLSCloudOrderGoods cloudOrderGoods : goodsList) {
            BLSCloudGoods goods = cloudOrderGoods.getGoods();
            JsonObject reqOrderGoods = new JsonObject();
            JsonObject reqGoods=new JsonObject();
            reqGoods.addProperty("productId",goods.getProductId());
            reqGoods.addProperty("goodsSalesName",goods.getGoodsSalesName());
            reqGoods.addProperty("goodsStandaName",goods.getGoodsStandaName());
            reqGoods.addProperty("goodsPrice",goods.getGoodsPrice());
            reqGoods.addProperty("marketPrice",goods.getMarketPrice());
            reqGoods.addProperty("imageUrl",goods.getImageUrl());
            reqGoods.addProperty("weight",goods.getWeight());
            // Unlike the goods fields above, which are copied one by one, the dynamic attributes
            // keep every field the exclusion strategy does not remove.
            Gson gson=new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();
            JsonArray reqDynamicAttributes=gson.toJsonTree(cloudOrderGoods.getDynamicAttributes()).getAsJsonArray();
            reqOrderGoods.add("dynamicAttributes",reqDynamicAttributes);
            reqOrderGoods.add("goods",reqGoods);
            reqOrderGoods.addProperty("count",cloudOrderGoods.getCount());
            reqOrderGoodsList.add(reqOrderGoods);
        }
        reqData.add("goodsList", reqOrderGoodsList);
        setReqData(reqData);
        return super.build();
    }
}
