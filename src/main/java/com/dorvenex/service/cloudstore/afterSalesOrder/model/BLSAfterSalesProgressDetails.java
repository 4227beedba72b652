package com.dorvenex.service.cloudstore.afterSalesOrder.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 售后进展节点
 */
public class BLSAfterSalesProgressDetails extends BLSBaseModel {

    private String progressId;
    private String progressTitle;
    /**
     * 毫秒时间戳字符串，进度条按它显示日期和时间
     */
    private String progressTime;
    private String progressDesc;

    public BLSAfterSalesProgressDetails(String json) {
        super(json);
    }

    public String getProgressId() {
        return progressId;
    }

    public void setProgressId(String progressId) {
        this.progressId = progressId;
    }

    public String getProgressTitle() {
        return progressTitle;
    }

    public void setProgressTitle(String progressTitle) {
        this.progressTitle = progressTitle;
    }

    public String getProgressTime() {
        return progressTime;
    }

    public void setProgressTime(String progressTime) {
        this.progressTime = progressTime;
    }

    public String getProgressDesc() {
        return progressDesc;
    }

    public void setProgressDesc(String progressDesc) {
        this.progressDesc = progressDesc;
    }
}
