/*
 * Builds the goods detail request; build places productId in a new JSON body and then defers to
 * the base builder.
 */
package com.dorvenex.service.cloudstore.commodity;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryGoodsDetailBuilder extends BLSRestfulReqBuilder {
	private String productId;
	public BLSQueryGoodsDetailBuilder setProductId(String productId) {
		this.productId = productId;
		return this;
	}
	@Override
	public BLSRequest build() {
		JsonObject reqData = new JsonObject();
		// Each build starts from a new JsonObject, so calling build again reflects the current
		// productId.
		reqData.addProperty("productId", productId);
		setReqData(reqData);
		return super.build();
	}
}
