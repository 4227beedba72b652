/*
 * Plain mutable holder with no validation; an unset channelId reads as 0 and unset references read
 * as null, which is how a failure event looks apart from msg.
 */
package com.bl.sdk.view.share.vm;

import com.bl.sdk.view.share.BLStationShare;

/**
 * 分享站任务查询的结果事件：成功时带任务和分享渠道，失败时只带错误信息
 */
public class ShareEvent {
    private BLStationShare stationShare;
    private int channelId;
    private String msg;

    public BLStationShare getStationShare() {
        return stationShare;
    }

    public void setStationShare(BLStationShare stationShare) {
        this.stationShare = stationShare;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
