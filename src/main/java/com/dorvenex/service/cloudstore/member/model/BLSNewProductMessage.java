/*
 * New-product message: adds a title and content to the shared BLSBaseMessage fields. Both are
 * plain settable strings that stay null until set.
 */
package com.dorvenex.service.cloudstore.member.model;

/**
 * 上新消息（type=6）
 */
public class BLSNewProductMessage extends BLSBaseMessage {

    /** 标题 */
    private String title;
    /** 内容 */
    private String content;

    public BLSNewProductMessage(String name) {
        super(name);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
