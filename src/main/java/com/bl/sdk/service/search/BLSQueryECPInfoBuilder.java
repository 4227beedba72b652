/*
 * Builds the e-ordering account lookup request. The two setters fill the account type and member
 * number. build places them in a flat JSON object, stores it via setEncodedParams with request id
 * 244 and delegates to the base build. Any field left unset is sent as JSON null.
 */
package com.bl.sdk.service.search;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.JsonObject;

/**
 * @Description:  获取e订购账户
 */
public class BLSQueryECPInfoBuilder extends BLSRequestBuilder {
    private String accType;//账户类型
    private String memberNo;//会员编号

    public BLSQueryECPInfoBuilder setAccType(String accType) {
        this.accType = accType;
        return this;
    }

    public BLSQueryECPInfoBuilder setMemberNo(String memberNo) {
        this.memberNo = memberNo;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accType", accType);
        jsonObject.addProperty("memberNo", memberNo);

        setEncodedParams(jsonObject);
        setReqId("244");
        return super.build();
    }
}
