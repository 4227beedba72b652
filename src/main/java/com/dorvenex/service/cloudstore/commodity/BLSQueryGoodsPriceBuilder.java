/*
 * Builds the goods price request from a product id, an optional member id and an optional list of
 * dynamic attributes; build assembles a new JSON body and hands it to the base builder.
 */
package com.dorvenex.service.cloudstore.commodity;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSQueryGoodsPriceBuilder extends BLSRestfulReqBuilder {
	private String memberId;
	private String productId;
	private List<String> dynamicAttrs;
	public BLSQueryGoodsPriceBuilder setMemberId(String memberId) {
		this.memberId = memberId;
		return this;
	}
	public BLSQueryGoodsPriceBuilder setProductId(String productId) {
		this.productId = productId;
		return this;
	}
	public BLSQueryGoodsPriceBuilder setDynamicAttrs(List<String> dynamicAttrs) {
		this.dynamicAttrs = dynamicAttrs;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject reqData = new JsonObject();
		// memberId is omitted when null, while productId is always sent, as JSON null if unset.
		if (memberId != null) {
			reqData.addProperty("memberId", memberId);
		}
		reqData.addProperty("productId", productId);
		if (dynamicAttrs != null) {
			// The list is turned into a JSON array by a Gson set up with
			// AnnotationExclusionStrategy, so ["12","34"] becomes the array ["12","34"]; a null
			// list leaves the key out.
			JsonArray jsonArray = new GsonBuilder()
					.setExclusionStrategies(new AnnotationExclusionStrategy())
					.create().toJsonTree(dynamicAttrs)
					.getAsJsonArray();
			reqData.add("dynamicAttrs", jsonArray);
		}
		setReqData(reqData);
		return super.build();
	}
}
