package com.dorvenex.service.cloudstore.commodity.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商品所享促销活动
 */
public class BLSCloudPromotion extends BLSBaseModel implements Serializable {

    private String promotionId;
    private String promotionName;
    private String startTime;
    private String endTime;
    private List<BLSCloudPromotionRule> ruleList;

    public BLSCloudPromotion(String name) {
        super(name);
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<BLSCloudPromotionRule> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<BLSCloudPromotionRule> ruleList) {
        this.ruleList = ruleList;
    }
}
