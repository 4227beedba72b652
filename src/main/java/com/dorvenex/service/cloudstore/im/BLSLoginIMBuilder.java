/*
 * Builds the IM login request, and BLSIMService returns this builder for its login id. build()
 * puts memberToken, JSON null if never set, into a new JSON object, sets it as request data, then
 * delegates to the base builder.
 */
package com.dorvenex.service.cloudstore.im;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSLoginIMBuilder extends BLSRestfulReqBuilder {
    private String memberToken;

    public BLSLoginIMBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject data = new JsonObject();
        data.addProperty("memberToken", memberToken);
        setReqData(data);
        return super.build();
    }
}
