/*
 * A member model subclass that only passes its model name to the parent constructor.
 */
package com.dorvenex.service.cloudstore.livechannel.model;

import com.dorvenex.service.cloudstore.member.model.BLSCloudMember;

public class BLSLiveHoster extends BLSCloudMember {
	public BLSLiveHoster(String modelName) {
		super(modelName);
	}
}
