/*
 * Builds the request that claims one coupon: the chained setters store the member token and
 * template id, and build sends them as userToken and couponTemplateId, tags them with the
 * get-coupon id and lets the base builder finish.
 */
package com.bl.sdk.service.promotion;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.JsonObject;

public class BLSGetCouponBuilder extends BLSRequestBuilder{

	private String member_token;
	private String couponTemplateId;

	public BLSGetCouponBuilder setMember_token(String member_token) {
		this.member_token = member_token;
		return this;
	}

	public BLSGetCouponBuilder setCouponTemplateId(String couponTemplateId) {
		this.couponTemplateId = couponTemplateId;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject params = new JsonObject();
		params.addProperty("userToken",member_token);
		params.addProperty("couponTemplateId",couponTemplateId);
		setEncodedParams(params);
		setReqId(BLSPromotionService.REQUEST_PROMOTION_GETCOUPON);
		return super.build();
	}
}
