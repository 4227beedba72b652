/*
 * Live goods category model with an id and a display name, both read-only to other classes because
 * neither has a setter.
 */
package com.dorvenex.service.cloudstore.livevideo.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 直播商品分类
 */
public class BLSLiveGoodsCategory extends BLSBaseModel {

    private String categoryId;
    private String categoryName;

    public BLSLiveGoodsCategory(String name) {
        super(name);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
