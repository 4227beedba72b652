/*
 * Holds the title and content of a commodity's service description; the given name goes to the
 * BLSBaseModel constructor.
 */
package com.dorvenex.service.cloudstore.commodity.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 商品服务说明
 */
public class BLSServiceDescription extends BLSBaseModel {

    private String title;
    private String content;

    public BLSServiceDescription(String name) {
        super(name);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
