/*
 * Holds the display name of one tag on a shop-list entry; it has a getter but no setter.
 */
package com.dorvenex.service.cloudstore.search.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 店铺列表中店铺的标签
 */
public class BLSCloudCommonTag extends BLSBaseModel {

    private String tagSubTitle; // 标签名称

    public BLSCloudCommonTag(String json) {
        super(json);
    }

    public String getTagSubTitle() {
        return tagSubTitle;
    }
}
