/*
 * One-to-one conversation built over an SDK conversation and its extension. The last message and
 * user profile are pushed in through setters. The time and summary both weigh the draft against
 * the last message, and the newer one wins. The name and avatar come from the profile and stay
 * null until setUserProfile is called. The unread count and mark-read go through the extension.
 */
package com.bl.blim.model;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.nio.charset.Charset;

public class BLSC2CConversation extends BLSBaseConversation {
    private static final String TAG = BLSC2CConversation.class.getSimpleName();
    private TIMConversation conversation;

    private TIMConversationExt conversationExt;

    private TIMMessage lastMessage;

    private TIMUserProfile userProfile;

    /**
     * Rejects null up front. The base class's equals and hashCode need identify and type, which
     * are taken here from the peer id and the SDK type.
     */
    public BLSC2CConversation(TIMConversation conversation) {
        if (conversation == null) {
            throw new IllegalArgumentException("BLSC2CConversation constructor ---> TIMConversation is null");
        }
        this.conversation = conversation;
        this.conversationExt = new TIMConversationExt(conversation);

        this.type = conversation.getType();
        this.identify = conversation.getPeer();
    }

    public void setLastMessage(TIMMessage timMessage) {
        this.lastMessage = timMessage;
    }

    public void setUserProfile(TIMUserProfile userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public long getLastMessageTime() {
        // Example: with a draft at 200 and a last message at 150 this returns 200; on a tie the
        // last message's time is used. With neither a draft nor a last message it returns 0.
        if (conversationExt == null) {
            return 0;
        } else if (conversationExt.hasDraft()) {
            if (lastMessage != null && lastMessage.timestamp() >= conversationExt.getDraft().getTimestamp()) {
                return lastMessage.timestamp();
            } else {
                return conversationExt.getDraft().getTimestamp();
            }
        } else {
            if (lastMessage == null) {
                return 0;
            } else {
                return lastMessage.timestamp();
            }
        }
    }

    @Override
    public long getUnreadNum() {
        return conversationExt == null ? 0 : conversationExt.getUnreadMessageNum();
    }

    @Override
    public void readAllMessage() {
        if (conversationExt != null) {
            // The outcome is only logged, so callers get no signal when marking read fails.
            conversationExt.setReadMessage(null, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Log.d(TAG, "readAllMessage failed , code --> " + i + "  ;desc --> " + s);
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "readAllMessage success");
                }
            });
        }
    }

    @Override
    public String getAvatarUrl() {
        if (userProfile == null) {
            return null;
        } else {
            return userProfile.getFaceUrl();
        }
    }

    @Override
    public String getLastMessageSummary() {
        if (conversationExt != null && conversationExt.hasDraft()) {
            // The draft wins only when it is strictly newer or there is no last message, which
            // matches the tie rule in getLastMessageTime. Its elements are copied into a throwaway
            // message so getSummary can read them.
            if (lastMessage == null || lastMessage.timestamp() < conversationExt.getDraft().getTimestamp()) {
                TIMMessage message = new TIMMessage();
                for (TIMElem elem : conversationExt.getDraft().getElems()) {
                    message.addElement(elem);
                }
                return "[草稿]" + getSummary(message);
            }
        }
        if (lastMessage == null) {
            return "";
        }
        // A null result from the factory gives an empty summary.
        BLSBaseMessage baseMessage = BLSMessageFactory.getMessage(lastMessage);
        if(baseMessage == null){
            return "";

        }else {
            // Prefers getSummaryCompat when it is non-empty and otherwise uses getSummary. For
            // example, a custom image message gives its fixed image marker.
            return TextUtils.isEmpty(baseMessage.getSummaryCompat())? baseMessage.getSummary() : baseMessage.getSummaryCompat();
        }
    }

    @Override
    public String getName() {
        if (userProfile == null) {
            return null;
        } else {
            String name = userProfile.getNickName();
            // Falls back to the identifier when the nickname is null or empty.
            return TextUtils.isEmpty(name) ? userProfile.getIdentifier() : name;
        }
    }

    @Override
    public TIMConversation getTIMConversation() {
        return conversation;
    }

    private String getSummary(TIMMessage message) {
        // Only text and face elements add text, with face data decoded as UTF-8. Other element
        // types are skipped, so a draft holding only an image shows just the draft marker.
        if (message == null) return "";

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            TIMElemType type = elem.getType();
            switch (type) {
                case Face:
                    byte[] data = ((TIMFaceElem) message.getElement(i)).getData();
                    if(data != null){
                        builder.append(new String(data, Charset.forName("UTF-8")));
                    }
                    break;
                case Text:
                    builder.append(((TIMTextElem) message.getElement(i)).getText());
                    break;
                default:
                    break;
            }
        }
        return builder.toString();
    }

}
