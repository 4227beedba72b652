/*
 * Extends BLSBaseFeed with one BLSCloudResource. BLSCouponFeed and BLSLiveFeed inherit it, so
 * these accessors serve all three feed types.
 */
package com.dorvenex.service.cloudstore.homepage.model;

public class BLSResourceFeed extends BLSBaseFeed {
    private BLSCloudResource blsCloudResource;
    public BLSResourceFeed(String blMapKey) {
        super(blMapKey);
    }

    public BLSCloudResource getBlsCloudResource() {
        return blsCloudResource;
    }

    public void setBlsCloudResource(BLSCloudResource blsCloudResource) {
        this.blsCloudResource = blsCloudResource;
    }



}
