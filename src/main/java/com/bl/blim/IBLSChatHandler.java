/*
 * Declares the chat-screen operations a handler must supply: paging messages for a conversation,
 * sending, copying, removing, downloading a message's data to a path, and marking a conversation
 * read.
 */
package com.bl.blim;

import com.bl.blim.model.BLSBaseConversation;
import com.bl.blim.model.BLSBaseMessage;

public interface IBLSChatHandler {

    /**
     * 加载消息
     */
    void loadMessageList(BLSBaseConversation blsBaseConversation, BLSBaseMessage lastMessage, int messagesCount);

    /**
     * 发消息
     */
    void sendMessage(BLSBaseConversation blsBaseConversation, BLSBaseMessage blsBaseMessage);

    /**
     * 复制消息
     */
    boolean copyMessage();

    /**
     * Takes no argument, so which message gets removed depends on the implementation's own state.
     */
    void removeMessage();

    /**
     * 下载数据
     */
    void downloadData(BLSBaseMessage blsBaseMessage, String path);

    /**
     * 标记所有消息为已读
     */
    void markAllMessagesAsRead(BLSBaseConversation blsBaseConversation);

}
