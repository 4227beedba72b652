/*
 * Builds a home template query: chained setters store the store, category and member values, and
 * build packs them into the JSON body before the inherited build produces the request.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryHomeTemplateBuilder extends BLSRestfulReqBuilder{

	private String storeCode;
	private String storeType;
	private String categoryId;
	private String memberToken;

	public BLSQueryHomeTemplateBuilder() {
	}

	public BLSQueryHomeTemplateBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	public BLSQueryHomeTemplateBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}

	public BLSQueryHomeTemplateBuilder setCategoryId(String categoryId) {
		this.categoryId = categoryId;
		return this;
	}

	public BLSQueryHomeTemplateBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject data = new JsonObject();
		// storeCode, storeType and categoryId are always written, as JSON null if unset.
		data.addProperty("storeCode",storeCode);
		data.addProperty("storeType",storeType);
		data.addProperty("categoryId",categoryId);
		// memberToken is dropped only when null; an empty string is still sent.
		if(memberToken != null){
			data.addProperty("memberToken",memberToken);
		}
		setReqData(data);
		return super.build();
	}
}
