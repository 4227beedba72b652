/*
 * Builds a paged wallet query of order status from member, device, channel, business type and
 * method values. setPagingParams and createRequest shift the page number down by one before
 * storing it, while setPageNo stores it as given, so the two routes differ by one for the same
 * input. build writes all fields to JSON and passes a key map along with it.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class BLSQueryOrderStatusBuilder extends BLSWalletReqBuilder implements IBLSPagingBuilderAdapter {
    /**
     * blchannelId has no default here, so it is sent as JSON null unless set.
     */
    private String blchannelId;
    private String busiType = "0002";
    private String deviceNo;
    private String memberId;
    private String method = "queryOrderStatus";
    private int pageNo = 0;
    private int pageSize = 0;

    // The service counts pages from zero.
    public BLSQueryOrderStatusBuilder setPagingParams(int pageNo, int pageSize) {
        // Example: createRequest(1, 20) stores pageNo 0, while a page of 0 would store -1.
        this.pageNo = pageNo - 1;
        this.pageSize = pageSize;
        return this;
    }

    public BLSQueryOrderStatusBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryOrderStatusBuilder setBlchannelId(String blchannelId) {
        this.blchannelId = blchannelId;
        return this;
    }

    public BLSQueryOrderStatusBuilder setBusiType(String busiType) {
        this.busiType = busiType;
        return this;
    }

    public BLSQueryOrderStatusBuilder setMethod(String method) {
        this.method = method;
        return this;
    }

    public BLSQueryOrderStatusBuilder setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
        return this;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public BLSRequest build() {
        JsonObject reqJsonObj = new JsonObject();
        reqJsonObj.addProperty("memberId", this.memberId);
        reqJsonObj.addProperty("deviceNo", this.deviceNo);
        reqJsonObj.addProperty("blchannelId", this.blchannelId);
        reqJsonObj.addProperty("method", this.method);
        reqJsonObj.addProperty("busiType", this.busiType);
        reqJsonObj.addProperty("pageNo", Integer.valueOf(this.pageNo));
        reqJsonObj.addProperty("pageSize", Integer.valueOf(this.pageSize));
        // The map pairs pageSize with countEachPage and goes to setReqData with the data, where
        // the other wallet builders pass null.
        Map<String, String> paramConvert = new HashMap<>();
        paramConvert.put("pageSize", "countEachPage");
        setReqData(reqJsonObj, paramConvert);
        return super.build();
    }

    public BLSRequest createRequest(int pageNo, int pageSize) {
        setPagingParams(pageNo, pageSize);
        return build();
    }
}
