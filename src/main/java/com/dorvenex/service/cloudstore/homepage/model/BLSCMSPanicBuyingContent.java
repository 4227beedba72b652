/*
 * Read-only model of a panic-buying CMS component: a title and the IDs of the commodities it
 * lists. It has no setters, so none of its own methods fill its fields.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.List;

/**
 * CMS抢购组件内容
 */
public class BLSCMSPanicBuyingContent extends BLSBaseModel {

    private String title;
    // 抢购商品ID
    private List<String> commodityIdList;

    public BLSCMSPanicBuyingContent(String name) {
        super(name);
    }

    public String getTitle() {
        return title;
    }

    public List<String> getCommodityIdList() {
        return commodityIdList;
    }
}
