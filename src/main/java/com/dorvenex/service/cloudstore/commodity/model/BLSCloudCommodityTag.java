package com.dorvenex.service.cloudstore.commodity.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.io.Serializable;

/**
 * 商品标签，颜色为不带#的十六进制串
 */
public class BLSCloudCommodityTag extends BLSBaseModel implements Serializable {

    private String tagId;
    private String title;
    private String titleColor;
    private String backgroundColor;

    public BLSCloudCommodityTag(String name) {
        super(name);
    }

    public String getTagId() {
        return tagId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
