/*
 * Callback that receives the commodity whose panic-buying cell was tapped.
 */
package com.bl.function.trade.store.cms.cmsPanicBuying;

import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;

public interface OnCMSPanicBuyingClickListener {
    void onclickPanicCommodity(BLSCloudCommodity cloudCommodity);
}
