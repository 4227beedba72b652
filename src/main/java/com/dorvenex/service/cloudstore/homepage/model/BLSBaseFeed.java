/*
 * Holds the fields shared by every feed entry, so feed kinds such as commodity or market promotion
 * entries can extend it, directly or through BLSResourceFeed, and add their own content. Values
 * come in through the setters and go out through the getters. Nothing is checked or derived, so
 * each field stays null, zero or false until it is set.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.List;

/**
 * 动态（Feed）基类，按feedType分为直播、商品、优惠券、市场活动等子类
 */
public class BLSBaseFeed extends BLSBaseModel {

    // 动态ID
    private String feedId;
    // 动态类型：0直播，1商品，2优惠券，3市场活动，4推荐商品
    private String feedType;
    /**
     * Who published the entry; it stays null until setFeedPublisher is called.
     */
    private BLSFeedPublisher feedPublisher;
    /**
     * Kept as the string it was set with; nothing here parses it as a date.
     */
    private String publishDate;
    private int likeCount;
    private boolean liked;
    private String location;
    // 未返回时为-1
    private int hideFlag;
    /**
     * The getter returns the same list object that was set, so changes made through either
     * reference show up in this feed.
     */
    private List<String> feedTagList;

    public BLSBaseFeed(String name) {
        super(name);
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public BLSFeedPublisher getFeedPublisher() {
        return feedPublisher;
    }

    public void setFeedPublisher(BLSFeedPublisher feedPublisher) {
        this.feedPublisher = feedPublisher;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getHideFlag() {
        return hideFlag;
    }

    public void setHideFlag(int hideFlag) {
        this.hideFlag = hideFlag;
    }

    public List<String> getFeedTagList() {
        return feedTagList;
    }

    public void setFeedTagList(List<String> feedTagList) {
        this.feedTagList = feedTagList;
    }
}
