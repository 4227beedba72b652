/*
 * Pairs a BLSClassificationInfo with a BLSCloudResource in one model, each read and replaced
 * through plain accessors. Both references start null until set, so readers must check them. The
 * key passed to the constructor goes straight to BLSBaseModel.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSClassification extends BLSBaseModel {
    private BLSClassificationInfo classification;
    private BLSCloudResource resourceInfo;

    public BLSClassificationInfo getClassification() {
        return classification;
    }

    public void setClassification(BLSClassificationInfo classification) {
        this.classification = classification;
    }

    public BLSCloudResource getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(BLSCloudResource resourceInfo) {
        this.resourceInfo = resourceInfo;
    }


    public BLSClassification(String blMapKey) {
        super(blMapKey);
    }
}
