/*
 * Carries a store code and store type into the order-tips request's JSON data. build() always
 * writes both keys, as JSON null when a value is unset.
 */
package com.dorvenex.service.cloudstore.other;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryOrderTipsBuilder extends BLSRestfulReqBuilder {

	private String storeCode;
	private String storeType;

	public BLSQueryOrderTipsBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	public BLSQueryOrderTipsBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject json = new JsonObject();
		json.addProperty("storeCode", storeCode);
		json.addProperty("storeType", storeType);
		// The payload is given to the base builder before super.build() creates the request.
		setReqData(json);
		return super.build();
	}

}
