/*
 * Builds a home page function query whose JSON body carries memberId, storeCode and storeType from
 * chained setters.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryHomePageFunctionBuilder extends BLSRestfulReqBuilder {
	//消费者ID
	private String memberId;
	//云店id
	private String storeCode;
	private String storeType;

	public BLSQueryHomePageFunctionBuilder() {
	}

	public BLSQueryHomePageFunctionBuilder setMemberId(String memberId) {
		this.memberId = memberId;
		return this;
	}

	public BLSQueryHomePageFunctionBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	public BLSQueryHomePageFunctionBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject data = new JsonObject();
		// memberId is left out when null, so that request has no such key; an empty memberId
		// string is still sent. The store fields are always written, as JSON null if unset.
		if(this.memberId != null) data.addProperty("memberId",this.memberId);
		data.addProperty("storeCode",this.storeCode);
		data.addProperty("storeType",this.storeType);
		setReqData(data);
		return super.build();
	}
}
