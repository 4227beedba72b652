/*
 * Builds a request whose JSON body carries memberId, memberToken and programId, which are set
 * through chainable setters and written in build before the parent builder runs.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSCoupontemplateListBuilder extends BLSOpenApiReqBuilder{

	private String memberId;
	private String memberToken;
	private String programId;
	
	public BLSCoupontemplateListBuilder setMemberId(String memberId) {
		this.memberId = memberId;
		return this;
	}

	public BLSCoupontemplateListBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	public BLSCoupontemplateListBuilder setProgramId(String membeProgramIdrToken) {
		this.programId = membeProgramIdrToken;
		return this;
	}

	
	@Override
	public BLSRequest build(){
		// Unset fields still appear in the body as JSON null, because addProperty with a null
		// String stores JsonNull.
		JsonObject body = new JsonObject();
		body.addProperty("memberId",memberId);
		body.addProperty("memberToken",memberToken);
		body.addProperty("programId",programId);

		setReqData(body);
		return super.build();
	}
}
