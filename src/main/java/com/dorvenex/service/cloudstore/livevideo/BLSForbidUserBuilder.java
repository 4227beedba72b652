/*
 * Builds a ban request on the RESTful base builder rather than the open API one. build copies the
 * member, token and banned user into a JSON body, adds the reason only when given, and stores the
 * body before the parent builds.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSForbidUserBuilder extends BLSRestfulReqBuilder{

	private String memberId;
	private String memberToken;
	private String bannedUserId;
	private String bannedReasonId;
	
	public BLSForbidUserBuilder setMemberId(String memberId) {
		this.memberId = memberId;
		return this;
	}

	public BLSForbidUserBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	public BLSForbidUserBuilder setBannedUserId(String bannedUserId) {
		this.bannedUserId = bannedUserId;
		return this;
	}

	public BLSForbidUserBuilder setBannedReasonId(String bannedReasonId) {
		this.bannedReasonId = bannedReasonId;
		return this;
	}
	
	@Override
	public BLSRequest build(){
		JsonObject body = new JsonObject();
		body.addProperty("memberId",memberId);
		body.addProperty("memberToken",memberToken);
		body.addProperty("bannedUserId",bannedUserId);
		// The reason is optional: when null its key is left out of the body, while the other three
		// fields are always written, as JSON null if unset.
		if(bannedReasonId!=null){
			body.addProperty("bannedReasonId",bannedReasonId);
		}

		setReqData(body);
		return super.build();
	}
}
