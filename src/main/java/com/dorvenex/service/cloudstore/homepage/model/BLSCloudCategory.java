/*
 * Describes a store commodity category that can nest: each category may hold child categories of
 * the same type, forming a tree.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.List;

/**
 * 门店商品分类，categoryList为下级分类
 */
public class BLSCloudCategory extends BLSBaseModel {

    private String id;
    private String categoryName;
    /**
     * Child categories; for a leaf this may be null or empty, so check it before walking the tree.
     */
    private List<BLSCloudCategory> categoryList;

    public BLSCloudCategory(String name) {
        super(name);
    }

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<BLSCloudCategory> getCategoryList() {
        return categoryList;
    }
}
