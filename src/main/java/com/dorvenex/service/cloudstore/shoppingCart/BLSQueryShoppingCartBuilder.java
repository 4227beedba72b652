/*
 * Builds a cart query from member id, member token and shop code, each set through a chained
 * setter and written as a JSON property in build().
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryShoppingCartBuilder extends BLSRestfulReqBuilder {



    private String memberId;
    private String memberToken;
    private String shopCode;

    public BLSQueryShoppingCartBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryShoppingCartBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryShoppingCartBuilder setShopCode(String shopCode){
        this.shopCode=shopCode;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("memberId", memberId);
        dataObj.addProperty("memberToken", memberToken);
        // shopCode is sent even when unset, as JSON null; the three properties are the whole
        // payload passed to setReqData before super.build().
        dataObj.addProperty("shopCode", shopCode);
        setReqData(dataObj);
        return super.build();
    }
}
