/*
 * Builds the body that confirms a draft order. Setters store values and return the builder for
 * chaining. build always writes the token, order id, send, invoice and pay types, platform,
 * componentFlag and payAmount. It adds the other fields only when they hold a usable value, so
 * unset optional fields are left out of the JSON instead of being sent as defaults.
 */
package com.dorvenex.service.cloudstore.order;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSConfirmDraftOrderBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private String orderId;
    private String addressId;
    private int sendType;
    private int sendTime;
    private int invoiceType;
    private int payType;
    private String orderRemark;
    /**
     * -1 marks the invoice title as not chosen, and build sends no title fields while it keeps
     * that value.
     */
    private int invoiceTitleType = -1;
    private String invoiceTitleContent;
    private String invoiceTaxId;
    private int componentFlag;
    private List<String> couponList;
    /**
     * Coordinates default to 0, which build reads as absent.
     */
    private double latitude;
    private double longitude;
    // 积分抵用数量
    private int points;
    //实际支付金额
    private double payAmount;
    private String mmc;
    private String mmc_p;

    public BLSConfirmDraftOrderBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setAddressId(String addressId) {
        this.addressId = addressId;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setSendType(int sendType) {
        this.sendType = sendType;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setSendTime(int sendTime) {
        this.sendTime = sendTime;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setPayType(int payType) {
        this.payType = payType;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setInvoiceTitleType(int invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setInvoiceTitleContent(String invoiceTitleContent) {
        this.invoiceTitleContent = invoiceTitleContent;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setInvoiceTaxId(String invoiceTaxId) {
        this.invoiceTaxId = invoiceTaxId;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setComponentFlag(int componentFlag) {
        this.componentFlag = componentFlag;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setCouponList(List<String> couponList) {
        this.couponList = couponList;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setPoints(int points) {
        this.points = points;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setPayAmount(double payAmount) {
        this.payAmount = payAmount;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setMmc_p(String mmc_p) {
        this.mmc_p = mmc_p;
        return this;
    }

    public BLSConfirmDraftOrderBuilder setMmc(String mmc) {
        this.mmc = mmc;
        return this;
    }

    public BLSRequest build(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken",this.memberToken);
        jsonObject.addProperty("orderId",this.orderId);
        // addressId and orderRemark are left out when null, while memberToken and orderId are
        // written even when null, as JSON null entries.
        if(this.addressId != null){
            jsonObject.addProperty("addressId",this.addressId);
        }
        // These ints have no unset marker and go out as 0 when their setter was not called.
        jsonObject.addProperty("sendType",this.sendType);
        jsonObject.addProperty("sendTime",this.sendTime);
        jsonObject.addProperty("invoiceType",this.invoiceType);
        jsonObject.addProperty("payType",this.payType);
        jsonObject.addProperty("platform","Android");
        jsonObject.addProperty("componentFlag",this.componentFlag);
        // payAmount is always sent, as 0.0 if unset.
        jsonObject.addProperty("payAmount",this.payAmount);
        // Zero or negative points are left out, so points 0 sends no points key.
        if (points > 0){
            jsonObject.addProperty("points",this.points);
        }
        if(this.orderRemark != null){
            jsonObject.addProperty("orderRemark",this.orderRemark);
        }
        // The title fields nest. With invoiceTitleType 0, only invoiceTitleType 0 is sent and any
        // content or tax id set earlier is dropped. With 1, content and tax id are each added only
        // when non-null.
        if (invoiceTitleType != -1){
            jsonObject.addProperty("invoiceTitleType", invoiceTitleType);
            if (invoiceTitleType == 1){
                if(invoiceTitleContent!=null){
                    jsonObject.addProperty("invoiceTitleContent", invoiceTitleContent);
                }
                if(invoiceTaxId != null){
                    jsonObject.addProperty("invoiceTaxId", invoiceTaxId);
                }
            }
        }
        // A null or empty list adds no couponList key. Otherwise a Gson built with
        // AnnotationExclusionStrategy turns the list into a JSON array of its strings.
        if (couponList != null && !couponList.isEmpty()){
            Gson gson = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();
            JsonArray couponArray = gson.toJsonTree(couponList).getAsJsonArray();
            jsonObject.add("couponList",couponArray);
        }
        // Both coordinates must be non-zero: latitude 31.2 with longitude 0 sends neither.
        if (latitude != 0 && longitude !=0){
            jsonObject.addProperty("latitude",latitude);
            jsonObject.addProperty("longitude",longitude);
        }
        // TextUtils.isEmpty is true for both null and "", so either one leaves the key out.
        if (!TextUtils.isEmpty(mmc)){
            jsonObject.addProperty("mmc",mmc);
        }
        if (!TextUtils.isEmpty(mmc_p)){
            jsonObject.addProperty("mmc_p",mmc_p);
        }
        setReqData(jsonObject);
        return super.build();
    }

}
