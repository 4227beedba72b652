/*
 * Builds the silent-login payload from chainable setters. memberToken, mobile and registrationId
 * are always sent, as JSON null when unset, along with a fixed platform. The optional fields are
 * added only when they carry a value.
 */
package com.dorvenex.service.cloudstore.other;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSSilentLoginBuilder extends BLSRestfulReqBuilder {

	private String memberToken;
	private String mobile;
	private String registrationId;
	private String avatarUrl;
	private String nickname;
	private String mmc;
	private String categoryId;
	private String mmc_p;

	public BLSSilentLoginBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	public BLSSilentLoginBuilder setMobile(String mobile) {
		this.mobile = mobile;
		return this;
	}

	public BLSSilentLoginBuilder setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
		return this;
	}

	public BLSSilentLoginBuilder setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
		return this;
	}

	public BLSSilentLoginBuilder setNickname(String nickname) {
		this.nickname = nickname;
		return this;
	}

	public BLSSilentLoginBuilder setMmc(String mmc) {
		this.mmc = mmc;
		return this;
	}

	public BLSSilentLoginBuilder setCategoryId(String categoryId) {
		this.categoryId = categoryId;
		return this;
	}

	public BLSSilentLoginBuilder setMmc_p(String mmc_p) {
		this.mmc_p = mmc_p;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject json = new JsonObject();
		json.addProperty("memberToken", memberToken);
		json.addProperty("mobile", mobile);
		// platform is fixed here and has no setter.
		json.addProperty("platform", "Android");
		json.addProperty("registrationId", registrationId);
		// This is the default category; a later addProperty with the same key replaces it. With
		// categoryId unset the payload carries "1", and after setCategoryId("5") it carries "5".
		json.addProperty("categoryId", "1");
		// avatarUrl and nickname are left out only when null, so an empty string is still sent.
		if (avatarUrl != null)
			json.addProperty("avatarUrl", avatarUrl);
		if (nickname != null)
			json.addProperty("nickname", nickname);
		// mmc and mmc_p are skipped when null or empty, as TextUtils.isEmpty treats both alike.
		if (!TextUtils.isEmpty(mmc)) {
			json.addProperty("mmc", mmc);
		}
		if (!TextUtils.isEmpty(mmc_p)) {
			json.addProperty("mmc_p", mmc_p);
		}
		if (categoryId != null) {
			json.addProperty("categoryId", categoryId);
		}
		setReqData(json);
		return super.build();
	}

}
