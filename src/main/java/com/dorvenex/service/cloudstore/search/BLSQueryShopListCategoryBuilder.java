/*
 * Builds the request body for the category navigation of a shop list, sending only the store code
 * and the store type.
 */
package com.dorvenex.service.cloudstore.search;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询店铺列表的分类导航栏目Builder
 */
public class BLSQueryShopListCategoryBuilder extends BLSRestfulReqBuilder {

	private String storeCode;
	private String storeType;

	public BLSQueryShopListCategoryBuilder() {

	}

	/**
	 * @param storeCode
	 *            区域馆，品类馆，会员馆编号
	 * @return
	 */
	public BLSQueryShopListCategoryBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	/**
	 * @param storeType
	 *            区域馆，品类馆，会员馆
	 * @return
	 */
	public BLSQueryShopListCategoryBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject reqObj = new JsonObject();
		// Both keys are always present; Gson stores an unset value as a JSON null rather than
		// skipping it.
		reqObj.addProperty("storeCode", storeCode);
		reqObj.addProperty("storeType", storeType);
		this.setReqData(reqObj);
		return super.build();
	}
}
