/*
 * Declares conversation-list operations: loading the list, looking up one conversation by SDK type
 * and user id, and deleting several conversations of one type by identifier.
 */
package com.bl.blim;

import com.bl.blim.model.BLSBaseConversation;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

public interface IBLSConversationHandler {

    /**
     * 加载会话列表
     */
    void loadConversationList();

    BLSBaseConversation getConversation(TIMConversationType timConversationType, String userId);
    /**
     * 删除会话列表
     */
    void deleteConversation(TIMConversationType type, List<String> identifiers);
}
