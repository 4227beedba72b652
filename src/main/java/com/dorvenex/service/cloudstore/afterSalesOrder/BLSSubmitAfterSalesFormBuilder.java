/*
 * Assembles the body for creating an after-sales order from chainable setters. Order, reason and
 * type values are always written; remark, shop code and image list are written only when non-null;
 * and the goods object is turned into JSON by parsing its toString() output. The finished object
 * is set as request data before the parent builder creates the request.
 */
package com.dorvenex.service.cloudstore.afterSalesOrder;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * 生成售后单
 *
 */
public class BLSSubmitAfterSalesFormBuilder extends BLSRestfulReqBuilder {

    private String memberToken;

    private String orderId;

    private BLSCloudOrderGoods goodsInfo;

    /**
     * Like returnType, an int that is sent as 0 when its setter is never called.
     */
    private int type;

    private String reasonId;

    private String remark;

    private int returnType;

    private List<String> imgList;

    private String shopCode;

    public BLSSubmitAfterSalesFormBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSSubmitAfterSalesFormBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BLSSubmitAfterSalesFormBuilder setGoodsInfo(BLSCloudOrderGoods goodsInfo) {
        this.goodsInfo = goodsInfo;
        return this;
    }

    public BLSSubmitAfterSalesFormBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public BLSSubmitAfterSalesFormBuilder setReasonId(String reasonId) {
        this.reasonId = reasonId;
        return this;
    }

    public BLSSubmitAfterSalesFormBuilder setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public BLSSubmitAfterSalesFormBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSSubmitAfterSalesFormBuilder setReturnType(int returnType) {
        this.returnType = returnType;
        return this;
    }

    public BLSSubmitAfterSalesFormBuilder setImgList(List<String> imgList) {
        this.imgList = imgList;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken",memberToken);
        jsonObject.addProperty("orderId",orderId);
        jsonObject.addProperty("type",type);
        jsonObject.addProperty("reasonId",reasonId);
        // A null remark or shop code leaves the key out entirely, unlike memberToken, orderId and
        // reasonId, which are sent as JSON null when unset.
        if (remark != null) {
            jsonObject.addProperty("remark",remark);
        }
        if (shopCode != null) {
            jsonObject.addProperty("shopCode",shopCode);
        }
        jsonObject.addProperty("returnType",returnType);
        // An empty image list is still sent as [], since only null skips the key.
        if (imgList != null) {
            Gson gson = new Gson();
            JsonArray jsonArrayImgList = gson.toJsonTree(imgList).getAsJsonArray();
            jsonObject.add("imgList",jsonArrayImgList);
        }
        JsonParser parser = new JsonParser();
        // goodsInfo must be set before build(), and its toString() must return JSON object text,
        // or parsing and getAsJsonObject fail.
        String jsonString = goodsInfo.toString();
        JsonObject goodsInfoObject = parser.parse(jsonString).getAsJsonObject();
        jsonObject.add("goodsInfo",goodsInfoObject);
        setReqData(jsonObject);
        return super.build();
    }
}
