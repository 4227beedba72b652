/*
 * Holds a BLSCloudResource together with two int display settings, a position and a flag, each
 * exposed by a getter and setter. Until set, the ints read 0 and the resource is null. The
 * constructor's key goes to BLSBaseModel.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSCloudPayResource extends BLSBaseModel {
    private int showPosition;
    private int showFlag;
    private BLSCloudResource resource;

    public BLSCloudPayResource(String blMapKey) {
        super(blMapKey);
    }

    public int getShowPosition() {
        return showPosition;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public BLSCloudResource getResource() {
        return resource;
    }

    public void setResource(BLSCloudResource resource) {
        this.resource = resource;
    }
}
