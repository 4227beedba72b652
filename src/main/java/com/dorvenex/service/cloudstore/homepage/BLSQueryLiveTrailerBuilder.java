/*
 * Builds a live trailer query with an optional memberId and isTop in the JSON body.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询预告直播
 */
public class BLSQueryLiveTrailerBuilder extends BLSRestfulReqBuilder{
	private String memberId;//消费者唯一标识，能获取到会员ID时传入
	/**
	 * isTop defaults to 1, so 1 is sent unless a caller changes it.
	 */
	private int isTop  = 1;
	public BLSQueryLiveTrailerBuilder() {
	}

	public BLSQueryLiveTrailerBuilder setMemberId(String memberId) {
		this.memberId = memberId;
		return this;
	}

	public BLSQueryLiveTrailerBuilder setIsTop(int isTop) {
		this.isTop = isTop;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject data = new JsonObject();
		if(memberId != null)
			data.addProperty("memberId",memberId);
		// -1 is the only value that drops isTop from the body; any other int, 0 included, is sent.
		if(isTop != -1)
			data.addProperty("isTop",isTop);
		setReqData(data);
		return super.build();
	}
}
