/*
 * Builds the goods share request from product id, store code and store type. The fluent setters
 * fill the fields, and each call to build copies them into a new JSON body.
 */
package com.dorvenex.service.cloudstore.commodity;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSGoodsShareBuilder extends BLSRestfulReqBuilder {
	private String productId;
	private String storeCode;
	private String storeType;

	public String getProductId() {
		return productId;
	}

	public BLSGoodsShareBuilder setProductId(String productId) {
		this.productId = productId;
		return this;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public BLSGoodsShareBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	public String getStoreType() {
		return storeType;
	}

	public BLSGoodsShareBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject reqData = new JsonObject();
		// All three keys are always sent; any field left unset goes out as JSON null, because
		// Gson's addProperty turns a null string into JsonNull.
		reqData.addProperty("productId", productId);
		reqData.addProperty("storeCode", storeCode);
		reqData.addProperty("storeType", storeType);

		setReqData(reqData);
		return super.build();
	}
}
