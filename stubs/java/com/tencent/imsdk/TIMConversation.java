// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// A conversation of the logged-in user with a peer. There is one object per user, type and peer.
package com.tencent.imsdk;

public class TIMConversation {
    final String owner;
    final TIMConversationType type;
    final String peer;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Stores the message in this conversation and, one-to-one, in the peer's conversation with this user
     * (where it arrives when the peer logs in); the answer comes on the main thread.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        LocalIMServer.send(this, msg, callback, true);
    }

    /** A message only for a peer that is online now; it is not stored. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        LocalIMServer.send(this, msg, callback, false);
    }

    @Override
    public String toString() {
        return "TIMConversation{" + type + ", " + owner + " -> " + peer + "}";
    }
}
