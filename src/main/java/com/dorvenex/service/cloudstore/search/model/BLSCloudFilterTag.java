/*
 * Holds one filter tag's ID and name, read-only; BLSCloudFilterTagCategory groups these tags under
 * a category.
 */
package com.dorvenex.service.cloudstore.search.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 筛选标签
 */
public class BLSCloudFilterTag extends BLSBaseModel {

    private String tagId; // 标签ID
    private String title; // 标签名称

    public BLSCloudFilterTag(String json) {
        super(json);
    }

    public String getTagId() {
        return tagId;
    }

    public String getTitle() {
        return title;
    }
}
