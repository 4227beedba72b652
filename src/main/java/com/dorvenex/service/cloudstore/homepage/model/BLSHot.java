/*
 * A popular member or shop entry, told apart by hotType, with an avatar and an optional attached
 * resource slot.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 热门（会员或店铺），hotType为"0"时是会员，否则是店铺
 */
public class BLSHot extends BLSBaseModel {

    private String hotId;
    private String hotType;
    private String avatarUrl;
    /**
     * Only resourceInfo has a setter; hotId, hotType and avatarUrl are never set by this class's
     * methods.
     */
    private BLSCloudResource resourceInfo;

    public BLSHot(String name) {
        super(name);
    }

    public String getHotId() {
        return hotId;
    }

    public String getHotType() {
        return hotType;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public BLSCloudResource getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(BLSCloudResource resourceInfo) {
        this.resourceInfo = resourceInfo;
    }
}
