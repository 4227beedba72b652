/*
 * A plain holder for one share, with getters and setters and no checks. Strings start null and the
 * channel starts at 0.
 */
package com.ixrarex.blshare.bean;

/**
 * 一次分享的内容：标题、描述、图片地址、链接，以及投放渠道和商品编号
 */
public class ShareData {
    /**
     * Every string field may be null until it is set; nothing here checks the URLs.
     */
    private String title;
    private String content;
    private String imageUrl;
    private String linkUrl;
    /**
     * 分享渠道 id
     */
    private int channel;
    /**
     * The goods id is kept as a string exactly as given.
     */
    private String goodsId;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * When never set, the channel stays 0, so callers cannot tell an unset channel from an id of
     * 0.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
