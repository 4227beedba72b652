/*
 * Receives a clicked promotion. The component passes the item's position as the second argument.
 */
package com.bl.function.trade.store.cms.cmsActivityRecommend;

import com.dorvenex.service.cloudstore.homepage.model.BLSResourceCloudMarketPromotion;

public interface OnCMSActivityRecommendClickListener {
    void clickCMSActivity(BLSResourceCloudMarketPromotion resource,int type);
}
