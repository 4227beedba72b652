/*
 * Holds a store's ordering tip as a title and a content string; unlike BLSCloudInvoiceTips, the
 * content is one string, not a list of paragraphs.
 */
package com.dorvenex.service.cloudstore.other.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 门店的下单温馨提示
 */
public class BLSCloudTip extends BLSBaseModel {

    /** 标题 */
    private String title;
    /** 提示内容 */
    private String contents;

    public BLSCloudTip(String json) {
        super(json);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
