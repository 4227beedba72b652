/*
 * Carries two boolean flags, hasHosterRequest and isHoster, each with a getter and setter; both
 * are false until set.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSHosterRequestStatus  extends BLSBaseModel {

	private boolean hasHosterRequest;
	private boolean isHoster;
	
	public BLSHosterRequestStatus(String name) {
		super(name);
	}

	public boolean isHasHosterRequest() {
		return hasHosterRequest;
	}

	public void setHasHosterRequest(boolean hasHosterRequest) {
		this.hasHosterRequest = hasHosterRequest;
	}

	public boolean isHoster() {
		return isHoster;
	}

	public void setHoster(boolean isHoster) {
		this.isHoster = isHoster;
	}
}
