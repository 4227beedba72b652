/*
 * Gathers a member token, shop code and contact member id for the exit-chat-room request and packs
 * them as the request's JSON data in build(). The setters chain and may be called in any order
 * before build().
 */
package com.dorvenex.service.cloudstore.other;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSExitChatRoomBuilder extends BLSRestfulReqBuilder {

	private String memberToken;
	private String shopCode;
	private String contactMemberId;
	
	public BLSExitChatRoomBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}
	
	public BLSExitChatRoomBuilder setShopCode(String shopCode) {
		this.shopCode = shopCode;
		return this;
	}
	
	public BLSExitChatRoomBuilder setContactMemberId(String contactMemberId) {
		this.contactMemberId = contactMemberId;
		return this;
	}
	
	@Override
	public BLSRequest build() {
		JsonObject json = new JsonObject();
		json.addProperty("memberToken", memberToken);
		json.addProperty("shopCode", shopCode);
		json.addProperty("contactMemberId", contactMemberId);
		// The payload is handed to the base builder before super.build() runs, so the request it
		// returns is made with this JSON.
		setReqData(json);
		return super.build();
	}

}
