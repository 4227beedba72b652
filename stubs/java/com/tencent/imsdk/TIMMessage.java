// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// A message: its elements, and once sent or received its conversation, sender, time and status.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMMessage {
    final List<TIMElem> elems;
    final String msgId;
    long timestamp;
    volatile TIMMessageStatus status = TIMMessageStatus.Sending;
    TIMConversation conversation;
    String sender;
    /** A received message the user has read. */
    boolean read;
    /** A sent message the peer has read. */
    boolean peerRead;

    public TIMMessage() {
        this(new ArrayList<TIMElem>(), UUID.randomUUID().toString());
        timestamp = System.currentTimeMillis() / 1000;
    }

    private TIMMessage(List<TIMElem> elems, String msgId) {
        this.elems = elems;
        this.msgId = msgId;
    }

    /** The peer's copy of a sent message, in the peer's conversation with the sender. */
    TIMMessage copyFor(TIMConversation peerConversation) {
        TIMMessage copy = new TIMMessage(elems, msgId);
        copy.timestamp = timestamp;
        copy.status = TIMMessageStatus.SendSucc;
        copy.conversation = peerConversation;
        copy.sender = sender;
        return copy;
    }

    public void addElement(TIMElem elem) {
        if (elem != null) {
            elems.add(elem);
        }
    }

    /** The i-th element, or null when there is none. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    /** Null until the message is sent or received. */
    public TIMConversation getConversation() {
        return conversation;
    }

    /** True for a message the logged-in user made or sent. */
    public boolean isSelf() {
        return conversation == null || sender == null || sender.equals(conversation.owner);
    }

    /** Seconds since 1970: when it was made, then when it was sent. */
    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Always ReceiveAndNotify in this stub, whatever the group is set to; the IM SDK reports the
     * receive option set for the message's group.
     */
    public TIMGroupReceiveMessageOpt getRecvFlag() {
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    @Override
    public String toString() {
        return "TIMMessage{" + msgId + ", sender=" + sender + ", elems=" + elems.size() + ", " + status + "}";
    }
}
