/*
 * Builds a wallet request asking for a check order: chained setters fill channel, business type,
 * device and member fields, and build packs them into a JSON object with the method name fixed to
 * getCheckOrder.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSCheckOrderBuilder extends BLSWalletReqBuilder {
    private String blchannelId = "5";
    private String busiType = "0002";
    private String deviceNo;
    private String memberId;

    public BLSCheckOrderBuilder setBlchannelId(String blchannelId) {
        this.blchannelId = blchannelId;
        return this;
    }

    public BLSCheckOrderBuilder setBusiType(String busiType) {
        this.busiType = busiType;
        return this;
    }

    public BLSCheckOrderBuilder setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
        return this;
    }

    public BLSCheckOrderBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSRequest build() {
        JsonObject reqJsonObj = new JsonObject();
        reqJsonObj.addProperty("blchannelId", this.blchannelId);
        reqJsonObj.addProperty("busiType", this.busiType);
        // A deviceNo or memberId that was never set is still added, as a key whose value is JSON
        // null.
        reqJsonObj.addProperty("deviceNo", this.deviceNo);
        reqJsonObj.addProperty("memberId", this.memberId);
        reqJsonObj.addProperty("method", "getCheckOrder");
        // No parameter map is passed, and the JSON goes to the parent before super.build creates
        // the request.
        setReqData(reqJsonObj, null);
        return super.build();
    }
}
