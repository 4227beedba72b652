/*
 * Builds a RESTful request naming a member, a coupon template and an integer flag isCoupon,
 * optionally tied to a program. BLSPromotionService returns it for request id "1112". The setters
 * chain and can be called in any order before build.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSReceiveCouponBuilder extends BLSRestfulReqBuilder {
    private String memberId;
    private String memberToken;
    private String programId;
    private String couponTemplateId;
    /**
     * Stays 0 unless setIsCoupon is called, and is sent either way.
     */
    private int isCoupon;
    public BLSReceiveCouponBuilder setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
        return this;
    }


    public BLSReceiveCouponBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSReceiveCouponBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }


    public BLSReceiveCouponBuilder setProgramId(String programId) {
        this.programId = programId;
        return this;
    }

    public BLSReceiveCouponBuilder setCouponTemplateId(String couponTemplateId) {
        this.couponTemplateId = couponTemplateId;
        return this;
    }


    @Override
    public BLSRequest build() {
        // memberId, memberToken and couponTemplateId are always written, as JSON null when unset.
        JsonObject data = new JsonObject();
        data.addProperty("memberId", memberId);
        data.addProperty("memberToken", memberToken);
        // programId is the only optional key and is omitted when null.
        if(programId != null) {
            data.addProperty("programId", programId);
        }
        data.addProperty("couponTemplateId", couponTemplateId);
        // Sent as a JSON number, e.g. setIsCoupon(1) yields "isCoupon":1.
        data.addProperty("isCoupon", isCoupon);

        this.setReqData(data);
        return super.build();
    }
}
