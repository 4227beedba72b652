/*
 * Builds an ad resource query whose JSON body holds type and memberToken, both set through chained
 * setters before build.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class  BLSQueryADResourceBuilder extends BLSRestfulReqBuilder {
	//会员标识，未登录时可不传
	private String memberToken;
	//1：启动页广告
	private int type;

	public BLSQueryADResourceBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	public BLSQueryADResourceBuilder setType(int type) {
		this.type = type;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject data = new JsonObject();
		// type defaults to 0 if setType is never called, and a null memberToken is sent as JSON
		// null rather than left out.
		data.addProperty("type", type);
		data.addProperty("memberToken", memberToken);

		setReqData(data);
		return super.build();
	}
}
