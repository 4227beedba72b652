/*
 * Order message: on top of the shared BLSBaseMessage fields, it carries a title, a goods
 * description in subtitle, a content text and a goods image address. All are plain strings set
 * without checks.
 */
package com.dorvenex.service.cloudstore.member.model;

/**
 * 订单消息（type=7）
 */
public class BLSOrderMessage extends BLSBaseMessage {

    /** 标题 */
    private String title;
    /** 商品描述 */
    private String subtitle;
    /** 消息内容 */
    private String content;
    /** 商品图片地址 */
    private String imgUrl;

    /**
     * Passes the argument up unchanged; no field is set here.
     */
    public BLSOrderMessage(String name) {
        super(name);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
