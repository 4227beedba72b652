/*
 * Describes one specification type, an id plus a map of spec entries, and keeps its name in its
 * own field instead of the base model's.
 */
package com.bl.sdk.service.model;

import com.bl.sdk.service.BLSBaseModel;

import java.util.Map;

public class BLSSpecification extends BLSBaseModel {
    private String typeId;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Both name accessors use the local name field, so getModelName returns what setModelName last
     * stored here, or null if nothing has.
     */
    @Override
    public String getModelName() {
        return name;
    }

    @Override
    public void setModelName(String modelName) {
        name = modelName;
    }

    private String name;
    private Map<String, String> specDict;

    public BLSSpecification(String modelName) {
        super(modelName);
    }

    public Map<String, String> getSpecDict() {
        return specDict;
    }

    public void setSpecDict(Map<String, String> specDict) {
        this.specDict = specDict;
    }
}
