/*
 * Builds a query from a member token, a product id, an order id and a list of dynamic attribute
 * objects. Scalar values go in as JSON properties, while the attribute list is converted to a JSON
 * array by a Gson instance configured with AnnotationExclusionStrategy before everything is set as
 * request data.
 */
package com.dorvenex.service.cloudstore.afterSalesOrder;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 根据商品信息查询可售后服务列表
 *
 */
public class BLSQueryGoodsAfterSalesListBuilder extends BLSRestfulReqBuilder {

    private String memberToken;

    private String productId;

    private List<BLSDynamicAttributes> dynamicAttributes;

    private String orderId;

    public BLSQueryGoodsAfterSalesListBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryGoodsAfterSalesListBuilder setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public BLSQueryGoodsAfterSalesListBuilder setDynamicAttributes(List<BLSDynamicAttributes> dynamicAttributes) {
        this.dynamicAttributes = dynamicAttributes;
        return this;
    }

    public BLSQueryGoodsAfterSalesListBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken",memberToken);
        jsonObject.addProperty("productId",productId);
        jsonObject.addProperty("orderId",orderId);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A fresh Gson with the exclusion strategy is created on each build, so attribute members
        // that strategy skips are not sent.
        Gson gson = gsonBuilder.setExclusionStrategies(new AnnotationExclusionStrategy()).create();
        // dynamicAttributes must be set before build(): a null list becomes JSON null and
        // getAsJsonArray then throws IllegalStateException, while an empty list is sent as [].
        JsonArray jsonArrayDynamicAttributes = gson.toJsonTree(dynamicAttributes).getAsJsonArray();
        jsonObject.add("dynamicAttributes",jsonArrayDynamicAttributes);
        setReqData(jsonObject);
        return super.build();
    }
}
