/*
 * Supplier model with a self-operated flag, an id and a name, where the name is served through the
 * base class's model-name accessors.
 */
package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSSupplier extends BLSBaseModel {
    private boolean isSelfSupport; // 是否自营

    private String id; // 供应商Id

    private String name; // 供应商名称

    public BLSSupplier(String modelName) {
        super(modelName);
    }

    public boolean isSelfSupport() {
        return isSelfSupport;
    }

    public void setSelfSupport(boolean selfSupport) {
        isSelfSupport = selfSupport;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The name is read from this class's own field, which setModelName fills, not from the value
     * handed to the constructor.
     */
    @Override
    public String getModelName() {
        return this.name;
    }

    @Override
    public void setModelName(String name) {
        this.name = name;
    }
}
