/*
 * Builds a submit-task request from a member id, member token and task id. The chained setters
 * store the values, and build writes them into a JSON body passed to setReqData before the base
 * build runs. BLSGameTaskService hands out this builder for its submit id.
 */
package com.dorvenex.service.cloudstore.membertask;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSSubmitTaskBuilder extends BLSRestfulReqBuilder{
	
	private String memberId; 
	private String memberToken;
	private String taskId;
	public BLSSubmitTaskBuilder setMemberId(String memberId) {
		this.memberId = memberId;
		return this;
	}
	public BLSSubmitTaskBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}
	public BLSSubmitTaskBuilder setTaskId(String taskId) {
		this.taskId = taskId;
		return this;
	}
	@Override
	public BLSRequest build() {
		// Values never set are added as JSON nulls rather than left out, so the body always has
		// all three keys.
		JsonObject reqParam = new JsonObject();
        reqParam.addProperty("memberId", memberId);
        reqParam.addProperty("memberToken", memberToken);
        reqParam.addProperty("taskId", taskId);
        setReqData(reqParam);
		return super.build();
	}
	

}
