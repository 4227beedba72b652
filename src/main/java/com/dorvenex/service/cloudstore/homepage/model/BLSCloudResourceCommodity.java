/*
 * Extends the commodity model BLSCloudCommodity with one extra BLSCloudResource reference, which
 * is null until set; the key goes to the parent constructor.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;

public class BLSCloudResourceCommodity extends BLSCloudCommodity {

    private BLSCloudResource blsCloudResource;

    public BLSCloudResourceCommodity(String blMapKey) {
        super(blMapKey);
    }

    public BLSCloudResource getBlsCloudResource() {
        return blsCloudResource;
    }

    public void setBlsCloudResource(BLSCloudResource blsCloudResource) {
        this.blsCloudResource = blsCloudResource;
    }
}
