/*
 * Builds the paged request for a member's own coupons. The setters chain by returning this, and
 * build turns the stored values into JSON parameters, tags them with the my-coupon-list id and
 * lets the base builder finish.
 */
package com.bl.sdk.service.promotion;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.JsonObject;

public class BLSMyCouponListBuilder extends BLSRequestBuilder{

	private String memberToken;
	/** 优惠券状态 */
	private String status;
	private int pageNum;
	private int pageSize;

	public BLSMyCouponListBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	public BLSMyCouponListBuilder setStatus(String status) {
		this.status = status;
		return this;
	}

	public BLSMyCouponListBuilder setPageNum(int pageNum) {
		this.pageNum = pageNum;
		return this;
	}

	public BLSMyCouponListBuilder setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject params = new JsonObject();
		params.addProperty("userToken",memberToken);
		// couponType and couponChannelType always go out as empty strings; pageNum and pageSize go
		// out as 0 when their setters were never called.
		params.addProperty("couponType","");  // 优惠券类型
		params.addProperty("couponChannelType","");   //优惠券渠道类型
		params.addProperty("status",status);
		params.addProperty("pageNum",pageNum);
		params.addProperty("pageSize",pageSize);
		setEncodedParams(params);
		setReqId(BLSPromotionService.REQUEST_PROMOTION_MYCOUPONLIST);
		return super.build();
	}
}
