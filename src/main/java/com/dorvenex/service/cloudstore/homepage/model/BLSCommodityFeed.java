/*
 * A feed entry that shows commodities, adding a commodity list and a total count on top of
 * BLSResourceFeed.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;

import java.util.List;

/**
 * 商品动态
 */
public class BLSCommodityFeed extends BLSResourceFeed {

    /**
     * The list and the count are set on their own; nothing keeps count equal to the list's size.
     */
    private List<BLSCloudCommodity> commodityList;
    // 商品总数
    private int count;

    public BLSCommodityFeed(String name) {
        super(name);
    }

    public List<BLSCloudCommodity> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<BLSCloudCommodity> commodityList) {
        this.commodityList = commodityList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
