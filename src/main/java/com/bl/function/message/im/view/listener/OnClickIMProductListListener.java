/*
 * Callbacks for a product list: one takes a product id string, the other takes the whole commodity
 * object to send.
 */
package com.bl.function.message.im.view.listener;

import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;

public interface OnClickIMProductListListener {
	void clickProduct(String productId);
	
	void clickSendProductBtn(BLSCloudCommodity cloudCommodity);
}
