/*
 * Builds a request body from a member token, a category id and a whole order object. build()
 * flattens the order into a nested "order" JSON object field by field, copying only chosen fields
 * of the shop, each goods entry and its dynamic attributes. Coupons are instead serialized whole
 * through a Gson that applies AnnotationExclusionStrategy. Optional parts of the order are dropped
 * when null, empty or zero, and the body then goes to the inherited builder.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class BLSOrderPayAmountBuilder extends BLSRestfulReqBuilder {

    private String memberToken;
    /**
     * Must be set before build(), which reads it with no null check, as it also does the goods
     * list and each goods entry's dynamic attribute list.
     */
    private BLSCloudOrder order;
    private String categoryId;

    public BLSOrderPayAmountBuilder() {}

    public BLSOrderPayAmountBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSOrderPayAmountBuilder setOrder(BLSCloudOrder order) {
        this.order = order;
        return this;
    }

    public BLSOrderPayAmountBuilder setCategoryId(String categoryId){
        this.categoryId = categoryId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
        // The platform key is always the fixed string "Android"; no setter changes it.
        reqData.addProperty("platform","Android");
        reqData.addProperty("categoryId",categoryId);

        JsonObject reqOrder = new JsonObject();
        Gson gson = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();
        // addressId, and orderId further down, are added only when non-null, so a missing value
        // leaves the key out instead of sending null.
        if (order.getAddressId() != null) reqOrder.addProperty("addressId", order.getAddressId());
        if (order.getShop() != null) {
            JsonObject reqShop = new JsonObject();
            reqShop.addProperty("storeCode", order.getShop().getStoreCode());
            reqShop.addProperty("storeType", order.getShop().getStoreType());
            reqShop.addProperty("shopCode", order.getShop().getShopCode());
            reqOrder.add("shop", reqShop);
        }
        // sendType is written in every case, unlike the optional keys around it.
        reqOrder.addProperty("sendType", order.getSendType());
        if (order.getOrderId()!=null) reqOrder.addProperty("orderId", order.getOrderId());
        // Coupons are skipped when the list is null or empty; otherwise Gson turns each coupon
        // into a JSON object, minus the fields the exclusion strategy removes.
        if (order.getCouponList() != null && order.getCouponList().size() > 0) {
            JsonArray reqCouponList = gson.toJsonTree(order.getCouponList()).getAsJsonArray();
            reqOrder.add("couponList", reqCouponList);
        }
        JsonArray reqGoodsList = new JsonArray();
        // Each goods entry keeps only productId and count, plus an attributeId and attributeName
        // pair per dynamic attribute; an order with no goods still sends an empty goodsList array.
        for (BLSCloudOrderGoods orderGoods : order.getGoodsList()) {
            JsonObject req_orderGoods = new JsonObject();
            req_orderGoods.addProperty("productId", orderGoods.getGoods().getProductId());
            req_orderGoods.addProperty("count", orderGoods.getCount());
            JsonArray reqDynamicAttributeList= new JsonArray();
            for (BLSDynamicAttributes orderDynamicAttributes : orderGoods.getDynamicAttributes()){
                JsonObject reqDynamicAttributes=new JsonObject();
                reqDynamicAttributes.addProperty("attributeId",orderDynamicAttributes.getAttributeId());
                reqDynamicAttributes.addProperty("attributeName",orderDynamicAttributes.getAttributeName());
                reqDynamicAttributeList.add(reqDynamicAttributes);
            }
            req_orderGoods.add("dynamicAttributes", reqDynamicAttributeList);
            reqGoodsList.add(req_orderGoods);
        }
        // Zero points are left out: points 0 sends no key, while points 50 sends "points": 50.
        if (order.getPoints()!=0) reqOrder.addProperty("points", order.getPoints());
        reqOrder.add("goodsList", reqGoodsList);
        reqData.add("order", reqOrder);

        setReqData(reqData);
        return super.build();
    }
}
