/*
 * Callbacks for tapping one hot shop at a position, or the more-shops entry.
 */
package com.bl.function.trade.store.view.feedInterface;

import com.dorvenex.service.cloudstore.homepage.model.BLSHot;

public interface FeedHotShopListener {
    void onHotShopItemClick(BLSHot BLSHot, int position);
    void onMoreShopsClick();
}
