/*
 * Extends BLSCloudMarketPromotion with one BLSCloudResource reference, which is stored as given
 * and stays null until setBlsCloudResource runs.
 */
package com.dorvenex.service.cloudstore.homepage.model;

public class BLSResourceCloudMarketPromotion  extends BLSCloudMarketPromotion{
    private BLSCloudResource blsCloudResource;
    public BLSResourceCloudMarketPromotion(String blMapKey) {
        super(blMapKey);
    }
    public BLSCloudResource getBlsCloudResource() {
        return blsCloudResource;
    }

    public void setBlsCloudResource(BLSCloudResource blsCloudResource) {
        this.blsCloudResource = blsCloudResource;
    }
}
