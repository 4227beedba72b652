/*
 * Builds a wallet request listing payment methods. Device and member id are the only settable
 * values, and channel, business type and the queryPayType method keep their initial values because
 * no setters exist for them.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSQueryPayMethodsBuilder extends BLSWalletReqBuilder {
    private String blchannelId = "5";
    private String busiType = "0002";
    private String deviceNo;
    private String memberId;
    private String method = "queryPayType";

    public BLSQueryPayMethodsBuilder setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
        return this;
    }

    public BLSQueryPayMethodsBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSRequest build() {
        JsonObject reqJsonObj = new JsonObject();
        reqJsonObj.addProperty("blchannelId", this.blchannelId);
        reqJsonObj.addProperty("busiType", this.busiType);
        // Unset device or member values are sent as keys with JSON null values.
        reqJsonObj.addProperty("deviceNo", this.deviceNo);
        reqJsonObj.addProperty("memberId", this.memberId);
        reqJsonObj.addProperty("method", this.method);
        setReqData(reqJsonObj, null);
        return super.build();
    }
}
