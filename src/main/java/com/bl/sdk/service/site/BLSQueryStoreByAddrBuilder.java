/*
 * Builds the request that looks up stores for an address. setAddress records the address. build
 * packs it into JSON with a fixed rangeCode, map type and special-service value, then stamps
 * request id 203 so BLSSiteService pairs the response with its address parser.
 */
package com.bl.sdk.service.site;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.JsonObject;

public class BLSQueryStoreByAddrBuilder extends BLSRequestBuilder {
    private String address;

    public BLSQueryStoreByAddrBuilder() {
        super();
    }

    /**
     * Returns this so the setter can be chained before build.
     */
    public BLSQueryStoreByAddrBuilder setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * Call setAddress first; otherwise the address property is built from a null value.
     */
    @Override
    public BLSRequest build() {
        JsonObject request = new JsonObject();
        request.addProperty("rangeCode", "15");
        request.addProperty("address", address);
        request.addProperty("mapType", "gcj-02");
        request.addProperty("specialService", "1");   //1表示特殊门店过滤，2表示非特殊门店过滤，3表示不进行特殊门店过滤

        // The encoded params and the request id must be in place before super.build, which
        // assembles the request from them.
        setEncodedParams(request);
        setReqId(BLSSiteService.REQUEST_SITE_STORESBYADDRESS);

        return super.build();
    }
}
