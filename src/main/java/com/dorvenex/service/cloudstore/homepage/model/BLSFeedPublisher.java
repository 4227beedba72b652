/*
 * Identifies who published a feed entry by type and ID, with a display name and an avatar for
 * showing it.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 动态的发布者（店铺或会员）
 */
public class BLSFeedPublisher extends BLSBaseModel {

    // 发布者类型
    private String publisherType;
    private String publisherId;
    /**
     * This field is separate from the model name given to the constructor. That argument goes to
     * BLSBaseModel and does not set this field, so getName returns null until setName is called.
     */
    private String name;
    private String avatarUrl;

    public BLSFeedPublisher(String name) {
        super(name);
    }

    public String getPublisherType() {
        return publisherType;
    }

    public void setPublisherType(String publisherType) {
        this.publisherType = publisherType;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
