/*
 * Builds a wallet request that checks a payment password against an order. Chained setters fill
 * the member, password, channel, business type, device, merchant order number and pay order
 * number, and build copies each into a JSON object together with the method name, then hands it to
 * the wallet parent. Channel and business type start with defaults. The method has no setter, so
 * it is always chkPwdPay.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSCheckPwdPayBuilder extends BLSWalletReqBuilder {
    private String blchannelId = "5";
    private String busiType = "0002";
    private String deviceNo;
    private String memberId;
    private String merOrderNo;
    private String method = "chkPwdPay";
    private String payOrderNo;
    private String pwd;

    public BLSCheckPwdPayBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSCheckPwdPayBuilder setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public BLSCheckPwdPayBuilder setBlchannelId(String blchannelId) {
        this.blchannelId = blchannelId;
        return this;
    }

    public BLSCheckPwdPayBuilder setBusiType(String busiType) {
        this.busiType = busiType;
        return this;
    }

    public BLSCheckPwdPayBuilder setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
        return this;
    }

    public BLSCheckPwdPayBuilder setMerOrderNo(String merOrderNo) {
        this.merOrderNo = merOrderNo;
        return this;
    }

    public BLSCheckPwdPayBuilder setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
        return this;
    }

    public BLSRequest build() {
        JsonObject reqJsonObj = new JsonObject();
        reqJsonObj.addProperty("memberId", this.memberId);
        // Every field is added whether set or not, and an unset one appears as a key with a JSON
        // null value.
        reqJsonObj.addProperty("pwd", this.pwd);
        reqJsonObj.addProperty("blchannelId", this.blchannelId);
        reqJsonObj.addProperty("busiType", this.busiType);
        reqJsonObj.addProperty("deviceNo", this.deviceNo);
        reqJsonObj.addProperty("merOrderNo", this.merOrderNo);
        reqJsonObj.addProperty("method", this.method);
        reqJsonObj.addProperty("payOrderNo", this.payOrderNo);
        setReqData(reqJsonObj, null);
        return super.build();
    }
}
