/*
 * Abstract conversation identified by its identify and type fields, with subclasses supplying the
 * time, unread count, name, avatar, summary and underlying SDK conversation. equals and hashCode
 * use only those two fields, so wrappers of the same peer compare equal. compareTo puts the most
 * recent conversation first.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

public abstract class BLSBaseConversation implements Comparable{

    protected String identify;//会话id：c2c---userId

    protected TIMConversationType type;//会话类型

    protected String name;

    //获取会话的id
    public String getIdentify() {
        return identify;
    }

    //获取会话类型
    public TIMConversationType getType() {
        return type;
    }
    /**
     * 获取最后一条消息时间
     */
    public abstract long getLastMessageTime();

    /**
     * 获取未读消息
     */
    public abstract long getUnreadNum();

    /**
     * 会话消息已读
     */
    public abstract void readAllMessage();

    /**
     * 获取会话名字
     */
    public abstract String getName();

    public abstract String getAvatarUrl();

    public abstract String getLastMessageSummary();

    public abstract TIMConversation getTIMConversation();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BLSBaseConversation that = (BLSBaseConversation) o;

        // identify must be non-null or this throws NullPointerException; subclasses set it in
        // their constructors.
        if (!identify.equals(that.identify)) return false;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        int result = identify.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }

    /**
     * 会话按时间降序排列
     */
    @Override
    public int compareTo(Object o) {
        // Any argument that is not a conversation throws ClassCastException instead of being
        // ordered.
        if(!(o instanceof BLSBaseConversation)){
            throw new ClassCastException();
        }

        // Example: this at 100 and the other at 150 give ms = 50 > 0, so this returns 1 and this
        // sorts after the newer one. Returning only the sign avoids casting a long difference to
        // int.
        long ms = ((BLSBaseConversation)o).getLastMessageTime() - this.getLastMessageTime();
        if(ms > 0){
            return 1;
        }else if(ms < 0){
            return -1;
        }else{
            return 0;
        }
    }
}
