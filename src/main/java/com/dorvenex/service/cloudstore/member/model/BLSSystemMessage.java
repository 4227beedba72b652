/*
 * System message: adds a title, content and a cover image address to the shared BLSBaseMessage
 * fields.
 */
package com.dorvenex.service.cloudstore.member.model;

/**
 * 系统消息（type=0）
 */
public class BLSSystemMessage extends BLSBaseMessage {

    /** 标题 */
    private String title;
    /** 内容 */
    private String content;
    /** 封面图片地址 */
    private String img;

    public BLSSystemMessage(String name) {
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

    /**
     * The image address is returned as stored, and is null if it was never set.
     */
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
