/*
 * Describes one live program as shown on the home page: title, cover image, start time, status,
 * viewer counts, flags, labels and remaining time, plus the shop, channel and host it belongs to.
 * Status is a string code, not an enum, so callers compare it with literal values such as "0".
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livechannel.model.BLSLiveChannel;
import com.dorvenex.service.cloudstore.livechannel.model.BLSLiveHoster;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.util.List;

/**
 * 直播节目
 */
public class BLSLiveProgram extends BLSBaseModel {

    // 节目ID（响应里的id）
    private String programId;
    private String title;
    private String imgUrl;
    /**
     * Start time is stored as the string given; nothing parses it.
     */
    private String beginAt;
    // "0"直播中，"2"视频回放，"1"时不可进入
    private String status;
    /**
     * playerCount and historyPlayerCount are separate ints; nothing ties one to the other or
     * limits their range.
     */
    private int playerCount;
    private int historyPlayerCount;
    // 是否有红包活动
    private boolean bonus;
    // 是否已关注主播
    private boolean hosterFollowed;
    private List<String> labelList;
    /**
     * Remaining live time, kept as a string in whatever form it was set.
     */
    private String restLiveTime;
    /**
     * Shop, channel and host are objects from other modules, and each stays null until its setter
     * runs.
     */
    private BLSCloudShop shop;
    private BLSLiveChannel channel;
    private BLSLiveHoster hoster;

    public BLSLiveProgram(String name) {
        super(name);
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setBeginAt(String beginAt) {
        this.beginAt = beginAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public void setHistoryPlayerCount(int historyPlayerCount) {
        this.historyPlayerCount = historyPlayerCount;
    }

    public boolean isBonus() {
        return bonus;
    }

    public void setBonus(boolean bonus) {
        this.bonus = bonus;
    }

    public void setHosterFollowed(boolean hosterFollowed) {
        this.hosterFollowed = hosterFollowed;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public void setRestLiveTime(String restLiveTime) {
        this.restLiveTime = restLiveTime;
    }

    public BLSCloudShop getShop() {
        return shop;
    }

    public void setShop(BLSCloudShop shop) {
        this.shop = shop;
    }

    public BLSLiveChannel getChannel() {
        return channel;
    }

    public void setChannel(BLSLiveChannel channel) {
        this.channel = channel;
    }

    public BLSLiveHoster getHoster() {
        return hoster;
    }

    public void setHoster(BLSLiveHoster hoster) {
        this.hoster = hoster;
    }
}
