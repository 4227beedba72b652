/*
 * Holds one filter category with its ID, name and list of filter tags, all read-only.
 */
package com.dorvenex.service.cloudstore.search.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.List;

/**
 * 筛选标签的分类（标签属性），包含该分类下的全部筛选标签
 */
public class BLSCloudFilterTagCategory extends BLSBaseModel {

    private String categoryId; // 分类ID
    private String title; // 分类名称
    private List<BLSCloudFilterTag> filterTags; // 筛选标签集合

    public BLSCloudFilterTagCategory(String json) {
        super(json);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * May be null when no tags were set, because nothing here substitutes an empty list.
     */
    public List<BLSCloudFilterTag> getFilterTags() {
        return filterTags;
    }
}
