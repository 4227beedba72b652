/*
 * Builds a request that nests product data under a goodsDict object: the top level carries the
 * member token and order id, and goodsDict carries the product id plus the list of dynamic
 * attribute ids as a JSON array.
 */
package com.dorvenex.service.cloudstore.afterSalesOrder;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 商品可退件数
 *
 */
public class BLSQueryGoodsCountBuilder extends BLSRestfulReqBuilder {

    private String memberToken;

    private String orderId;

    private List<String> dynamicAttributesIdList;

    private String productId;

    public BLSQueryGoodsCountBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryGoodsCountBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BLSQueryGoodsCountBuilder setDynamicAttributesIdList(List<String> dynamicAttributesIdList) {
        this.dynamicAttributesIdList = dynamicAttributesIdList;
        return this;
    }

    public BLSQueryGoodsCountBuilder setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken",memberToken);
        jsonObject.addProperty("orderId",orderId);
        JsonObject jsonObjectGoodsDict = new JsonObject();
        jsonObjectGoodsDict.addProperty("productId",productId);
        Gson gson = new Gson();
        // A null id list makes toJsonTree return JSON null, on which getAsJsonArray throws, so
        // setDynamicAttributesIdList must be called with a list, possibly empty.
        JsonArray jsonArrayDynamicAttributesIdList = gson.toJsonTree(dynamicAttributesIdList).getAsJsonArray();
        jsonObjectGoodsDict.add("dynamicAttributesIdList",jsonArrayDynamicAttributesIdList);
        // For product "p1" and ids ["a", "b"], the body gains goodsDict
        // {"productId":"p1","dynamicAttributesIdList":["a","b"]}.
        jsonObject.add("goodsDict",jsonObjectGoodsDict);
        setReqData(jsonObject);
        return super.build();
    }
}
