/*
 * Holds one entry of a shop list: a shop record together with its tag list, exposed through plain
 * getters and setters. The JSON constructor only passes its text on to the base model.
 */
package com.dorvenex.service.cloudstore.search.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.util.List;

/**
 * 店铺集合中Item实体
 */
public class BLSCloudShopListItem extends BLSBaseModel {

    private BLSCloudShop shop;                  // 店铺信息
    private List<BLSCloudCommonTag> tagList;    // 标签名称集合

    public BLSCloudShopListItem(String json){
        super(json);
    }

    public BLSCloudShop getShop() {
        return shop;
    }

    public void setShop(BLSCloudShop shop) {
        this.shop = shop;
    }

    public List<BLSCloudCommonTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<BLSCloudCommonTag> tagList) {
        this.tagList = tagList;
    }
}
