/*
 * Builds a wallet request with member, channel, business type, device, free flag and method
 * values. All of them are set by chained setters and copied into JSON by build before the parent
 * builds the request. The method starts as setPassword but, unlike most wallet builders here, can
 * be replaced by its setter, so one builder can send other method names with the same fields.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSSetPasswordBuilder extends BLSWalletReqBuilder {
    /**
     * blchannelId has no default, so it is sent as JSON null unless set.
     */
    private String blchannelId;
    private String busiType = "0002";
    private String deviceNo;
    private String freeFlag;
    private String memberId;
    private String method = "setPassword";

    public BLSSetPasswordBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSSetPasswordBuilder setBlchannelId(String blchannelId) {
        this.blchannelId = blchannelId;
        return this;
    }

    public BLSSetPasswordBuilder setBusiType(String busiType) {
        this.busiType = busiType;
        return this;
    }

    public BLSSetPasswordBuilder setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
        return this;
    }

    public BLSSetPasswordBuilder setFreeFlag(String freeFlag) {
        this.freeFlag = freeFlag;
        return this;
    }

    public BLSSetPasswordBuilder setMethod(String method) {
        this.method = method;
        return this;
    }

    public BLSRequest build() {
        JsonObject reqJsonObj = new JsonObject();
        reqJsonObj.addProperty("memberId", this.memberId);
        reqJsonObj.addProperty("blchannelId", this.blchannelId);
        reqJsonObj.addProperty("busiType", this.busiType);
        reqJsonObj.addProperty("deviceNo", this.deviceNo);
        reqJsonObj.addProperty("freeFlag", this.freeFlag);
        reqJsonObj.addProperty("method", this.method);
        setReqData(reqJsonObj, null);
        return super.build();
    }
}
