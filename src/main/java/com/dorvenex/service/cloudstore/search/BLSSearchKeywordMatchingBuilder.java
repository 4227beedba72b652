/*
 * Builds the request body for keyword matching. The keyword is always sent, while the store code
 * and store type narrow the match only when they are supplied.
 */
package com.dorvenex.service.cloudstore.search;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 搜索关键字匹配Builder
 *	storeCode、storeType为空时不加入请求参数。
 */
public class BLSSearchKeywordMatchingBuilder extends BLSRestfulReqBuilder {

	private String keyword;		// 搜索关键字
	private String storeType;	// 搜索类型
	private String storeCode;	// 店铺Code

	public BLSSearchKeywordMatchingBuilder () {

	}

	/**
	 * @param keyword
	 *            搜索关键字
	 * @return
	 */
	public BLSSearchKeywordMatchingBuilder setKeyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	/**
	 * @param storeCode
	 *            店铺Code
	 * @return
	 */
	public BLSSearchKeywordMatchingBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	/**
	 * @param storeType
	 *            搜索类型
	 * @return
	 */
	public BLSSearchKeywordMatchingBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject reqObj = new JsonObject();
		// The keyword is written even when it is null or empty; Gson turns a null keyword into a
		// JSON null value.
		reqObj.addProperty("keyword", keyword);
		// TextUtils.isEmpty covers both null and "", so either one omits the store code; the same
		// check applies to the store type below.
		if(!TextUtils.isEmpty(storeCode)){
			reqObj.addProperty("storeCode", storeCode);
		}
		if(!TextUtils.isEmpty(storeType)){
			reqObj.addProperty("storeType", storeType);
		}
		this.setReqData(reqObj);
		return super.build();
	}
}
