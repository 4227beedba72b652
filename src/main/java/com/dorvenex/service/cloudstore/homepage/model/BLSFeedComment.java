/*
 * Adds no fields to BLSBaseModel; the constructor only forwards its key.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSFeedComment extends BLSBaseModel {
    public BLSFeedComment(String blMapKey) {
        super(blMapKey);
    }
}
