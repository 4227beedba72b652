/*
 * Mute status model; both fields have getters only. forbidStatus reads 0 (not muted) when never
 * filled, and forbidEndTime stays null.
 */
package com.dorvenex.service.cloudstore.livevideo.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 禁言状态
 */
public class BLSForBidInfo extends BLSBaseModel {

    // 0未禁言，1已禁言
    private int forbidStatus;
    // 禁言结束时间
    private String forbidEndTime;

    public BLSForBidInfo(String name) {
        super(name);
    }

    public int getForbidStatus() {
        return forbidStatus;
    }

    public String getForbidEndTime() {
        return forbidEndTime;
    }
}
