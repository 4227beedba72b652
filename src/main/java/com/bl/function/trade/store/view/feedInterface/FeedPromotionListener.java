/*
 * Callback for a tapped promotion in the feed, with its id, view and resource.
 */
package com.bl.function.trade.store.view.feedInterface;

import android.view.View;

import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;

public interface FeedPromotionListener {

    void clickPromotion(View view, String promotionId, BLSCloudResource blsCloudResource);
}
