/*
 * Holds one shop-list category's ID and display title, read-only; the ID is a String and nothing
 * here converts it.
 */
package com.dorvenex.service.cloudstore.search.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 门店店铺列表的分类
 */
public class BLSCloudShopListCategory extends BLSBaseModel {

    private String categoryId; // 分类ID
    private String categoryTitle; // 分类名称

    public BLSCloudShopListCategory(String json) {
        super(json);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }
}
