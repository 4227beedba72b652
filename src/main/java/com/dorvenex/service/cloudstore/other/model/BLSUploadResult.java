/*
 * Wraps an upload response carrying one URL string, exposed through a getter and setter.
 */
package com.dorvenex.service.cloudstore.other.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSUploadResult extends BLSBaseModel {

    private String mediaCephUrl;    // 上传到ceph服务器的url地址

    /**
     * Passes the JSON to BLSBaseModel unchanged.
     */
    public BLSUploadResult(String json) {
        super(json);
    }

    public String getMediaCephUrl() {
        return mediaCephUrl;
    }

    public void setMediaCephUrl(String mediaCephUrl) {
        this.mediaCephUrl = mediaCephUrl;
    }
}
