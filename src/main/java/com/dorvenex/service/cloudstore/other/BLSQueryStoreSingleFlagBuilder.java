/*
 * Carries storeCode and storeType into the store single-flag query. build() always writes both
 * keys, using JSON null for any value never set, before handing the object to the base builder.
 */
package com.dorvenex.service.cloudstore.other;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryStoreSingleFlagBuilder extends BLSRestfulReqBuilder {

	private String storeCode;
	private String storeType;

	public BLSQueryStoreSingleFlagBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	public BLSQueryStoreSingleFlagBuilder setStoreType(String storeType) {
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
