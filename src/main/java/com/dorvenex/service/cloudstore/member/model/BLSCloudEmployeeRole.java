/*
 * Extends BLSCloudRole with an employee's ID, name, avatar URL, short introduction, and the
 * BLSCloudShop the employee belongs to. The constructor only passes the response string up the
 * role hierarchy, and the fields are then set one at a time through void setters.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

/**
 * 亮联雇员角色模型
 * 
 */
public class BLSCloudEmployeeRole extends BLSCloudRole {

    // 雇员ID
    private String employeeId;
    // 雇员姓名
    private String employeeName;
    // 雇员头像
    private String employeeImgUrl;
    // 雇员简介
    private String employeeIntro;

    /**
     * As a BLSCloudRole, an instance can be given to BLSCloudContact.setRoleInfo, so a contact's
     * role may carry this shop link. The shop object is kept by reference.
     */
    private BLSCloudShop shop;

    public BLSCloudEmployeeRole(String rsp) {
        super(rsp);
    }

    /**
     * 获取雇员ID
     * 
     * @return
     */
    public String getEmployeeId() {
        return employeeId;
    }

    /**
     * 设置雇员ID
     * 
     * @param employeeId
     */
    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * 获取雇员名称
     * 
     * @return
     */
    public String getEmployeeName() {
        return employeeName;
    }

    /**
     * 设置雇员名称
     * 
     * @param employeeName
     */
    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    /**
     * 获取雇员头像
     * 
     * @return
     */
    public String getEmployeeImgUrl() {
        return employeeImgUrl;
    }

    /**
     * 设置雇员头像
     * 
     * @param employeeImgUrl
     */
    public void setEmployeeImgUrl(String employeeImgUrl) {
        this.employeeImgUrl = employeeImgUrl;
    }

    /**
     * 获取雇员简介
     * 
     * @return
     */
    public String getEmployeeIntro() {
        return employeeIntro;
    }

    /**
     * 设置雇员简介
     * 
     * @param employeeIntro
     */
    public void setEmployeeIntro(String employeeIntro) {
        this.employeeIntro = employeeIntro;
    }

    /**
     * 获取所属的店铺的信息
     * 
     * @return
     */
    public BLSCloudShop getShop() {
        return shop;
    }

    /**
     * 设置所属店铺信息
     * 
     * @param shop
     */
    public void setShop(BLSCloudShop shop) {
        this.shop = shop;
    }

}
