/*
 * Holds the upload content string and media type, set through chainable setters, and writes them
 * under base64Content and mediaType in build(). The content is sent as given; no encoding is done
 * here.
 */
package com.dorvenex.service.cloudstore.other;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSUploadBuilder extends BLSRestfulReqBuilder {

	String base64Content;
	String mediaType;

	public BLSUploadBuilder setBase64Content(String base64Content) {
		this.base64Content = base64Content;
		return this;
	}

	public BLSUploadBuilder setMediaType(String mediaType) {
		this.mediaType = mediaType;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject json = new JsonObject();
		json.addProperty("base64Content", base64Content);
		json.addProperty("mediaType", mediaType);
		setReqData(json);
		return super.build();
	}

}
