/*
 * Builds a request whose JSON body holds only memberId and programId; build stores the body with
 * setReqData and then lets the parent make the request.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSEnterPlayBackRoomBuilder extends BLSOpenApiReqBuilder{

	private String programId;
	private String memberId;
	
	public BLSEnterPlayBackRoomBuilder setMemberId(String memberId) {
		this.memberId = memberId;
		return this;
	}

	public BLSEnterPlayBackRoomBuilder setProgramId(String programId) {
		this.programId = programId;
		return this;
	}

	
	@Override
	public BLSRequest build(){
		// A field left unset is sent as a JSON null value, not dropped.
		JsonObject body = new JsonObject();
		body.addProperty("memberId",memberId);
		body.addProperty("programId",programId);

		setReqData(body);
		return super.build();
	}
}
