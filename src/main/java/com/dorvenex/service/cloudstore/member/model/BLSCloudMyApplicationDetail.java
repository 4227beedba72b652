/*
 * Detail of the member's own anchor or employee application: identity data, photo lists, the shop
 * and store applied to, income, status and day counts. Values are stored through plain setters
 * with no checks. Lists are kept by reference, and restDays and totalDays only carry data when
 * requestStatus is 1.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.List;

/**
 * 我的申请（主播/雇员申请）详情
 * 
 */
public class BLSCloudMyApplicationDetail extends BLSBaseModel {

    /** 申请的角色类型 */
    private int roleType;
    /** 雇员ID */
    private String employeeId;
    /** 姓名 */
    private String name;
    /** 身份证号 */
    private String personId;
    /** 身份证正面照片 */
    private String personIdImgUrl;
    /** 身份证反面照片 */
    private String personIdBackImgUrl;
    /** 个人照片列表 */
    private List<String> personImgUrlList;
    /** 截图列表 */
    private List<String> screenshotsImgUrlList;
    /** 店铺编码 */
    private String shopCode;
    /** 店铺名称 */
    private String shopName;
    /** 门店编码 */
    private String storeCode;
    /** 门店名称 */
    private String storeName;
    /** 收入 */
    private String income;
    /** 申请状态 */
    private int requestStatus;
    /** 直播类型 */
    private int liveType;
    /** 剩余天数，仅申请状态为1时有值，否则为-1 */
    private int restDays;
    /** 总天数，仅申请状态为1时有值，否则为-1 */
    private int totalDays;

    /**
     * The response string goes to BLSBaseModel; this constructor sets no field itself, so every
     * value is null or 0 until set or mapped.
     */
    public BLSCloudMyApplicationDetail(String rsp) {
        super(rsp);
    }

    /**
     * roleType and liveType have setters but no getters, so other classes can write them but
     * cannot read them back through this class.
     */
    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    /**
     * The employee id is a string stored as given; null until set.
     */
    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonIdImgUrl() {
        return personIdImgUrl;
    }

    public void setPersonIdImgUrl(String personIdImgUrl) {
        this.personIdImgUrl = personIdImgUrl;
    }

    public String getPersonIdBackImgUrl() {
        return personIdBackImgUrl;
    }

    public void setPersonIdBackImgUrl(String personIdBackImgUrl) {
        this.personIdBackImgUrl = personIdBackImgUrl;
    }

    /**
     * Returns the stored list itself, not a copy; changing it changes this record, and it is null
     * if never set.
     */
    public List<String> getPersonImgUrlList() {
        return personImgUrlList;
    }

    /**
     * Keeps the caller's list reference, so later edits by the caller show here too.
     */
    public void setPersonImgUrlList(List<String> personImgUrlList) {
        this.personImgUrlList = personImgUrlList;
    }

    public List<String> getScreenshotsImgUrlList() {
        return screenshotsImgUrlList;
    }

    public void setScreenshotsImgUrlList(List<String> screenshotsImgUrlList) {
        this.screenshotsImgUrlList = screenshotsImgUrlList;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Income is text, so no rounding or number parsing happens here.
     */
    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    /**
     * Check requestStatus or compare with -1 first: with status 1 the counts are real, otherwise
     * both are -1. The -1 comes from the data, because an int that is never assigned reads 0.
     */
    public int getRestDays() {
        return restDays;
    }

    public void setRestDays(int restDays) {
        this.restDays = restDays;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }
}
