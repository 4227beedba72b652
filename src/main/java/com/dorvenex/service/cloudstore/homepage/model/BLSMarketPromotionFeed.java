/*
 * A feed entry for a market promotion. On top of the BLSResourceFeed base it holds the promotion's
 * ID, title, text, images and time window. Values are stored as given, and the image list is kept
 * by reference.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import java.util.List;

/**
 * 市场活动动态
 */
public class BLSMarketPromotionFeed extends BLSResourceFeed {

    private String mktPromotionId;
    private String title;
    private String content;
    /**
     * A single image, separate from imgList; either one may be set without the other.
     */
    private String imgUrl;
    private List<String> imgList;
    /**
     * Start and end times are strings, and nothing checks their order.
     */
    private String startTime;
    private String endTime;

    public BLSMarketPromotionFeed(String name) {
        super(name);
    }

    public String getMktPromotionId() {
        return mktPromotionId;
    }

    public void setMktPromotionId(String mktPromotionId) {
        this.mktPromotionId = mktPromotionId;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
