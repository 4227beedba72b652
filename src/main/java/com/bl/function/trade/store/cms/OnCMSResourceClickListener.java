/*
 * Callback fired when a CMS resource at a given list position is clicked.
 */
package com.bl.function.trade.store.cms;

import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;

public interface OnCMSResourceClickListener {
    void clickCMSResource(int position, BLSCloudResource resource);
}
