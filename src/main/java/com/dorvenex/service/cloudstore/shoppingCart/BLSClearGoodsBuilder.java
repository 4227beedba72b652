/*
 * Collects memberId, memberToken and cartId through chained setters and, in build(), writes them
 * into a JsonObject that becomes the request data.
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSClearGoodsBuilder extends BLSRestfulReqBuilder {

    private String memberId;
    private String memberToken;
    private String cartId;

    public BLSClearGoodsBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSClearGoodsBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSClearGoodsBuilder setCartId(String cartId) {
        this.cartId = cartId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject dataObj = new JsonObject();
        // Values are copied as given; an unset field becomes JSON null, and nothing here rejects
        // an empty cartId.
        dataObj.addProperty("memberId", memberId);
        dataObj.addProperty("memberToken", memberToken);
        dataObj.addProperty("cartId", cartId);
        setReqData(dataObj);
        return super.build();
    }
}
