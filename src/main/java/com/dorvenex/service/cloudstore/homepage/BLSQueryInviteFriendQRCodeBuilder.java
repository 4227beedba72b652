/*
 * Builds the invite-friend QR code request, whose JSON body holds only memberId.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryInviteFriendQRCodeBuilder extends BLSRestfulReqBuilder{

	private String memberId;

	public BLSQueryInviteFriendQRCodeBuilder() {
	}

	public BLSQueryInviteFriendQRCodeBuilder setMemberId(String memberId) {
		this.memberId = memberId;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject data = new JsonObject();
		// memberId is always written; if setMemberId is never called, it goes out as JSON null.
		data.addProperty("memberId",memberId);
		setReqData(data);
		return super.build();
	}
}
