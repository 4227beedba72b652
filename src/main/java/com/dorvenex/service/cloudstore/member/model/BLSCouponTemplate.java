/*
 * Models one coupon template: string identifiers, a title, subtitle, name and several description
 * texts, an amount, a usable time window, display ids and flags, an image link and a BLSCloudShop
 * reference. Each member is a field with a plain getter and setter. Nothing is validated or
 * computed, so values stay exactly as a caller or a JSON parser set them. Fields are declared
 * beside their accessors throughout the class rather than grouped at the top, which does not
 * change behaviour. BLSCouponPackage holds an instance of this type as its couponTemplate.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.io.Serializable;

public class BLSCouponTemplate extends BLSBaseModel  implements Serializable {

    /**
     * Both ids are kept as strings exactly as received; no numeric form is stored or checked, so
     * any text, including an empty string, is accepted.
     */
    private String couponTemplateId;
    private String couponTypeId;// 优惠券类型
    private String couponTitle;//title
    private String couponSubtitle;//subtitle

    public String getAvailableRangeDesc() {
        return availableRangeDesc;
    }

    public void setAvailableRangeDesc(String availableRangeDesc) {
        this.availableRangeDesc = availableRangeDesc;
    }

    public String getCouponGroupType() {
        return couponGroupType;
    }

    public void setCouponGroupType(String couponGroupType) {
        this.couponGroupType = couponGroupType;
    }

    /**
     * couponGroupType and availableRangeDesc are declared here but read and written through the
     * accessors just above.
     */
    private String couponGroupType;
    private String availableRangeDesc;

    /**
     * The name goes to the BLSBaseModel constructor; all fields start as null or 0 until set.
     */
    public BLSCouponTemplate(String name) {
        super(name);
    }

    public String getCouponSubtitle() {
        return couponSubtitle;
    }

    public void setCouponSubtitle(String couponSubtitle) {
        this.couponSubtitle = couponSubtitle;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getCouponTemplateId() {
        return couponTemplateId;
    }

    public void setCouponTemplateId(String couponTemplateId) {
        this.couponTemplateId = couponTemplateId;
    }

    public String getCouponTypeId() {
        return couponTypeId;
    }

    public void setCouponTypeId(String couponTypeId) {
        this.couponTypeId = couponTypeId;
    }

    public String getEnableTimeStartDate() {
        return enableTimeStartDate;
    }

    public void setEnableTimeStartDate(String enableTimeStartDate) {
        this.enableTimeStartDate = enableTimeStartDate;
    }

    public String getEnableTimeEndDate() {
        return enableTimeEndDate;
    }

    public void setEnableTimeEndDate(String enableTimeEndDate) {
        this.enableTimeEndDate = enableTimeEndDate;
    }

    /**
     * The start and end of the usable window are plain strings; no date is parsed, so neither
     * their format nor whether the start comes before the end is checked here.
     */
    private String enableTimeStartDate; //可使用时间起始时间
    private String enableTimeEndDate; //可使用时间结束时间

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    private String couponName; //优惠券名称

    public String getCouponShortDesc() {
        return couponShortDesc;
    }

    public void setCouponShortDesc(String couponShortDesc) {
        this.couponShortDesc = couponShortDesc;
    }

    private String couponShortDesc;//红包简短描述

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * The amount is a double, so decimal values such as 0.1 are held only approximately, and
     * summing many amounts can build up small rounding errors.
     */
    private double couponAmount;// 优惠券金额
    /**
     * Shop model from the livevideo package; null until setShop is called.
     */
    private BLSCloudShop shop;

    public BLSCloudShop getShop() {
        return shop;
    }

    public void setShop(BLSCloudShop shop) {
        this.shop = shop;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getCouponAvailableDesc() {
        return couponAvailableDesc;
    }

    public void setCouponAvailableDesc(String couponAvailableDesc) {
        this.couponAvailableDesc = couponAvailableDesc;
    }

    private String couponDesc;
    private String couponAvailableDesc;

    public int getCouponTypeFlag() {
        return couponTypeFlag;
    }

    public void setCouponTypeFlag(int couponTypeFlag) {
        this.couponTypeFlag = couponTypeFlag;
    }

    public int getCouponSuperscriptId() {
        return couponSuperscriptId;
    }

    public void setCouponSuperscriptId(int couponSuperscriptId) {
        this.couponSuperscriptId = couponSuperscriptId;
    }

    public String getCouponUseDescImgUrl() {
        return couponUseDescImgUrl;
    }

    public void setCouponUseDescImgUrl(String couponUseDescImgUrl) {
        this.couponUseDescImgUrl = couponUseDescImgUrl;
    }

    /**
     * couponSuperscriptId and couponTypeFlag are ints that default to 0 when never set, so a
     * stored 0 cannot be told apart from a value that was never assigned.
     */
    private String couponUseDescImgUrl; //图片url
    private int couponSuperscriptId;    //优惠券角标id
    private int couponTypeFlag;         //优惠券类型标识

}
