/*
 * Builds the share-station task request: the member id goes into a JSON object that becomes the
 * encoded parameters, and the request is tagged with ShareService's task id.
 */
package com.bl.sdk.view.share.vm;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.JsonObject;

public class ShareStationTaskBuilder extends BLSRequestBuilder {

    private String memberId;

    public ShareStationTaskBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject json = new JsonObject();
        json.addProperty("memberId", this.memberId);
        this.setEncodedParams(json);
        this.setReqId(ShareService.GET_SHARE_STATION_TASK);
        // Params and id are set first so the request built by the parent carries them.
        return super.build();
    }
}
