/*
 * Builds an open-API request naming a gift, a receiving user and a program, plus a start and an
 * end index. The member id and token are attached only when known.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class SendGiftRequestBuilder extends BLSOpenApiReqBuilder {
    private String memberId;
    private String memberToken;
    private String giftId;
    private String receiveUserId;
    private String programId;
    /**
     * Both indices are ints that default to 0 and are always sent, so an unset pair goes out as 0
     * and 0.
     */
    private int startIndex;
    private int endIndex;

    public SendGiftRequestBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public SendGiftRequestBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public SendGiftRequestBuilder setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public SendGiftRequestBuilder setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
        return this;
    }

    public SendGiftRequestBuilder setProgramId(String programId) {
        this.programId = programId;
        return this;
    }

    public SendGiftRequestBuilder setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    public SendGiftRequestBuilder setEndIndex(int endIndex) {
        this.endIndex = endIndex;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject data = new JsonObject();

        // memberId and memberToken are omitted when null instead of being sent as JSON null.
        if(this.memberId != null) {
            data.addProperty("memberId", memberId);
        }

        if (this.memberToken != null) {
            data.addProperty("memberToken", memberToken);
        }

        // giftId, receiveUserId and programId are always written, as JSON null when unset.
        data.addProperty("giftId", giftId);
        data.addProperty("receiveUserId", receiveUserId);
        data.addProperty("programId", programId);
        // The indices are sent as given, as JSON numbers; for example,
        // setStartIndex(2).setEndIndex(5) yields "startIndex":2 and "endIndex":5.
        data.addProperty("startIndex", startIndex);
        data.addProperty("endIndex", endIndex);

        this.setReqData(data);

        return super.build();
    }

}
