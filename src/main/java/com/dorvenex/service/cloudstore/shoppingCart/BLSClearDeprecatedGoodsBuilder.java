/*
 * Builds a request carrying memberId, memberToken and cartId as a flat JSON object, from fields
 * set through chained setters.
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSClearDeprecatedGoodsBuilder extends BLSRestfulReqBuilder {

    private String memberId;
    private String memberToken;
    private String cartId;


    public BLSClearDeprecatedGoodsBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSClearDeprecatedGoodsBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSClearDeprecatedGoodsBuilder setCartId(String cartId) {
        this.cartId = cartId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject dataObj = new JsonObject();
        // Each value goes in unchecked; a field whose setter was never called is sent as JSON
        // null, since Gson's addProperty maps null to JsonNull.
        dataObj.addProperty("memberId", memberId);
        dataObj.addProperty("memberToken", memberToken);
        dataObj.addProperty("cartId", cartId);
        setReqData(dataObj);
        return super.build();
    }
}
