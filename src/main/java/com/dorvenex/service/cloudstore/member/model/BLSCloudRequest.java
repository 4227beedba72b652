/*
 * Describes a member's request for a shop owner, manager or employee role. It holds the request's
 * ID, role type, status, live type, the shop it concerns, and the days left before a new request
 * may be made. Values are set and read through plain getters and setters, with no checks on the
 * status or role codes.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

/**
 * 表示亮联专属请求
 * 
 */
public class BLSCloudRequest extends BLSBaseModel {

    /** 请求ID */
    private String requestId;
    /** 角色 */
    private int roleType;
    /**
     * 请求状态<br>
     * 0-本人操作可提交<br>
     * 1-请求已提交，请耐心等待<br>
     * 2-已被平台聘退<br>
     * 3-被店主拒绝<br>
     * 4-已被店主聘退<br>
     * 5-管理层已被移除<br>
     * 6-雇员已被移除<br>
     * -1-其他
     */
    private int requestStatus;
    /** 店主角色申请才能获取,直播类型 */
    private int liveType;
    /** 店主/管理层/雇员所属的店铺 */
    private BLSCloudShop shop;
    // $targetDate - $nowDate 计算最新一次申请有效冷却时间（单位：天）, <=0表可以申请
    private int restDays;

    public BLSCloudRequest(String rsp) {
        super(rsp);
    }

    /**
     * 获取请求ID
     * 
     * @return
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * 设置请求ID
     * 
     * @param requestId
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * 获取角色类型
     * 
     * @return
     */
    public int getRoleType() {
        return roleType;
    }

    /**
     * 设置角色类型
     * 
     * @param roleType
     */
    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    /**
     * 获取请求状态，只有当roleType=1、roleType=2、roleType=12时，才会有值
     * 
     * @return
     */
    public int getRequestStatus() {
        // The codes run from 0 to 6, with -1 for anything else. If nothing assigns this int it
        // reads 0, the code for "can submit", so a missing status cannot be told apart from status
        // 0.
        return requestStatus;
    }

    /**
     * 设置请求状态，只有当roleType=1、roleType=2、roleType=12时，才会有值
     * 
     * @param requestStatus
     */
    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    /**
     * 获取直播类型，目前只支持：0-静态；1-在线；2-即将
     * 
     * @return
     * @see BLSCloudShop#LIVE_TYPE_STATIC
     * @see BLSCloudShop#LIVE_TYPE_ONLINE
     * @see BLSCloudShop#LIVE_TYPE_COMING
     */
    public int getLiveType() {
        // If nothing sets this field it reads 0, which is the same value as the static live type.
        return liveType;
    }

    /**
     * 设置直播类型
     * 
     * @param liveType
     */
    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    /**
     * 获取店铺信息
     * 
     * @return
     */
    public BLSCloudShop getShop() {
        return shop;
    }

    /**
     * 设置店铺信息
     * 
     * @param shop
     */
    public void setShop(BLSCloudShop shop) {
        this.shop = shop;
    }

    /**
     * 获取剩余冷却天数，当requestStatus得2~5时，该值存在
     * 
     * @return
     */
    public int getRestDays() {
        // For example, a target date five days ahead gives restDays 5, and a new request must
        // wait. A target date that has already passed gives 0 or a negative number, and a request
        // may be made.
        return restDays;
    }

    /**
     * 设置剩余冷却天数
     * 
     * @param restDays
     */
    public void setRestDays(int restDays) {
        this.restDays = restDays;
    }

}
