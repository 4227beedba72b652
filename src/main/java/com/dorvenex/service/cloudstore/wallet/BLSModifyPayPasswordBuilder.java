/*
 * Builds a RESTful request carrying a member id, the current password and a new password. build
 * copies the three fields into a JSON object and passes it to the parent before super.build.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSModifyPayPasswordBuilder extends BLSRestfulReqBuilder {
    private String memberId;
    private String newPwd;
    private String pwd;

    public BLSModifyPayPasswordBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSModifyPayPasswordBuilder setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public BLSModifyPayPasswordBuilder setNewPwd(String newPwd) {
        this.newPwd = newPwd;
        return this;
    }

    public BLSRequest build() {
        JsonObject reqJsonObj = new JsonObject();
        reqJsonObj.addProperty("memberId", this.memberId);
        // pwd and newPwd go under separate keys, so swapping the two setter calls sends the
        // passwords the wrong way round.
        reqJsonObj.addProperty("pwd", this.pwd);
        reqJsonObj.addProperty("newPwd", this.newPwd);
        setReqData(reqJsonObj);
        return super.build();
    }
}
