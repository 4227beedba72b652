/*
 * Live channel model pairing a channel id with a replay address; both are plain settable fields
 * with no checks, so null or empty values are stored as given.
 */
package com.dorvenex.service.cloudstore.livechannel.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 直播频道
 */
public class BLSLiveChannel extends BLSBaseModel {

    private String channelId;
    // 回放地址
    private String replayUrl;

    public BLSLiveChannel(String name) {
        super(name);
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }
}
