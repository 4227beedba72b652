/*
 * Coupon record holding a code, status text and id, rule id, and the BLSCouponTemplate it belongs
 * to. toString writes these as a JSON string with the template nested as an object. It copies the
 * template's fields one by one instead of calling the template's toString, so a field added to
 * BLSCouponTemplate appears here only if it is also added to this method.
 */
package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class BLSCoupon extends BLSBaseModel {

    private String couponCode;//	优惠券编号
    private String couponStatusString;//	优惠券状态，如 “已使用（已过期）”
    private String couponStatusId;//	优惠券状态Id
    private String couponRuleId;//	优惠券规则Id，如 满减、满折
    private BLSCouponTemplate couponTemplate;//	优惠券模版

    /**
     * couponTemplate and both of its dates must be non-null here, because their getters and
     * toString are called without a check.
     */
    @Override
    public String toString() {
        JsonObject json = new JsonObject();
        json.addProperty("couponCode", couponCode);
        json.addProperty("couponStatusString", couponStatusString);
        json.addProperty("couponStatusId", couponStatusId);
        json.addProperty("couponRuleId", couponRuleId);
        JsonObject couponTemplateJO = new JsonObject();
        couponTemplateJO.addProperty("couponTemplateId", couponTemplate.getCouponTemplateId());
        couponTemplateJO.addProperty("couponName", couponTemplate.getCouponName());
        couponTemplateJO.addProperty("couponShortDesc", couponTemplate.getCouponShortDesc());
        couponTemplateJO.addProperty("couponDesc", couponTemplate.getCouponDesc());
        // couponAmount is written as a JSON number from a double, needMemberPoint as an integer,
        // and isAcquireCoupon as a boolean.
        couponTemplateJO.addProperty("couponAmount", couponTemplate.getCouponAmount());
        couponTemplateJO.addProperty("couponTypeString", couponTemplate.getCouponTypeString());
        couponTemplateJO.addProperty("couponTypeId", couponTemplate.getCouponTypeId());
        couponTemplateJO.addProperty("needMemberPoint", couponTemplate.getNeedMemberPoint());
        couponTemplateJO.addProperty("isAcquireCoupon", couponTemplate.isAcquireCoupon());
        couponTemplateJO.addProperty("couponLogoImgUrl", couponTemplate.getCouponLogoImgUrl());
        couponTemplateJO.addProperty("couponListImgUrl", couponTemplate.getCouponListImgUrl());
        couponTemplateJO.addProperty("couponDetailsImgUrl", couponTemplate.getCouponDetailsImgUrl());
        // Dates are written as Date.toString text in the default JVM time zone, not as a number or
        // ISO string.
        couponTemplateJO.addProperty("enableTimeStartDate", couponTemplate.getEnableTimeStartDate().toString());
        couponTemplateJO.addProperty("enableTimeEndDate", couponTemplate.getEnableTimeEndDate().toString());
        json.add("couponTemplate", couponTemplateJO);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(json);
        return jsonStr;
    }

    /**
     * Passes the JSON text to BLSBaseModel; this constructor sets none of the fields itself.
     */
    public BLSCoupon(String json) {
        super(json);
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponStatusString() {
        return couponStatusString;
    }

    public void setCouponStatusString(String couponStatusString) {
        this.couponStatusString = couponStatusString;
    }

    public String getCouponStatusId() {
        return couponStatusId;
    }

    public void setCouponStatusId(String couponStatusId) {
        this.couponStatusId = couponStatusId;
    }

    public String getCouponRuleId() {
        return couponRuleId;
    }

    public void setCouponRuleId(String couponRuleId) {
        this.couponRuleId = couponRuleId;
    }

    public BLSCouponTemplate getCouponTemplate() {
        return couponTemplate;
    }

    /**
     * Keeps the given template object, so toString reflects later changes made to that object.
     */
    public void setCouponTemplate(BLSCouponTemplate couponTemplate) {
        this.couponTemplate = couponTemplate;
    }
}
