/*
 * Holds one market promotion: its text and images, its time window, a jump target, a status, and
 * the related coupon packages, shop and tags. It is a plain data holder with no logic. Each value
 * is stored as set and returned as is. Lists and objects are kept by reference, not copied.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.other.model.BLSCloudTag;

import java.util.List;

/**
 * 市场活动
 */
public class BLSCloudMarketPromotion extends BLSBaseModel {

    private String mktPromotionId;
    /**
     * Numeric promotion type, stored as a raw int with no range check.
     */
    private int type;
    private String title;
    private String content;
    private String imgUrl;
    private String headerImgUrl;
    private List<String> imgList;
    /**
     * Start and end times are kept as strings in whatever format they were set with; nothing here
     * parses them or checks that the start comes before the end.
     */
    private String startTime;
    private String endTime;
    // 活动规则
    private String ruleDesc;
    /**
     * The target URL, kept next to the int jumpType; nothing in this class links or checks the two
     * against each other.
     */
    private String jumpUrl;
    private int jumpType;
    /**
     * Status as a raw int; this class defines no states for it.
     */
    private int status;
    /**
     * Coupon packages tied to the promotion; the field is null until the setter is called.
     */
    private List<BLSCouponPackage> couponPackageList;
    /**
     * The promotion's shop, typed as the livevideo module's BLSCloudShop.
     */
    private BLSCloudShop shop;
    /**
     * Tags are BLSCloudTag objects from the other module, not plain strings.
     */
    private List<BLSCloudTag> tagList;

    public BLSCloudMarketPromotion(String name) {
        super(name);
    }

    public String getMktPromotionId() {
        return mktPromotionId;
    }

    public void setMktPromotionId(String mktPromotionId) {
        this.mktPromotionId = mktPromotionId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    public void setHeaderImgUrl(String headerImgUrl) {
        this.headerImgUrl = headerImgUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<BLSCouponPackage> getCouponPackageList() {
        return couponPackageList;
    }

    public void setCouponPackageList(List<BLSCouponPackage> couponPackageList) {
        this.couponPackageList = couponPackageList;
    }

    public BLSCloudShop getShop() {
        return shop;
    }

    public void setShop(BLSCloudShop shop) {
        this.shop = shop;
    }

    public List<BLSCloudTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<BLSCloudTag> tagList) {
        this.tagList = tagList;
    }
}
