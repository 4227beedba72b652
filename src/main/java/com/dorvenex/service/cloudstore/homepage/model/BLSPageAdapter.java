/*
 * Extends the shared page result with the feed type of the listed items and a count of new items;
 * both are read-only here.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.service.model.BLSPage;

/**
 * 动态、新品等列表的分页结果，除分页字段外还带有动态类型和新内容条数
 */
public class BLSPageAdapter extends BLSPage {

    private String feedType;
    /**
     * 新内容条数
     */
    private int newCount;

    public BLSPageAdapter(String name) {
        super(name);
    }

    public String getFeedType() {
        return feedType;
    }

    public int getNewCount() {
        return newCount;
    }
}
