/*
 * Holds one promotion tag: an ID, its text and two colour strings, each with a getter and a setter
 * and no processing in between.
 */
package com.dorvenex.service.cloudstore.other.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 活动/促销标签，颜色为十六进制色值（可带或不带"#"）
 */
public class BLSCloudTag extends BLSBaseModel {

    /** 标签ID */
    private String tagId;
    /** 标签文字 */
    private String title;
    /** 文字颜色 */
    private String titleColor;
    /** 背景颜色 */
    private String backgroundColor;

    public BLSCloudTag(String json) {
        super(json);
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returned exactly as stored, with or without "#", so a caller parsing it must accept both
     * "FF0000" and "#FF0000"; the same holds for getBackgroundColor.
     */
    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
