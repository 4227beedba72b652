/*
 * Message-center group model; every field has a getter only, so other classes can read but cannot
 * change any of them.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 消息中心的消息分组（系统消息、动态消息、交易消息等）
 * 
 */
public class BLSMessageGroup extends BLSBaseModel {

    /** 分组ID */
    private String msgGroupId;
    /** 分组名称 */
    private String title;
    /** 分组图标地址 */
    private String icon;
    /** 最新一条消息的内容 */
    private String lastContent;
    /** 最新一条消息的时间（毫秒） */
    private Long lastDate;
    /** 未读消息数 */
    private int badge;

    public BLSMessageGroup(String rsp) {
        super(rsp);
    }

    public String getMsgGroupId() {
        return msgGroupId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getLastContent() {
        return lastContent;
    }

    /**
     * This is a boxed Long, so it is null when absent; assigning it to a long unboxes it and
     * throws NullPointerException on null.
     */
    public Long getLastDate() {
        return lastDate;
    }

    /**
     * An unset badge reads 0.
     */
    public int getBadge() {
        return badge;
    }
}
