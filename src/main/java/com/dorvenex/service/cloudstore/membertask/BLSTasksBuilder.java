/*
 * Builds the task-list request from a member id and token. The setters return the builder for
 * chaining, and build puts both values into the JSON body before delegating to
 * BLSRestfulReqBuilder.build.
 */
package com.dorvenex.service.cloudstore.membertask;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSTasksBuilder extends 	BLSRestfulReqBuilder{
	
	private String memberToken;
	private String memberId;
	
	public BLSTasksBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this ;
	}
	
	public BLSTasksBuilder setMemberId(String memberId) {
		this.memberId = memberId;
		return this;
	}

	
	@Override
	public BLSRequest build() {
		JsonObject reqParam = new JsonObject();
        // A value that was never set goes in as a JSON null, so both keys are always present.
        reqParam.addProperty("memberId", memberId);
        reqParam.addProperty("memberToken", memberToken);
        setReqData(reqParam);
		return super.build();
	}
}
