/*
 * Builds the request body for a store's category tag query from a store type and a store code;
 * both are always included.
 */
package com.dorvenex.service.cloudstore.search;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询店铺的分类标签的Builder
 */
public class BLSQueryStoreCategoryBuilder extends BLSRestfulReqBuilder {

	private String storeType;
	private String storeCode;

	public BLSQueryStoreCategoryBuilder() {
	}

	/**
	 * 搜索类型
	 * @param storeType
	 * @return
	 */
	public BLSQueryStoreCategoryBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}

	/**
	 * 店铺Code
	 * @param storeCode
	 * @return
	 */
	public BLSQueryStoreCategoryBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject reqObj = new JsonObject();
		// There are no emptiness checks, so a setter that was never called yields a JSON null for
		// its key before the body goes to the base builder.
		reqObj.addProperty("storeType", storeType);
		reqObj.addProperty("storeCode", storeCode);
		this.setReqData(reqObj);
		return super.build();
	}
}
