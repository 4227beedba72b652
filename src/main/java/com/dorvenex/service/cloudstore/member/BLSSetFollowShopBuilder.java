/*
 * Builds a follow or unfollow request for a shop. Member token, target ID, type and option are all
 * written into one JSON object, which is handed to setReqData before the base builder produces the
 * request.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 关注或取消关注某商铺
 */
public class BLSSetFollowShopBuilder extends BLSRestfulReqBuilder {

	private String memberToken;
	private String targetId;
	private int option; 
	private int  type;
	
	
	public BLSSetFollowShopBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}
	
	public BLSSetFollowShopBuilder setTargetId(String targetId) {
		this.targetId = targetId;
		return this;
	}

	public BLSSetFollowShopBuilder setOption(int option) {
		this.option = option;
		return this;
	}

	public BLSSetFollowShopBuilder setType(int type) {
		this.type = type;
		return this;
	}
	
	@Override
	public BLSRequest build() {
		JsonObject req = new JsonObject();
		req.addProperty("memberToken", this.memberToken);
		req.addProperty("targetId", this.targetId);
		// type and option are ints, so both always appear and are 0 if their setters were not
		// called. Setter order does not matter because nothing is read until build.
		req.addProperty("type", this.type);
		req.addProperty("option", this.option);
		
		setReqData(req);
		

		return super.build();
	}

}
