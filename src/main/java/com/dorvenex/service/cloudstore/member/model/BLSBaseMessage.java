/*
 * Shared base for message-center messages. It holds the id, numeric type, link, status and time
 * that every subclass such as BLSCouponMessage or BLSOrderMessage inherits, while each subclass
 * adds its own title and content fields.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 消息中心的消息基础模型，具体消息类型由 type 区分
 * <p>
 * 0-系统消息 1-关注消息 2-直播消息 3-优惠券消息 4-主播申请消息 5-授权过期消息 6-上新消息 7-订单消息
 * </p>
 */
public class BLSBaseMessage extends BLSBaseModel {

    /** 消息ID */
    private String messageId;
    /** 消息类型 */
    private int type;
    /** 跳转链接 */
    private String link;
    /** 消息状态 */
    private String status;
    /** 消息时间 */
    private String time;

    public BLSBaseMessage(String name) {
        super(name);
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getType() {
        return type;
    }

    /**
     * setType accepts any int and nothing ties it to the subclass, so callers must keep them
     * matching, for example 3 for BLSCouponMessage; an unset type reads 0, the system-message
     * value.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
