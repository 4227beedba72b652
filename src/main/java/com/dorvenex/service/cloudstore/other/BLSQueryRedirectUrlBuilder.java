/*
 * Sends a single qrCodeId in the redirect-URL query's JSON data. It is written as JSON null if
 * setQRCodeId was never called.
 */
package com.dorvenex.service.cloudstore.other;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryRedirectUrlBuilder extends BLSRestfulReqBuilder {

	private String qrCodeId;

	public BLSQueryRedirectUrlBuilder setQRCodeId(String qrCodeId) {
		this.qrCodeId = qrCodeId;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject json = new JsonObject();
		json.addProperty("qrCodeId", qrCodeId);
		setReqData(json);
		return super.build();
	}

}
