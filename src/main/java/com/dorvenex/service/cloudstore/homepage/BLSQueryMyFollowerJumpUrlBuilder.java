/*
 * Builds a request for the follower jump URL, with build putting memberToken, storeCode and
 * storeType from chained setters into the JSON body.
 */
package com.dorvenex.service.cloudstore.homepage;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryMyFollowerJumpUrlBuilder extends BLSRestfulReqBuilder {

	private String memberToken;
	//云店id
	private String storeCode;
	//店铺类型
	private String storeType;

	public BLSQueryMyFollowerJumpUrlBuilder() {
	}

	public BLSQueryMyFollowerJumpUrlBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	public BLSQueryMyFollowerJumpUrlBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}

	public BLSQueryMyFollowerJumpUrlBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject data = new JsonObject();
		// TextUtils.isEmpty treats null and "" alike, so memberToken is omitted in both cases,
		// whereas storeCode and storeType are always written, as JSON null if unset.
		if (!TextUtils.isEmpty(memberToken)){
			data.addProperty("memberToken",memberToken);
		}
		data.addProperty("storeCode", storeCode);
		data.addProperty("storeType", storeType);

		setReqData(data);
		return super.build();
	}

}
