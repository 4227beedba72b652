/*
 * Builds a password login request in which account, password, deviceID and code go into the JSON
 * data along with a fixed platform value, while mmc, mmc_p and categoryId are optional. The
 * password is not sent as set: build passes it through MD5Utils.encrypt, so callers give
 * setPassword the plain value.
 */
package com.dorvenex.service.cloudstore.member;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.crypto.MD5Utils;
import com.google.gson.JsonObject;

public class BLSLoginByPasswordBuilder extends BLSRestfulReqBuilder {
    private String account;
    private String password;
    private String deviceID;
    private String mmc;
    private String mmc_p;
    private String categoryId;
    private String code;

    public BLSLoginByPasswordBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public BLSLoginByPasswordBuilder setAccount(String account) {
        this.account = account;
        return this;
    }

    public BLSLoginByPasswordBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public BLSLoginByPasswordBuilder setDeviceID(String deviceID) {
        this.deviceID = deviceID;
        return this;
    }

    public BLSLoginByPasswordBuilder setMmc(String mmc) {
        this.mmc = mmc;
        return this;
    }

    public BLSLoginByPasswordBuilder setMmc_p(String mmc_p) {
        this.mmc_p = mmc_p;
        return this;
    }

    public BLSLoginByPasswordBuilder setCode(String code) {
        this.code = code;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("account", account);
        // The conversion runs on each build call and leaves the field unchanged, so building twice
        // does not apply it twice.
        reqData.addProperty("password", MD5Utils.encrypt(password));
        reqData.addProperty("deviceID", deviceID);
        // Always the literal Android; no setter changes it.
        reqData.addProperty("platform", "Android");
        reqData.addProperty("code", code);
        if (!TextUtils.isEmpty(mmc)) {
            reqData.addProperty("mmc", mmc);
        }
        if (!TextUtils.isEmpty(mmc_p)) {
            reqData.addProperty("mmc_p", mmc_p);
        }
        // categoryId is checked only for null, so an empty string is still sent, unlike mmc and
        // mmc_p, which are also dropped when empty.
        if(categoryId != null) {
            reqData.addProperty("categoryId", categoryId);
        }

        setReqData(reqData);

        return super.build();

    }
}
