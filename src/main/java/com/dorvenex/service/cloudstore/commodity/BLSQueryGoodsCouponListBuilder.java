/*
 * Builds the coupon-list request for a product in a shop, optionally for a member; the setters
 * fill fields and build writes them into a new JSON body.
 */
package com.dorvenex.service.cloudstore.commodity;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryGoodsCouponListBuilder extends BLSRestfulReqBuilder{
	private String productId;
	private String shopCode;
	private String memberToken;

	public BLSQueryGoodsCouponListBuilder setProductId(String productId) {
		this.productId = productId;
		return this;
	}

	public BLSQueryGoodsCouponListBuilder setShopCode(String shopCode) {
		this.shopCode = shopCode;
		return this;
	}

	public BLSQueryGoodsCouponListBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject reqData = new JsonObject();
		reqData.addProperty("productId", productId);
		reqData.addProperty("shopCode", shopCode);
		// memberToken is left out when null, whereas productId and shopCode are always present, as
		// JSON null when unset.
		if (memberToken != null) {
			reqData.addProperty("memberToken", memberToken);
		}
		setReqData(reqData);
		return super.build();
	}
}
