/*
 * Live label model with an id and a name, both freely settable.
 */
package com.dorvenex.service.cloudstore.livevideo.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 直播标签
 */
public class BLSLiveLable extends BLSBaseModel {

    private String id;
    private String name;

    /**
     * The parameter shadows the name field, so super receives the argument and this constructor
     * leaves the field itself untouched until setName runs.
     */
    public BLSLiveLable(String name) {
        super(name);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
