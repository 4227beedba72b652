package com.dorvenex.service.cloudstore.commodity.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.io.Serializable;

/**
 * 促销规则
 */
public class BLSCloudPromotionRule extends BLSBaseModel implements Serializable {

    private String ruleId;
    private String ruleName;
    private String desc;

    public BLSCloudPromotionRule(String name) {
        super(name);
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
