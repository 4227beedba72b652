/*
 * Describes the new-member gift pack: whether to show it, the activity's ID, title, text and icon,
 * whether a code is needed to claim it, and the coupon templates it offers. It has only getters,
 * so none of its own methods fill its fields. It is Serializable, like BLSCloudResource.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;

import java.io.Serializable;
import java.util.List;

/**
 * 新人礼包
 */
public class BLSNewGiftPack extends BLSBaseModel implements Serializable {

    // 1为展示礼包
    private int showFlag;
    private String activityId;
    private String activityTitle;
    private String activityContent;
    private String activityIconImgUrl;
    // 1为领取时需要填写活动码
    private int needActivityCode;
    /**
     * Despite its name, this list holds BLSCouponTemplate items, not coupon packages.
     */
    private List<BLSCouponTemplate> activityCouponPackageList;

    public BLSNewGiftPack(String name) {
        super(name);
    }

    public int getShowFlag() {
        return showFlag;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public String getActivityIconImgUrl() {
        return activityIconImgUrl;
    }

    public int getNeedActivityCode() {
        return needActivityCode;
    }

    public List<BLSCouponTemplate> getActivityCouponPackageList() {
        return activityCouponPackageList;
    }
}
