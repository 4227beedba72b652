/*
 * Puts the member token into a one-key JSON request body and passes it to the inherited builder;
 * an unset token is sent as JSON null.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryAddressListBuilder extends BLSRestfulReqBuilder {

    private String memberToken;  // 会员登录凭证token  非空

    public BLSQueryAddressListBuilder(){}

    public BLSQueryAddressListBuilder setMemberToken(String memberToken){
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken",memberToken);

        setReqData(reqData);
        return super.build();
    }
}
