/*
 * Coupon instance with its code, status text and id, rule id and the BLSCouponTemplate it was
 * issued from. toString writes the coupon's own fields, then copies the template's fields one by
 * one into a nested couponTemplate object, rather than reusing BLSCouponTemplate.toString, which
 * returns a string.
 */
package com.bl.sdk.service.model;

import com.bl.sdk.service.BLSBaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class BLSCoupon extends BLSBaseModel {

    private String couponCode;

    /**
     * Template details; toString reads this without a null check, so it and both of its enable
     * dates must be set before toString is called.
     */
    private BLSCouponTemplate couponTemplate;

    private String couponStatusString;

    private String couponStatusId;

    private String couponRuleId;

    @Override
    public String toString() {
        JsonObject json = new JsonObject();
        json.addProperty("couponCode", couponCode);
        json.addProperty("couponStatusString", couponStatusString);
        json.addProperty("couponStatusId", couponStatusId);
        json.addProperty("couponRuleId", couponRuleId);
        // Built field by field, so a field added to BLSCouponTemplate is not written here unless a
        // matching line is added.
        JsonObject couponObj = new JsonObject();
        couponObj.addProperty("couponTemplateId", couponTemplate.getCouponTemplateId());
        couponObj.addProperty("couponName", couponTemplate.getCouponName());
        couponObj.addProperty("couponShortDesc", couponTemplate.getCouponShortDesc());
        couponObj.addProperty("couponDesc", couponTemplate.getCouponDesc());
        // couponAmount is a double and needMemberPoint an int, so both go out as JSON numbers; an
        // amount of 5 is written as 5.0.
        couponObj.addProperty("couponAmount", couponTemplate.getCouponAmount());
        couponObj.addProperty("couponTypeString", couponTemplate.getCouponTypeString());
        couponObj.addProperty("couponTypeId", couponTemplate.getCouponTypeId());
        couponObj.addProperty("needMemberPoint", couponTemplate.getNeedMemberPoint());
        couponObj.addProperty("isAcquireCoupon", couponTemplate.isAcquireCoupon());
        couponObj.addProperty("couponLogoImgUrl", couponTemplate.getCouponLogoImgUrl());
        couponObj.addProperty("couponListImgUrl", couponTemplate.getCouponListImgUrl());
        couponObj.addProperty("couponDetailsImgUrl", couponTemplate.getCouponDetailsImgUrl());
        // Unlike BLSCouponTemplate.toString, which writes null for an unset date, these lines call
        // toString on each date directly.
        couponObj.addProperty("enableTimeStartDate", couponTemplate.getEnableTimeStartDate().toString());
        couponObj.addProperty("enableTimeEndDate", couponTemplate.getEnableTimeEndDate().toString());
        json.add("couponTemplate", couponObj);
        return new Gson().toJson(json);
    }

    public BLSCoupon(String servicePath) {
        super(servicePath);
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

    public void setCouponTemplate(BLSCouponTemplate couponTemplate) {
        this.couponTemplate = couponTemplate;
    }
}
