/*
 * Holds one status entry made of a title, a time and an integer type, each with a plain getter and
 * setter; the constructor passes its string straight to BLSBaseModel.
 */
package com.dorvenex.service.cloudstore.order.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSCloudOrderFlowDetails extends BLSBaseModel {

    private String statusTitle;
    /**
     * The time stays a String, and nothing here parses it or checks its format.
     */
    private String statusTime;
    private int statusType;

    public BLSCloudOrderFlowDetails(String s) {
        super(s);
    }

    public String getStatusTitle() {
        return this.statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public String getStatusTime() {
        return this.statusTime;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    public int getStatusType() {
        return this.statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

}
