/*
 * Builds a RESTful request whose payload carries a position and a range.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryStoreByGpsBuilder extends BLSRestfulReqBuilder {
    private String latitude;
    private String longitude;
    /**
     * Keeps Java's default of 0, which is sent when setRange is never called.
     */
    private int range;
    /**
     * Latitude and longitude are set together and kept as strings, so they are sent as JSON
     * strings rather than numbers.
     */
    public BLSQueryStoreByGpsBuilder setPosition(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    public BLSQueryStoreByGpsBuilder setRange(int range) {
        this.range = range;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject data = new JsonObject();
        data.addProperty("latitude", latitude);
        data.addProperty("longitude", longitude);
        // range goes out as a JSON number, while latitude and longitude above become JSON null if
        // setPosition was skipped.
        data.addProperty("range", range);
        this.setReqData(data);

        return super.build();
    }
}
