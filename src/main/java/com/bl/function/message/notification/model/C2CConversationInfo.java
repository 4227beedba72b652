/*
 * Holds one single-chat entry on the message page. The id is fixed at construction; the IM
 * conversation and the contact details are filled in later through setters, and both stay null
 * until then.
 */
package com.bl.function.message.notification.model;

import com.bl.blim.model.BLSBaseConversation;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;

/**
 * 消息页的单聊会话：IM 会话和对方在云店平台的联系人信息（头像、昵称、导购所在店铺）
 */
public class C2CConversationInfo {

    /**
     * Immutable after construction; used to match the conversation and the contact to this entry.
     */
    private String id;
    /**
     * Null until the contact lookup returns a record for this entry.
     */
    private BLSCloudContact contactInfo;
    private BLSBaseConversation conversation;

    public C2CConversationInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public BLSCloudContact getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(BLSCloudContact contactInfo) {
        this.contactInfo = contactInfo;
    }

    public BLSBaseConversation getConversation() {
        return conversation;
    }

    public void setConversation(BLSBaseConversation conversation) {
        this.conversation = conversation;
    }
}
