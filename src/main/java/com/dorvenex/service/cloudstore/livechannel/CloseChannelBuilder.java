/*
 * Builds the open API request that closes a live channel. The setters collect the member, token,
 * channel and program IDs, and build packs them into a JSON object set as the request data before
 * the base open API builder finishes the request.
 */
package com.dorvenex.service.cloudstore.livechannel;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

/**
 * 关闭直播频道（2002）。
 */
public class CloseChannelBuilder extends BLSOpenApiReqBuilder {
    private String memberId;
    private String memberToken;
    private String channelId;
    private String programId;

    public CloseChannelBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public CloseChannelBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public CloseChannelBuilder setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public CloseChannelBuilder setProgramId(String programId) {
        this.programId = programId;
        return this;
    }

    @Override
    public BLSRequest build() {
        // addProperty with a null String stores JSON null, so unset fields still appear in the
        // payload as null.
        JsonObject data = new JsonObject();
        data.addProperty("memberId", this.memberId);
        data.addProperty("memberToken", this.memberToken);
        data.addProperty("channelId", this.channelId);
        data.addProperty("programId", this.programId);
        setReqData(data);
        return super.build();
    }
}
