/*
 * Holds a home-page popup as an icon URL and a target URL; both are plain strings, set and read
 * back with no checks.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 首页弹窗
 */
public class BLSHomePop extends BLSBaseModel {

    private String iconUrl;
    private String url;

    public BLSHomePop(String name) {
        super(name);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
