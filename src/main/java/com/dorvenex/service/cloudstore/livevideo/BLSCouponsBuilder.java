/*
 * Holds five string fields set through chainable setters that each return this. build writes them
 * into a JSON body and stores it as request data before the parent builder makes the request.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSCouponsBuilder extends BLSOpenApiReqBuilder{

	private String memberId;
	private String memberToken;
	private String programId;
	private String hosterId;
	private String shopCode;
	
	public BLSCouponsBuilder setMemberId(String memberId) {
		this.memberId = memberId;
		return this;
	}

	public BLSCouponsBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	public BLSCouponsBuilder setProgramId(String programId) {
		this.programId = programId;
		return this;
	}
	
	public BLSCouponsBuilder setHosterId(String hosterId) {
		this.hosterId = hosterId;
		return this;
	}
	
	 public BLSCouponsBuilder setShopCode(String shopCode) {
	        this.shopCode = shopCode;
	        return this;
	    }

	
	@Override
	public BLSRequest build(){
		// Every field is added even when unset, because Gson's addProperty turns a null String
		// into JSON null, so the key is sent with a null value.
		JsonObject body = new JsonObject();
		body.addProperty("memberId",memberId);
		body.addProperty("memberToken",memberToken);
		body.addProperty("programId",programId);
		body.addProperty("hosterId",hosterId);
		body.addProperty("shopCode",shopCode);

		setReqData(body);
		return super.build();
	}
}
