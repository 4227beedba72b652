/*
 * Anchor application message: BLSBaseMessage's shared fields plus a title, null until set.
 */
package com.dorvenex.service.cloudstore.member.model;

/**
 * 主播申请消息（type=4）
 */
public class BLSHosterApplicationMessage extends BLSBaseMessage {

    /** 标题 */
    private String title;

    public BLSHosterApplicationMessage(String name) {
        super(name);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
