/*
 * Pairs the ID of a home-page function classification with its display name; a plain holder whose
 * two fields start as null.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 首页功能分类信息
 */
public class BLSClassificationInfo extends BLSBaseModel {

    /**
     * Both fields are plain strings with no validation, so an empty or null value is stored and
     * returned unchanged.
     */
    private String classificationId;
    private String classificationName;

    public BLSClassificationInfo(String name) {
        super(name);
    }

    public String getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(String classificationId) {
        this.classificationId = classificationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }
}
