/*
 * Builds an open-API request carrying a member's id and token, a program id, a coupon template id
 * and a count. BLSPromotionService returns this builder for request id "1110", and the setters
 * chain in any order before build.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSSendCouponBuilder extends BLSOpenApiReqBuilder {
    private String memberId;
    private String memberToken;
    private String programId;
    private String couponTemplateId;
    /**
     * Defaults to 0 when setCount is not called, and 0 is then sent.
     */
    private int count;

    public BLSSendCouponBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }


    public BLSSendCouponBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }


    public BLSSendCouponBuilder setProgramId(String programId) {
        this.programId = programId;
        return this;
    }

    public BLSSendCouponBuilder setCouponTemplateId(String couponTemplateId) {
        this.couponTemplateId = couponTemplateId;
        return this;
    }

    public BLSSendCouponBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    @Override
    public BLSRequest build() {
        // All five keys are always present: the four strings become JSON null when unset, and
        // count is sent as a JSON number, e.g. setCount(3) gives "count":3.
        JsonObject data = new JsonObject();
        data.addProperty("memberId", memberId);
        data.addProperty("memberToken", memberToken);
        data.addProperty("programId", programId);
        data.addProperty("couponTemplateId", couponTemplateId);
        data.addProperty("count", count);

        this.setReqData(data);

        return super.build();
    }
}
