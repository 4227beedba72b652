/*
 * Builds the request for points of interest around a coordinate, encrypted into the data parameter
 * like the other builders.
 */
package com.bl.sdk.service.lbs;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.JsonObject;

public class BLSQueryPoiByGpsBuilder extends BLSRequestBuilder {
    private double latitude;
    private double longitude;

    public BLSQueryPoiByGpsBuilder setGpsPos(double latitude,double longitude){
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    @Override
    public BLSRequest build(){
        JsonObject request = new JsonObject();
        // Longitude comes first. %f gives six decimals and Locale.US forces '.' as the separator:
        // latitude 31.2 and longitude 121.5 give "121.500000,31.200000". Unset coordinates stay
        // 0.0.
        request.addProperty("location",String.format(java.util.Locale.US,"%f,%f",longitude,latitude));
        setEncodedParams(request);
        setReqId(BLSLbsService.REQUEST_LBS_REGEO_POI);
        return super.build();
    }
}
