/*
 * Callbacks a feed item uses to report taps on a commodity's image or its more control, with the
 * tapped view, list position and source resource.
 */
package com.bl.function.trade.store.view.feedInterface;

import android.view.View;

import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;

public interface FeedCommodityListener {

    void clickCommodityImage(View view, BLSCloudCommodity cloudCommodity,int postion,BLSCloudResource resource);

    void clickCommodityMore(View view, String storeId,int position,BLSCloudResource blsCloudResource,boolean isVideo,Object object);

}
