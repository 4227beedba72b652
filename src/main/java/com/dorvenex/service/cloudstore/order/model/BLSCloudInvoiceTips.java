/*
 * Holds the invoice notice shown to the user: one title and a list of paragraphs, each a plain
 * field with a getter and a setter and no other logic.
 */
package com.dorvenex.service.cloudstore.order.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.List;

/**
 * 发票须知
 */
public class BLSCloudInvoiceTips extends BLSBaseModel {

    /** 标题 */
    private String title;
    /** 须知内容，每项一段 */
    private List<String> contents;

    public BLSCloudInvoiceTips(String name) {
        super(name);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContents() {
        return contents;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up in getContents.
     */
    public void setContents(List<String> contents) {
        this.contents = contents;
    }
}
