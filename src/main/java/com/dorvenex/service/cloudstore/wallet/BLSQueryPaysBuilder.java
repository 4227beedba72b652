/*
 * Builds a wallet query for the payments of one order, identified by member, merchant order
 * number, order date and query id, plus channel, business type and device values. Chained setters
 * store each value, and build copies them into JSON with the method name fixed to queryPays. It
 * then gives the JSON to the wallet parent with no parameter map.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSQueryPaysBuilder extends BLSWalletReqBuilder {
    /**
     * Channel and business type start with defaults but can be replaced through their setters.
     */
    private String blchannelId = "5";
    private String busiType = "0002";
    private String deviceNo;
    private String memberId;
    private String merOrderNo;
    private String orderDate;
    private String queryId;

    public BLSQueryPaysBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryPaysBuilder setBlchannelId(String blchannelId) {
        this.blchannelId = blchannelId;
        return this;
    }

    public BLSQueryPaysBuilder setBusiType(String busiType) {
        this.busiType = busiType;
        return this;
    }

    public BLSQueryPaysBuilder setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
        return this;
    }

    public BLSQueryPaysBuilder setMerOrderNo(String merOrderNo) {
        this.merOrderNo = merOrderNo;
        return this;
    }

    public BLSQueryPaysBuilder setOrderDate(String orderDate) {
        this.orderDate = orderDate;
        return this;
    }

    public BLSQueryPaysBuilder setQueryId(String queryId) {
        this.queryId = queryId;
        return this;
    }

    public BLSRequest build() {
        JsonObject reqJsonObj = new JsonObject();
        reqJsonObj.addProperty("memberId", this.memberId);
        reqJsonObj.addProperty("blchannelId", this.blchannelId);
        reqJsonObj.addProperty("busiType", this.busiType);
        reqJsonObj.addProperty("deviceNo", this.deviceNo);
        reqJsonObj.addProperty("merOrderNo", this.merOrderNo);
        reqJsonObj.addProperty("method", "queryPays");
        // orderDate and queryId are passed as plain strings, and build applies no format check, so
        // whatever the caller set is sent unchanged.
        reqJsonObj.addProperty("orderDate", this.orderDate);
        reqJsonObj.addProperty("queryId", this.queryId);
        setReqData(reqJsonObj, null);
        return super.build();
    }
}
