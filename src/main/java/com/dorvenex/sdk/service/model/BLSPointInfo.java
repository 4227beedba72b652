/*
 * One row of a points history, every field kept as the String received; nothing is parsed or
 * checked, so callers convert points and occurTime themselves.
 */
package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 积分明细中的一条记录
 */
public class BLSPointInfo extends BLSBaseModel {

    private String desc; // 描述
    private String occurTime; // 发生时间
    private String orderId; // 订单号
    /**
     * Kept as text, so any sign or formatting is kept too; parse it before doing arithmetic.
     */
    private String points; // 积分数
    private String channelName; // 渠道名称
    private String channelId; // 渠道ID
    /**
     * A name, not a resource id; turning it into an image is left to the caller.
     */
    private String iconName; // 图标名称

    public BLSPointInfo(String modelName) {
        super(modelName);
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
