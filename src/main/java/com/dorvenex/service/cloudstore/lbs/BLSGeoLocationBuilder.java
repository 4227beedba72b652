/*
 * Builds the reverse-geocoding GET request. Callers set a location and a member token, then build
 * puts both into query parameters and fixes the method and path before the base builder makes the
 * request.
 */
package com.dorvenex.service.cloudstore.lbs;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 逆地理编码（geocode_location）：GET /service/geocode/regeo?location=经度,纬度&memberToken=…
 */
public class BLSGeoLocationBuilder extends BLSRequestBuilder {
    public static final String PATH_REGEO = "/service/geocode/regeo";

    private String location;
    private String memberToken;

    /**
     * @param location 坐标，"经度,纬度"
     */
    public BLSGeoLocationBuilder setLocation(String location) {
        this.location = location;
        return this;
    }

    public BLSGeoLocationBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        // Each build makes a new map, so two builds get separate parameter sets. Unset values go
        // in as null entries, which HashMap allows.
        Map<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("memberToken", memberToken);
        setParams(params);
        setMethod(BLSRequest.HTTP_GET);
        setPath(PATH_REGEO);
        return super.build();
    }
}
