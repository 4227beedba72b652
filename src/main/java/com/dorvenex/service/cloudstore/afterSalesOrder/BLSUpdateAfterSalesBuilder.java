/*
 * Builds an update request for an existing after-sales order: the member token and order id are
 * always written, and the delivery number, delivery company id and image list are written only
 * when set, so the body holds just the values a caller supplied. Setters chain, including the
 * covariant setMemberId override.
 */
package com.dorvenex.service.cloudstore.afterSalesOrder;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 修改售后单
 *
 */
public class BLSUpdateAfterSalesBuilder extends BLSRestfulReqBuilder {

    private String memberToken;

    private String afterSalesOrderId;

    private String deliveryNo;

    private String deliveryCompanyId;

    private List<String> imgList;

    @Override
    public BLSUpdateAfterSalesBuilder setMemberId(String memberId) {
        super.setMemberId(memberId);
        return this;
    }

    public BLSUpdateAfterSalesBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSUpdateAfterSalesBuilder setAfterSalesOrderId(String afterSalesOrderId) {
        this.afterSalesOrderId = afterSalesOrderId;
        return this;
    }

    public BLSUpdateAfterSalesBuilder setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
        return this;
    }

    public BLSUpdateAfterSalesBuilder setDeliveryCompanyId(String deliveryCompanyId) {
        this.deliveryCompanyId = deliveryCompanyId;
        return this;
    }

    public BLSUpdateAfterSalesBuilder setImgList(List<String> imgList) {
        this.imgList = imgList;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken",memberToken);
        jsonObject.addProperty("afterSalesOrderId",afterSalesOrderId);
        // With only setDeliveryNo("D100") called besides the required ids, the body is
        // memberToken, afterSalesOrderId and deliveryNo "D100", with no company or image keys.
        if (deliveryNo != null) {
            jsonObject.addProperty("deliveryNo",deliveryNo);
        }
        if (deliveryCompanyId != null) {
            jsonObject.addProperty("deliveryCompanyId",deliveryCompanyId);
        }
        // Any non-null list, even an empty one, is sent as a JSON array; a new Gson converts it on
        // each build.
        if (imgList != null) {
            Gson gson = new Gson();
            JsonArray jsonArrayImgList = gson.toJsonTree(imgList).getAsJsonArray();
            jsonObject.add("imgList",jsonArrayImgList);
        }
        setReqData(jsonObject);
        return super.build();
    }
}
