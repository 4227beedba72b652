/*
 * Builds the request body for a shop list query from a store code, a store type, a category ID and
 * an optional member token, then hands it to the base builder.
 */
package com.dorvenex.service.cloudstore.search;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询店铺列表Builder
 */
public class BLSQueryShopListBuilder extends BLSRestfulReqBuilder {

	private String storeCode;
	private String storeType;
	private String categoryId;
	private String memberToken;//会员Token

	public BLSQueryShopListBuilder() {

	}

	/**
	 * @param storeCode
	 *            区域馆，品类馆，会员馆编号
	 * @return
	 */
	public BLSQueryShopListBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	/**
	 * @param storeType
	 *            区域馆，品类馆，会员馆
	 * @return
	 */
	public BLSQueryShopListBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}

	/**
	 *
	 * @param categoryId
	 *  分类ID
	 * @return
	 */
	public BLSQueryShopListBuilder setCategoryId(String categoryId) {
		this.categoryId = categoryId;
		return this;
	}

	/**
	 *
	 * @param memberToken
	 *  会员memberToken
	 * @return
	 */
	public BLSQueryShopListBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject reqObj = new JsonObject();
		// These three keys are always written; Gson records an unset field as a JSON null value
		// instead of omitting the key.
		reqObj.addProperty("storeCode", storeCode);
		reqObj.addProperty("storeType", storeType);
		reqObj.addProperty("categoryId", categoryId);
		// Unlike the three fields above, the token is left out entirely when it is null or empty.
		if(!TextUtils.isEmpty(memberToken)) reqObj.addProperty("memberToken", memberToken);
		this.setReqData(reqObj);
		return super.build();
	}
}
