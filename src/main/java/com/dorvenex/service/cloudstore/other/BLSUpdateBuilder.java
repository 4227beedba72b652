/*
 * Packs device, version, appid and level from chainable setters into the update request's JSON
 * data when build() runs. Any unset value is sent as JSON null.
 */
package com.dorvenex.service.cloudstore.other;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSUpdateBuilder extends BLSRestfulReqBuilder {

	private String device;
	private String version;
	private String appid;
	private String level;

	public BLSUpdateBuilder setDevice(String device) {
		this.device = device;
		return this;
	}

	public BLSUpdateBuilder setVersion(String version) {
		this.version = version;
		return this;
	}

	public BLSUpdateBuilder setAppId(String appid) {
		this.appid = appid;
		return this;
	}

	public BLSUpdateBuilder setLevel(String level) {
		this.level = level;
		return this;
	}
	
	@Override
	public BLSRequest build() {
		JsonObject json = new JsonObject();
		json.addProperty("device", device);
		json.addProperty("version", version);
		// The key is lowercase appid even though the setter is named setAppId.
		json.addProperty("appid", appid);
		json.addProperty("level", level);
		setReqData(json);
		return super.build();
	}

}
