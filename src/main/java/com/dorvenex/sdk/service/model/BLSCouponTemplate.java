/*
 * Coupon template holding a name, two descriptions, face value, type, valid date range,
 * member-point price, an acquired flag and three image links. toString writes all of them into one
 * flat JSON object. BLSCoupon.toString builds the same object by hand with the same keys, so a
 * field change here needs a matching change there.
 */
package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Date;

public class BLSCouponTemplate extends BLSBaseModel {

    private String couponTemplateId;//	优惠券模版Id
    private String couponName;//	优惠券名称
    private String couponShortDesc;//	优惠券详细描述html
    private String couponDesc;//	优惠券描述
    /**
     * Held as a double, so toString writes a face value of 20 as 20.0.
     */
    private double couponAmount;//	优惠券面值
    private String couponTypeString;//	券类型描述，如 满减、满折
    private String couponTypeId;//	优惠券类型
    private Date enableTimeStartDate;//	使用开始日期
    private Date enableTimeEndDate;//	使用截至日期
    /**
     * Defaults to 0 when never set, and toString writes it as a plain integer.
     */
    private int needMemberPoint;//	兑换优惠券所需的会员积分
    private boolean isAcquireCoupon;//	是否领取过该优惠券
    private String couponLogoImgUrl;//	优惠券Logo链接
    private String couponListImgUrl;//	优惠券列表图片链接
    private String couponDetailsImgUrl;//	优惠券详情图片链接

    @Override
    public String toString() {
        // Each property goes under the field's own name, including the "is" prefix of
        // isAcquireCoupon. Null strings become JSON nulls, which a default Gson drops. Primitives
        // are always present, so an unset amount prints 0.0 and unset points print 0.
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
        // A missing date is written as null instead of calling toString on it; a set date becomes
        // Date.toString text in the default time zone.
        json.addProperty("enableTimeStartDate", enableTimeStartDate == null ? null : enableTimeStartDate.toString());
        json.addProperty("enableTimeEndDate", enableTimeEndDate == null ? null : enableTimeEndDate.toString());

        Gson gson = new Gson();
        String jsonStr = gson.toJson(json);
        return jsonStr;
    }

    /**
     * Passes the JSON text to BLSBaseModel; this constructor sets none of the fields itself.
     */
    public BLSCouponTemplate(String json) {
        super(json);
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

    /**
     * Returns the stored Date object itself, so a caller that changes it changes this template.
     */
    public Date getEnableTimeStartDate() {
        return enableTimeStartDate;
    }

    /**
     * Stores the caller's Date object as given, so a later change to that object also changes this
     * template's start date.
     */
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

    /**
     * The getter keeps the field's name, isAcquireCoupon, while this setter drops the "is" and is
     * named setAcquireCoupon.
     */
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
