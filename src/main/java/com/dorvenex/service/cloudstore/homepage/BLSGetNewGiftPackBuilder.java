/*
 * Collects the gift-pack query fields through chained setters, and in build packs them into a JSON
 * body that setReqData hands to the inherited builder before super.build() produces the request.
 * The setters only store values, so they can be called in any order, but all of them must come
 * before build.
 */
package com.dorvenex.service.cloudstore.homepage;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSGetNewGiftPackBuilder extends BLSRestfulReqBuilder{

	private String memberToken;
	private String activityId;
	private String storeCode;
	private String storeType;
	private String categoryId;
	private String activityCode;

	public BLSGetNewGiftPackBuilder() {
	}

	public BLSGetNewGiftPackBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	public BLSGetNewGiftPackBuilder setActivityId(String activityId) {
		this.activityId = activityId;
		return this;
	}

	public BLSGetNewGiftPackBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	public BLSGetNewGiftPackBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}

	public BLSGetNewGiftPackBuilder setCategoryId(String categoryId) {
		this.categoryId = categoryId;
		return this;
	}

	public BLSGetNewGiftPackBuilder setActivityCode(String activityCode) {
		this.activityCode = activityCode;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject data = new JsonObject();
		// memberToken, activityId and categoryId are always written; if one is unset, Gson stores
		// it as JSON null rather than dropping the key.
		data.addProperty("memberToken",memberToken);
		data.addProperty("activityId",activityId);
		data.addProperty("categoryId",categoryId);
		// These last three keys are sent only when non-null and non-empty, so an empty storeType
		// such as "" leaves the key out entirely.
		if(!TextUtils.isEmpty(storeCode))data.addProperty("storeCode",storeCode);
		if(!TextUtils.isEmpty(storeType))data.addProperty("storeType",storeType);
		if(!TextUtils.isEmpty(activityCode))data.addProperty("activityCode",activityCode);
		setReqData(data);
		return super.build();
	}
}
