/*
 * Coupon template: name, short and long descriptions, amount, type text and id, points needed, an
 * acquire flag, three image URLs and an enable window of two dates. toString writes every field
 * into a Gson JsonObject under a key equal to its field name, turning each date into text and the
 * primitives into JSON numbers and booleans. BLSCoupon holds one of these and copies the same
 * fields into its own nested JSON.
 */
package com.bl.sdk.service.model;

import com.bl.sdk.service.BLSBaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Date;

public class BLSCouponTemplate extends BLSBaseModel {

    private String couponTemplateId;

    private String couponName;

    private String couponShortDesc;

    private String couponDesc;

    /**
     * A double, so toString writes it as a JSON number with a decimal part: an amount of 20 is
     * written as 20.0.
     */
    private double couponAmount;

    private String couponTypeString;

    /**
     * couponTypeString and couponTypeId are stored side by side; nothing here keeps the text
     * consistent with the id.
     */
    private String couponTypeId;

    /**
     * The start and end of the enable window may each be unset; toString writes null for it. The
     * code does not check that start comes before end.
     */
    private Date enableTimeStartDate;

    /**
     * The setter stores the caller's Date reference and the getter returns it, so changing that
     * Date afterwards changes what this template reports.
     */
    private Date enableTimeEndDate;

    /**
     * A primitive int, so an unset value reads as 0 and is written as 0 rather than null.
     */
    private int needMemberPoint;

    /**
     * The getter is isAcquireCoupon and the setter setAcquireCoupon; toString uses the key
     * isAcquireCoupon, as BLSCoupon does.
     */
    private boolean isAcquireCoupon;

    private String couponLogoImgUrl;

    private String couponListImgUrl;

    private String couponDetailsImgUrl;


    /**
     * Like the String fields, which pass null through as JSON null, a date that was never set is
     * written as null. Each set date is written as Date.toString text.
     */
    @Override
    public String toString() {
        JsonObject json = new JsonObject();
        json.addProperty("couponTemplateId", couponTemplateId);
        json.addProperty("couponName", couponName);
        json.addProperty("couponShortDesc", couponShortDesc);
        json.addProperty("couponDesc", couponDesc);
        json.addProperty("couponAmount", couponAmount);
        json.addProperty("couponTypeString", couponTypeString);
        json.addProperty("couponTypeId", couponTypeId);
        json.addProperty("needMemberPoint", needMemberPoint);
        json.addProperty("isAcquireCoupon", isAcquireCoupon);
        json.addProperty("couponLogoImgUrl", couponLogoImgUrl);
        json.addProperty("couponListImgUrl", couponListImgUrl);
        json.addProperty("couponDetailsImgUrl", couponDetailsImgUrl);
        // Date.toString renders in the JVM's default time zone with the pattern EEE MMM dd
        // HH:mm:ss zzz yyyy, so the same instant can print differently on machines in different
        // zones.
        json.addProperty("enableTimeStartDate", enableTimeStartDate == null ? null : enableTimeStartDate.toString());
        json.addProperty("enableTimeEndDate", enableTimeEndDate == null ? null : enableTimeEndDate.toString());
        return new Gson().toJson(json);
    }

    /**
     * Only servicePath is taken; every coupon field starts null, 0 or false until its setter runs.
     */
    public BLSCouponTemplate(String servicePath) {
        super(servicePath);
    }

    public String getCouponTemplateId() {
        return couponTemplateId;
    }

    public void setCouponTemplateId(String couponTemplateId) {
        this.couponTemplateId = couponTemplateId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponShortDesc() {
        return couponShortDesc;
    }

    public void setCouponShortDesc(String couponShortDesc) {
        this.couponShortDesc = couponShortDesc;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponTypeString() {
        return couponTypeString;
    }

    public void setCouponTypeString(String couponTypeString) {
        this.couponTypeString = couponTypeString;
    }

    public String getCouponTypeId() {
        return couponTypeId;
    }

    public void setCouponTypeId(String couponTypeId) {
        this.couponTypeId = couponTypeId;
    }

    public Date getEnableTimeStartDate() {
        return enableTimeStartDate;
    }

    public void setEnableTimeStartDate(Date enableTimeStartDate) {
        this.enableTimeStartDate = enableTimeStartDate;
    }

    public Date getEnableTimeEndDate() {
        return enableTimeEndDate;
    }

    public void setEnableTimeEndDate(Date enableTimeEndDate) {
        this.enableTimeEndDate = enableTimeEndDate;
    }

    public int getNeedMemberPoint() {
        return needMemberPoint;
    }

    public void setNeedMemberPoint(int needMemberPoint) {
        this.needMemberPoint = needMemberPoint;
    }

    public boolean isAcquireCoupon() {
        return isAcquireCoupon;
    }

    public void setAcquireCoupon(boolean acquireCoupon) {
        isAcquireCoupon = acquireCoupon;
    }

    public String getCouponLogoImgUrl() {
        return couponLogoImgUrl;
    }

    public void setCouponLogoImgUrl(String couponLogoImgUrl) {
        this.couponLogoImgUrl = couponLogoImgUrl;
    }

    public String getCouponListImgUrl() {
        return couponListImgUrl;
    }

    public void setCouponListImgUrl(String couponListImgUrl) {
        this.couponListImgUrl = couponListImgUrl;
    }

    public String getCouponDetailsImgUrl() {
        return couponDetailsImgUrl;
    }

    public void setCouponDetailsImgUrl(String couponDetailsImgUrl) {
        this.couponDetailsImgUrl = couponDetailsImgUrl;
    }
}
