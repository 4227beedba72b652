/*
 * Builds a request from a member token and two optional values, mmc and mmc_p, and places them in
 * a JsonObject that is handed to the inherited builder.
 */
package com.dorvenex.service.cloudstore.member;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSIBLQuickLoginBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private String mmc;
    private String mmc_p;

    public BLSIBLQuickLoginBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSIBLQuickLoginBuilder setMmc(String mmc) {
        this.mmc = mmc;
        return this;
    }

    public BLSIBLQuickLoginBuilder setMmc_p(String mmc_p) {
        this.mmc_p = mmc_p;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
        // mmc and mmc_p are left out when TextUtils.isEmpty reports them null or empty, while
        // memberToken is always written, as a JSON null if it was never set.
        if (!TextUtils.isEmpty(mmc)) {
            reqData.addProperty("mmc", mmc);
        }
        if (!TextUtils.isEmpty(mmc_p)) {
            reqData.addProperty("mmc_p", mmc_p);
        }

        setReqData(reqData);

        return super.build();

    }
}
