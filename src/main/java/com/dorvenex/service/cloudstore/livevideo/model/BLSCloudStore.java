/*
 * Cloud store model with store code, type, name, address, coordinates and a distance text. All
 * values are strings, so nothing here parses, converts or validates them.
 */
package com.dorvenex.service.cloudstore.livevideo.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 云店门店
 */
public class BLSCloudStore extends BLSBaseModel {

    private String storeCode;
    private String storeType;
    private String storeName;
    // 门店地址
    private String addr;
    /**
     * Coordinates are strings with setters but no getters, so other classes can store them but
     * cannot read them back through this class.
     */
    private String coordinateX;
    private String coordinateY;
    // 距离，按返回的文字显示
    private String distance;

    public BLSCloudStore(String name) {
        super(name);
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCoordinateX(String coordinateX) {
        this.coordinateX = coordinateX;
    }

    public void setCoordinateY(String coordinateY) {
        this.coordinateY = coordinateY;
    }

    /**
     * Returned exactly as received; no number or unit is derived from it.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
