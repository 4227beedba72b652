/*
 * Delivery address model: receiver, province, city and district ids and names, street address and
 * a default flag. Values are stored unchecked. Ids can be written but not read back here, while
 * names have both accessors.
 */
package com.dorvenex.service.cloudstore.order.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 收货地址
 * <p>
 * toString 输出全部字段的 JSON，新增/修改地址时作为请求中的 address 对象提交
 * </p>
 */
public class BLSCloudAddress extends BLSBaseModel {

    /** 地址ID */
    private String addressId;
    /** 收货人姓名 */
    private String receiverName;
    /** 收货人电话 */
    private String receiverPhone;
    /** 省份ID */
    private String provinceId;
    /** 省份名称 */
    private String provinceName;
    /** 城市ID */
    private String cityId;
    /** 城市名称 */
    private String cityName;
    /** 区县ID */
    private String districtId;
    /** 区县名称 */
    private String districtName;
    /** 详细地址 */
    private String address;
    /** 是否默认地址：1-是，0-否 */
    private int defaultFlag;

    /**
     * The argument goes to BLSBaseModel; this constructor sets no address field, so all strings
     * start null and defaultFlag starts at 0.
     */
    public BLSCloudAddress(String name) {
        super(name);
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    /**
     * Province, city and district ids have setters only, so other classes can fill them but can
     * read back only the names through this class.
     */
    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * An address that was never flagged reads 0, the non-default value.
     */
    public int getDefaultFlag() {
        return defaultFlag;
    }

    /**
     * Setting 1 here does not clear the flag on any other address; this object knows nothing about
     * other addresses.
     */
    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
