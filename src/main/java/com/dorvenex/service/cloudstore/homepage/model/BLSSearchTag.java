/*
 * A model for a search tag with a string id and a string title. Both are null until their setters
 * run, and the constructor forwards its key to BLSBaseModel.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSSearchTag extends BLSBaseModel {
    private String searchTagId;
    private String searchTagTitle;

    public String getSearchTagId() {
        return searchTagId;
    }

    public void setSearchTagId(String searchTagId) {
        this.searchTagId = searchTagId;
    }

    public String getSearchTagTitle() {
        return searchTagTitle;
    }

    public void setSearchTagTitle(String searchTagTitle) {
        this.searchTagTitle = searchTagTitle;
    }

    public BLSSearchTag(String blMapKey) {
        super(blMapKey);
    }
}
