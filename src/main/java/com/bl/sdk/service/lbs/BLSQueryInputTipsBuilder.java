/*
 * Builds the input-tips request. Keywords, a city (defaulting to the value in the field) and a
 * city-limit flag go into a JSON payload, which is encrypted into the data parameter before
 * setReqId fills in host, method and path.
 */
package com.bl.sdk.service.lbs;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.JsonObject;

public class BLSQueryInputTipsBuilder extends BLSRequestBuilder {
    private String keywords;
    private String city = "上海";
    private boolean citylimit = true;

    public BLSQueryInputTipsBuilder setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public BLSQueryInputTipsBuilder setCity(String city) {
        this.city = city;
        return this;
    }

    public BLSQueryInputTipsBuilder setCitylimit(boolean citylimit) {
        this.citylimit = citylimit;
        return this;
    }

    @Override
    public BLSRequest build(){
        JsonObject request = new JsonObject();
        // A keywords value that was never set is added as JSON null rather than left out.
        request.addProperty("keywords",keywords);
        request.addProperty("city",city);
        request.addProperty("citylimit",citylimit);
        setEncodedParams(request);
        setReqId(BLSLbsService.REQUEST_LBS_INPUTTIPS);
        // Because currentTime is kept, calling build again re-encrypts with the same timestamp and
        // headers.
        return super.build();
    }
}
