/*
 * Pairs a target member id with an integer status for that member, each read and written through
 * plain getters and setters. The constructor only hands its info string to the base model.
 */
package com.dorvenex.service.cloudstore.commodity.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSCloudContactInfo extends BLSBaseModel {
	private String targetMemberId;
    private int targetMemberStatus;


	public BLSCloudContactInfo(String info) {
		super(info);
	}

	public String getTargetMemberId() {
		return targetMemberId;
	}

	public void setTargetMemberId(String targetMemberId) {
		this.targetMemberId = targetMemberId;
	}

	public void setTargetMemberStatus(int targetMemberStatus){
		this.targetMemberStatus = targetMemberStatus;
	}

	public int getTargetMemberStatus() {
		return targetMemberStatus;
	}
}
