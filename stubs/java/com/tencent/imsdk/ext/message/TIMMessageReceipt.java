// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// Word that the peer read the messages of a conversation.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;

public class TIMMessageReceipt {
    private final TIMConversation conversation;

    /** Made by the stand-in's LocalIMServer. */
    public TIMMessageReceipt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** The reader's conversation as the receiver of the receipt has it. */
    public TIMConversation getConversation() {
        return conversation;
    }
}
