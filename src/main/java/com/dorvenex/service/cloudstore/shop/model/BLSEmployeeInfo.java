/*
 * Holds one employee record for a shop: identifier, name, image URL, member id and the related
 * BLSCloudShop, each read and written through a plain getter and setter pair.
 */
package com.dorvenex.service.cloudstore.shop.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

public class BLSEmployeeInfo extends BLSBaseModel {
    private String employeeId;
    private String employeeName;
    private String employeeImgUrl;
    private String memberId;
    private BLSCloudShop shop;

    /**
     * Passes the raw JSON text to BLSBaseModel; this constructor assigns none of the fields, so
     * they stay null until their setters run.
     */
    public BLSEmployeeInfo(String rawJson) {
        super(rawJson);
    }

    public void setMemberId(String memberId){
        this.memberId=memberId;
    }
    public String getMemberId(){
        return this.memberId;
    }
    public BLSCloudShop getShop(){
        return this.shop;
    }
    public void setShop(BLSCloudShop shop){
        this.shop=shop;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeeImgUrl() {
        return employeeImgUrl;
    }

    public void setEmployeeImgUrl(String employeeImgUrl) {
        this.employeeImgUrl = employeeImgUrl;
    }

}
