/*
 * Builds a request for a store's contact shop list. storeCode and storeType are set through
 * chained setters, can be read back through getters, and are written into the JSON body by build.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryContactShopListBuilder extends BLSRestfulReqBuilder {

	//云店id
	private String storeCode;
	//店铺类型
	private String storeType;

	public BLSQueryContactShopListBuilder() {
	}
	public String getStoreCode() {
		return storeCode;
	}

	public BLSQueryContactShopListBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	public String getStoreType() {
		return storeType;
	}

	public BLSQueryContactShopListBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}


	@Override
	public BLSRequest build() {
		JsonObject data = new JsonObject();
		// Both keys are always present, and an unset value is sent as JSON null.
		data.addProperty("storeCode", storeCode);
		data.addProperty("storeType", storeType);

		setReqData(data);
		return super.build();
	}
}
