/*
 * Builds the request for shops the member follows, with build writing storeCode, storeType and
 * memberToken from chained setters into the JSON body.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 会员关注的店铺列表Builder
 */
public class BLSQueryInterestShopRestBuilder extends BLSRestfulReqBuilder {

	private String storeCode;
	private String storeType;
	private String memberToken;

	public BLSQueryInterestShopRestBuilder() {
	}

	public BLSQueryInterestShopRestBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	public BLSQueryInterestShopRestBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}

	public BLSQueryInterestShopRestBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject data = new JsonObject();
		data.addProperty("storeCode",storeCode);
		data.addProperty("storeType",storeType);
		// Every key is always present: a null token is sent as JSON null rather than omitted,
		// unlike in the home template builder, so the key reaches the server even when no token
		// was set.
		data.addProperty("memberToken",memberToken);
		setReqData(data);
		return super.build();
	}
}
