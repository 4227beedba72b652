package com.dorvenex.service.cloudstore.commodity.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.io.Serializable;

/**
 * 商品属性（名称和值）
 */
public class BLSCloudProperty extends BLSBaseModel implements Serializable {

    private String name;
    private String value;

    public BLSCloudProperty(String name) {
        super(name);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
