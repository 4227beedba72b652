/*
 * Member profile holding a token, id, name, mobile, nickname, level, points, avatar and two Ecp
 * values, filled through setters after construction. Its toString builds a Gson JsonObject by
 * hand, so each JSON key is chosen per field rather than taken from the field name. A field added
 * to the class stays out of that output until a line is added there.
 */
package com.bl.sdk.service.member.model;

import com.bl.sdk.service.BLSBaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class BLSMember extends BLSBaseModel{

	private String memberToken;

	private String memberId;

	private String name;

	private String mobile;
	private String nickName;
	/**
	 * Written to JSON under the key memberLevelCode, not memberLevelId; the getter and setter keep
	 * the field name.
	 */
	private String memberLevelId;
	/**
	 * Kept as text, so toString writes it quoted: a value of 120 appears as "120", not as a
	 * number.
	 */
	private String memberPoint;
	/**
	 * Written under the key memberLevel; readers of toString output must look for that key, not
	 * memberLevelString.
	 */
	private String memberLevelString;
	private String avatarUrl;
	/**
	 * False until setEcpMember is called; toString writes it as a JSON true or false under the key
	 * isEcpMember.
	 */
	private boolean isEcpMember;
	private String ecpAmount;

	public BLSMember(String servicePath) {
		super(servicePath);
	}

	@Override
	public String toString() {
		Gson gson =  new Gson();
		JsonObject jsonObject  = new JsonObject();
		// The first two keys use snake_case (member_token, member_id) while the rest use
		// camelCase; a parser of this output needs these exact spellings.
		jsonObject.addProperty("member_token",this.memberToken);
		jsonObject.addProperty("member_id",this.memberId);
		jsonObject.addProperty("name",this.name);
		jsonObject.addProperty("mobile",this.mobile);
		jsonObject.addProperty("nickName",this.nickName);
		jsonObject.addProperty("memberLevelCode",this.memberLevelId);
		jsonObject.addProperty("memberPoint",this.memberPoint);
		jsonObject.addProperty("memberLevel",this.memberLevelString);
		jsonObject.addProperty("avatarUrl",this.avatarUrl);
		jsonObject.addProperty("isEcpMember", this.isEcpMember);
		jsonObject.addProperty("ecpAmount", this.ecpAmount);
		return gson.toJson(jsonObject);
	}

	public String getMemberToken() {
		return memberToken;
	}

	public void setMemberToken(String memberToken) {
		this.memberToken = memberToken;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getMemberLevelId() {
		return memberLevelId;
	}

	public void setMemberLevelId(String memberLevelId) {
		this.memberLevelId = memberLevelId;
	}

	public String getMemberPoint() {
		return memberPoint;
	}

	public void setMemberPoint(String memberPoint) {
		this.memberPoint = memberPoint;
	}

	public String getMemberLevelString() {
		return memberLevelString;
	}

	public void setMemberLevelString(String memberLevelString) {
		this.memberLevelString = memberLevelString;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public boolean isEcpMember() {
		return isEcpMember;
	}

	public void setEcpMember(boolean ecpMember) {
		isEcpMember = ecpMember;
	}

	public String getEcpAmount() {
		return ecpAmount;
	}

	public void setEcpAmount(String ecpAmount) {
		this.ecpAmount = ecpAmount;
	}
}
