/*
 * Carries storeCode and storeType into the store-info query's JSON data when build() runs. The
 * payload has the same shape as the order-tips and single-flag builders; only the request id set
 * by the service tells them apart.
 */
package com.dorvenex.service.cloudstore.other;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryStoreInfoBuilder extends BLSRestfulReqBuilder {

	private String storeCode;
	private String storeType;

	public BLSQueryStoreInfoBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	public BLSQueryStoreInfoBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject json = new JsonObject();
		json.addProperty("storeCode", storeCode);
		json.addProperty("storeType", storeType);
		setReqData(json);
		return super.build();
	}

}
