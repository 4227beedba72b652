/*
 * Builds the request for coupon templates. The three chained setters fill channelId, pageSize and
 * memberId, and build sends them beside fixed empty strings for the other keys, tagged with the
 * coupon-template query id.
 */
package com.bl.sdk.service.promotion;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.JsonObject;

public class BLSQueryCouponTemplateBuilder extends BLSRequestBuilder{

	private String channelId;  //渠道ID
	/**
	 * Stored as a String, so it goes into the JSON as a string value rather than a number; Gson
	 * writes any field left unset as JSON null.
	 */
	private String pageSize;
	private String memberId;

	public BLSQueryCouponTemplateBuilder setChannelId(String channelId) {
		this.channelId = channelId;
		return this;
	}

	public BLSQueryCouponTemplateBuilder setPageSize(String pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	public BLSQueryCouponTemplateBuilder setMemberId(String memberId) {
		this.memberId = memberId;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject params = new JsonObject();
		params.addProperty("couponType","");
		params.addProperty("couponChannelType","");
		params.addProperty("channelId",channelId);
		params.addProperty("pageSize",pageSize);
		params.addProperty("shopId", "");
		params.addProperty("merchantId","");
		params.addProperty("memberId",memberId);
		params.addProperty("businessId","");
		setEncodedParams(params);
		setReqId(BLSPromotionService.REQUEST_PROMOTION_QUERYCOUPONTEMPLATE);
		return super.build();
	}
}
