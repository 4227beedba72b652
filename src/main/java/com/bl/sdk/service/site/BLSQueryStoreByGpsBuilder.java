/*
 * Builds the request that looks up stores near a GPS position. build formats both coordinates as
 * six-decimal strings, encodes them and stamps request id 603, which BLSSiteService maps to its
 * GPS store parser.
 */
package com.bl.sdk.service.site;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.JsonObject;

import java.util.Locale;

public class BLSQueryStoreByGpsBuilder extends BLSRequestBuilder {
    private double latitude;
    private double longitude;

    /**
     * Both coordinates are set together. If this is never called, they stay at 0.0 and build sends
     * "0.000000".
     */
    public BLSQueryStoreByGpsBuilder setGpsPos(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject request = new JsonObject();
        // %f gives six decimals in the US locale, so 31.2 becomes "31.200000".
        request.addProperty("longitude", String.format(Locale.US, "%f", longitude));
        // The latitude is sent under the key "lantitude", spelled as shown.
        request.addProperty("lantitude", String.format(Locale.US, "%f", latitude));

        setEncodedParams(request);
        // The id is set after the params and before super.build, so the built request carries
        // both.
        setReqId(BLSSiteService.REQUEST_SITE_STORESBYGPS);

        return super.build();
    }
}
