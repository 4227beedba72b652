/*
 * Holds the address returned by reverse geocoding; only the formatted address is kept, read
 * through its getter.
 */
package com.dorvenex.service.cloudstore.lbs.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 经纬度逆地理编码得到的地址（响应regeocode对象）
 */
public class BLSLocationAddress extends BLSBaseModel {

    // 完整地址
    private String formattedAddress;

    public BLSLocationAddress(String name) {
        super(name);
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }
}
