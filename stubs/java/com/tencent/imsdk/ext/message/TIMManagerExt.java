// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// The message side of TIMManager: the logged-in user's conversation list.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.LocalIMServer;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

public class TIMManagerExt {
    private static final TIMManagerExt INSTANCE = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return INSTANCE;
    }

    private TIMManagerExt() {
    }

    /** The logged-in user's conversations, the latest first, in a new list the caller may change. */
    public List<TIMConversation> getConversationList() {
        return LocalIMServer.conversationList();
    }

    /** Deletes the local conversation and its messages; false when there was none. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        return LocalIMServer.deleteConversation(type, peer);
    }
}
