/*
 * Collects the member, token, recharge package and platform values through chainable setters and
 * turns them into a flat JSON payload when build() runs. Each setter returns the same builder, so
 * calls can be chained in any order before build().
 */
package com.dorvenex.service.cloudstore.other;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSCreateOrderBuilder extends BLSRestfulReqBuilder {

	private String memberId;
	private String memberToken;
	private String rechargePackageId;
	private String platform;

	public BLSCreateOrderBuilder setMemberId(String memberId) {
		this.memberId = memberId;
		return this;
	}

	public BLSCreateOrderBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	public BLSCreateOrderBuilder setRechargePackageId(String rechargePackageId) {
		this.rechargePackageId = rechargePackageId;
		return this;
	}

	public BLSCreateOrderBuilder setPlatform(String platform) {
		this.platform = platform;
		return this;
	}

	@Override
	public BLSRequest build() {
		// Unset fields are still written, as JSON null, because Gson's addProperty maps a null
		// String to JsonNull instead of skipping the key.
		JsonObject json = new JsonObject();
		json.addProperty("memberId", memberId);
		json.addProperty("memberToken", memberToken);
		json.addProperty("rechargePackageId", rechargePackageId);
		json.addProperty("platform", platform);
		setReqData(json);
		return super.build();
	}

}
