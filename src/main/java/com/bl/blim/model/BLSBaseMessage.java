/*
 * Abstract wrapper around one SDK message. It exposes the sender side, timestamp, status, id,
 * peer-read state and owning conversation. Subclasses must set the message field and supply
 * getSummary.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageExt;

public abstract class BLSBaseMessage {

    /**
     * IM 消息
     */
    protected TIMMessage message;
    /**
     * 消息体本地描述
     */
    private String desc;

    /**
     * 获取消息是不是自己发送的
     */
    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * 消息时间戳
     */
    public long getTimestamp() {
        return message.timestamp();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public abstract String getSummary();

    public boolean isPeerRead(){
        // Builds a fresh SDK extension wrapper on every call to read the peer-read flag.
        TIMMessageExt messageExt = new TIMMessageExt(message);
        return messageExt.isPeerReaded();
    }

    public TIMMessage getTIMMessage() {
        return message;
    }

    public TIMMessageStatus getStatus() {
        return message.status();
    }

    public String getMessageId() {
        return message.getMsgId();
    }

    /**
     * The default null makes BLSC2CConversation fall back to getSummary; subclasses override this
     * to return fixed text.
     */
    protected String getSummaryCompat(){
        return null;
    }

    public BLSBaseConversation getConversation(){
        TIMConversation timConversation = message.getConversation();
        // Goes through the factory, so a C2C message yields a new wrapper, a group message throws,
        // and other types give null.
        return BLSConversationFactory.getConversation(timConversation);
    }

    public String getSenderName(TIMValueCallBack<TIMUserProfile> profileTIMValueCallBack){
        // Returns an empty string without ever calling the callback.
        return "";
    }
}
