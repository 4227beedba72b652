/*
 * Callbacks for taps on a feed item's header: a shop avatar, given its shop id and position, or a
 * publisher avatar with its resource.
 */
package com.bl.function.trade.store.view.feedInterface;

import android.view.View;

import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSFeedPublisher;

public interface FeedHeaderListener {
    void clickShopAvatar(View view,String shopId,int position);
    void clickPublisherAvatar(View view,BLSFeedPublisher blsFeedPublisher, BLSCloudResource blsCloudResource);
}
