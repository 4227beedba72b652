/*
 * Collects a member id, a member token and a coupon template id. On build it writes all three into
 * a fresh JSON payload that is stored before the parent builder creates the request.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryHostCouponDetailsBuilder extends BLSRestfulReqBuilder {

    private String memberToken;
    private String couponTemplateId;
    private String memberId;

    /**
     * This has the same signature as the parent's setMemberId, so it overrides that method without
     * calling super. The id is kept here and sent only inside the payload.
     */
    public BLSQueryHostCouponDetailsBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryHostCouponDetailsBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryHostCouponDetailsBuilder setCouponTemplateId(String couponTemplateId) {
        this.couponTemplateId = couponTemplateId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberId", memberId);
        reqData.addProperty("memberToken", memberToken);
        reqData.addProperty("couponTemplateId", couponTemplateId);
        setReqData(reqData);
        return super.build();
    }
}
