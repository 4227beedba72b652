/*
 * Holds a safety tip for the payment result page as a title and body text, exposed only through
 * getters.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 支付结果页的安全提示
 */
public class BLSSafetyTips extends BLSBaseModel {

    private String title;
    private String content;

    public BLSSafetyTips(String name) {
        super(name);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
