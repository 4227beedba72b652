/*
 * Builds a gift-giving request from seven chained setters: an int amount plus the gift, sender and
 * receiver identifiers and the sender's name, token and avatar URL. build copies every field into
 * a new JsonObject with no checks and no omitted keys, then hands it to the inherited builder.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSGiveGiftBuilder extends BLSRestfulReqBuilder {
    /**
     * Stays 0 if setAmount is never called, and build sends that 0 as the amount.
     */
    private int amount;
    private String giftId;
    private String memberId;
    private String receiveUserId;
    private String memberName;
    private String memberToken;
    private String avatarUrl;

    public BLSGiveGiftBuilder setAmount(int amount) {
        this.amount = amount;
        return this;
    }
    public BLSGiveGiftBuilder setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }
    public BLSGiveGiftBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }
    /**
     * Stores into receiveUserId, which build writes under the key receiveUserId even though the
     * setter is named setReceiverId.
     */
    public BLSGiveGiftBuilder setReceiverId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
        return this;
    }
    public BLSGiveGiftBuilder setMemberName(String memberName) {
        this.memberName = memberName;
        return this;
    }
    public BLSGiveGiftBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }
    public BLSGiveGiftBuilder setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("amount", amount);
        reqData.addProperty("giftId", giftId);
        reqData.addProperty("memberId", memberId);
        reqData.addProperty("receiveUserId", receiveUserId);
        reqData.addProperty("memberName", memberName);
        reqData.addProperty("memberToken", memberToken);
        reqData.addProperty("avatarUrl", avatarUrl);

        setReqData(reqData);
        return super.build();

    }
}
