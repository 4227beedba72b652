/*
 * Builds the service-description request for one product: build puts productId into a fresh JSON
 * body and hands it to the base builder.
 */
package com.dorvenex.service.cloudstore.commodity;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSGoodsServiceDescriptionBuilder extends BLSRestfulReqBuilder {
	private String productId;
	public BLSGoodsServiceDescriptionBuilder setProductId(String productId) {
		this.productId = productId;
		return this;
	}
	@Override
	public BLSRequest build() {
		JsonObject reqData = new JsonObject();
		// Gson stores a null productId as JSON null, so an unset id is still sent as a key.
		reqData.addProperty("productId", productId);
		setReqData(reqData);
		return super.build();
	}
}
