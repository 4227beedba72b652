/*
 * Member task model with id, type, title, text, image, link, button text and progress. Only id,
 * button text and progress have setters; the rest are read-only to other classes.
 */
package com.dorvenex.service.cloudstore.membertask.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 会员任务
 * 
 */
public class BLSTask extends BLSBaseModel {

    /** 任务ID，解析时取自 taskId */
    private String id;
    /** 任务类型："0"-日常任务，"1"-新手任务 */
    private String type;
    /** 任务标题 */
    private String title;
    /** 任务描述 */
    private String desc;
    /** 任务图标地址 */
    private String imgUrl;
    /** 任务跳转链接 */
    private String link;
    /** 任务按钮文案，如"已完成" */
    private String linkTitle;
    /** 任务进度，0~1，1表示已完成 */
    private double progress;

    public BLSTask(String rsp) {
        super(rsp);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * type is a String, so compare it with "0".equals(type) rather than ==.
     */
    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public double getProgress() {
        return progress;
    }

    /**
     * No clamping is done: a value outside 0 to 1 is stored unchanged, and only exactly 1.0
     * compares equal to 1.
     */
    public void setProgress(double progress) {
        this.progress = progress;
    }
}
