// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// The message side of a conversation: its stored messages, unread count, read marks and draft.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.LocalIMServer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** Up to count messages older than lastMsg (from the newest when null), the newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        LocalIMServer.getMessages(conversation, count, lastMsg, callback);
    }

    /** Received messages not read yet. */
    public long getUnreadMessageNum() {
        return LocalIMServer.unreadCount(conversation);
    }

    /** Marks the received messages up to lastReadMsg (all of them when null) read. */
    public void setReadMessage(TIMMessage lastReadMsg, TIMCallBack callback) {
        LocalIMServer.setRead(conversation, lastReadMsg, callback);
    }

    /** No drafts are saved here (see TIMMessageDraft). */
    public boolean hasDraft() {
        return false;
    }

    /**
     * Always null in this stub; the IM SDK returns the conversation's saved draft when there is
     * one.
     */
    public TIMMessageDraft getDraft() {
        return null;
    }
}
