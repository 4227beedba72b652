/*
 * Receives the more-stores click and each shop item click with its index.
 */
package com.bl.function.trade.store.cms.cmsHotShop;

import com.dorvenex.service.cloudstore.homepage.model.BLSHot;

public interface OnCMSHotShopClickListener {
    void onMoreShopClick();
    void onHotItemClick(BLSHot blsHot, int index);
}
