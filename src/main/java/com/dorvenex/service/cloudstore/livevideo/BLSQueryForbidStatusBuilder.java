/*
 * Builds an open-API request whose payload carries only a member id and token, both set through
 * chained setters before build.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSQueryForbidStatusBuilder extends BLSOpenApiReqBuilder {
    private String memberId;
    private String memberToken;

    public BLSQueryForbidStatusBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }


    public BLSQueryForbidStatusBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        // Both keys are always present; an unset value is sent as JSON null through Gson's
        // addProperty.
        JsonObject data = new JsonObject();
        data.addProperty("memberId", memberId);
        data.addProperty("memberToken", memberToken);
        // The payload is stored on the builder before delegating to super.build(), which produces
        // the request.
        this.setReqData(data);

        return super.build();
    }
}
