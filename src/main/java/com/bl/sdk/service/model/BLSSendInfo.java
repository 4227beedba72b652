/*
 * Describes how an order is delivered or picked up: the pickup method id and label, delivery time,
 * pickup point id and label, and store code and type. They are kept as plain fields on a
 * BLSBaseModel with matching accessors.
 */
package com.bl.sdk.service.model;

import com.bl.sdk.service.BLSBaseModel;

import java.util.Date;

public class BLSSendInfo extends BLSBaseModel {
    public BLSSendInfo(String modelName) {
        super(modelName);
    }


    public String getSendTypeString() {
        return sendTypeString;
    }

    public void setSendTypeString(String sendTypeString) {
        this.sendTypeString = sendTypeString;
    }

    public String getSendTypeId() {
        return sendTypeId;
    }

    public void setSendTypeId(String sendTypeId) {
        this.sendTypeId = sendTypeId;
    }

    private String sendTypeString;// 取货方式显示文字
    private String sendTypeId;    //取货方式ID


    public Date getSendDate() {
        return sendDate;
    }

    public void setSendDate(Date sendDate) {
        this.sendDate = sendDate;
    }

    public String getExtrPlaceId() {
        return extrPlaceId;
    }

    public void setExtrPlaceId(String extrPlaceId) {
        this.extrPlaceId = extrPlaceId;
    }

    public String getExtrPlaceString() {
        return extrPlaceString;
    }

    public void setExtrPlaceString(String extrPlaceString) {
        this.extrPlaceString = extrPlaceString;
    }

    /**
     * sendDate is null until set and holds the caller's Date reference; the pickup-point and store
     * fields are independent too, with no check here that they fit the chosen sendTypeId.
     */
    private Date sendDate; //配送时间
    private String extrPlaceId;//自提ID
    private String extrPlaceString;//自提点显示的字段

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

    private String storeCode;//门店编码
    private String storeType;//门店类型
}
