/*
 * Builds a template preview request whose JSON body carries only templateId; build sets that body
 * with setReqData and then defers to the inherited build.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSHomeTemplatePreviewBuilder extends BLSRestfulReqBuilder {

	private String templateId;

	public BLSHomeTemplatePreviewBuilder() {
	}

	public BLSHomeTemplatePreviewBuilder setTemplateId(String  templateId) {
		this.templateId = templateId;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject data = new JsonObject();
		// An unset templateId is sent as JSON null, not omitted.
		data.addProperty("templateId",templateId);

		setReqData(data);
		return super.build();
	}
}
