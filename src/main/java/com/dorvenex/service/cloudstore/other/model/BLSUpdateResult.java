/*
 * Holds the result of an app update check, read only through getters. It also implements
 * Serializable, and all of its own fields are int or String.
 */
package com.dorvenex.service.cloudstore.other.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.io.Serializable;

/**
 * App升级检查结果
 */
public class BLSUpdateResult extends BLSBaseModel implements Serializable {

    /** 升级状态：0-无需升级，1-建议升级，2-强制升级 */
    private int status;
    /** 升级提示标题 */
    private String title;
    /** 升级说明 */
    private String msg;
    /** 安装包下载地址 */
    private String androidUrl;

    public BLSUpdateResult(String json) {
        super(json);
    }

    /**
     * Only 0, 1 and 2 have a defined meaning; any other value has none here, so a switch over it
     * needs a default branch.
     */
    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }
}
