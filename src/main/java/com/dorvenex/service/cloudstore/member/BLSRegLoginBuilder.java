/*
 * Collects a mobile number, an SMS code, a device id, a store code and store type, a category id
 * and two optional values named mmc and mmc_p. It writes them into one JSON payload along with a
 * fixed platform value of Android. The mobile number, SMS code, device id and store pair are
 * always written, as JSON null if unset. The other three are added only when present, each by its
 * own rule.
 */
package com.dorvenex.service.cloudstore.member;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSRegLoginBuilder extends BLSRestfulReqBuilder {
    private String myMobile;
    private String mySmsCode;
    private String myDeviceID;
    private String mmc;
    private String mmc_p;
    private String storeCode;
    private String storeType;
    private String categoryId;

    public BLSRegLoginBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public BLSRegLoginBuilder setMobile(String myMobile) {
        this.myMobile = myMobile;
        return this;
    }

    public BLSRegLoginBuilder setSmsCode(String mySmsCode) {
        this.mySmsCode = mySmsCode;
        return this;
    }

    public BLSRegLoginBuilder setMyDeviceID(String myDeviceID) {
        this.myDeviceID = myDeviceID;
        return this;
    }

    public BLSRegLoginBuilder setMmc(String mmc) {
        this.mmc = mmc;
        return this;
    }

    public BLSRegLoginBuilder setMmc_p(String mmc_p) {
        this.mmc_p = mmc_p;
        return this;
    }

    public BLSRegLoginBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSRegLoginBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();

        reqData.addProperty("mobile", myMobile);
        reqData.addProperty("smsCode", mySmsCode);
        reqData.addProperty("deviceID", myDeviceID);
        reqData.addProperty("platform", "Android");
        reqData.addProperty("storeCode", storeCode);
        reqData.addProperty("storeType", storeType);
        // isEmpty treats null and "" alike, so an mmc of "" leaves the key out entirely; the same
        // holds for mmc_p below.
        if(!TextUtils.isEmpty(mmc)) {
            reqData.addProperty("mmc", mmc);
        }

        if(!TextUtils.isEmpty(mmc_p)) {
            reqData.addProperty("mmc_p", mmc_p);
        }

        // Only null is skipped here: an empty category id "" is still sent, unlike the mmc keys
        // above.
        if(categoryId != null) {
            reqData.addProperty("categoryId", categoryId);
        }
        setReqData(reqData);
        return super.build();
    }
}
