/*
 * Holds after-sales progress data: a count of completed steps and a list of
 * BLSAfterSalesProgressDetails entries, with a getter and setter for each.
 */
package com.dorvenex.service.cloudstore.afterSalesOrder.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.List;

/**
 * 售后进展信息
 */
public class BLSAfterSalesProgressInfo extends BLSBaseModel {

    /**
     * A primitive int, so it is 0 until set and is never null.
     */
    private int completeCount;
    /**
     * Null until set; the getter returns the stored list itself, so a caller's changes to it show
     * up here.
     */
    private List<BLSAfterSalesProgressDetails> progressList;


    /**
     * Hands the JSON text to BLSBaseModel; this constructor assigns neither field.
     */
    public BLSAfterSalesProgressInfo(String json) {
        super(json);
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public List<BLSAfterSalesProgressDetails> getProgressList() {
        return progressList;
    }

    public void setProgressList(List<BLSAfterSalesProgressDetails> progressList) {
        this.progressList = progressList;
    }
}
