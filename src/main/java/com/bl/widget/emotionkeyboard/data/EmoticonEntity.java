/*
 * Holds one emoticon as an icon URI string, a content description and a long event type, with
 * getters, setters and constructors that fill any subset of these.
 */
package com.bl.widget.emotionkeyboard.data;

public class EmoticonEntity {
    private String mIconUri;//表情图标URI
    private String mContent;//表情内容的描述
    private long mEventType;//长按点击的对应事件

    public long getEventType() {
        return mEventType;
    }

    public void setEventType(long eventType) {
        mEventType = eventType;
    }

    public String getIconUri() {
        return mIconUri;
    }

    public void setIconUri(String iconUri) {
        mIconUri = iconUri;
    }

    /**
     * Stores an int icon id as its decimal text, so an id of 42 later comes back from getIconUri
     * as "42".
     */
    public void setIconUri(int iconUri) {
        mIconUri = String.valueOf(iconUri);
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public EmoticonEntity(long eventType, String iconUri, String content) {
        mEventType = eventType;
        mIconUri = iconUri;
        mContent = content;
    }

    public EmoticonEntity(String mIconUri, String mContent) {
        this.mIconUri = mIconUri;
        this.mContent = mContent;
    }

    /**
     * Leaves the icon URI null and the event type 0.
     */
    public EmoticonEntity(String mContent) {
        this.mContent = mContent;
    }

    public EmoticonEntity() {
    }
}
