/*
 * Sends the premium flag as the only key of a JSON request body through the inherited builder;
 * because the field is a primitive int, an unset flag goes out as 0.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryFreightDescBuilder extends BLSRestfulReqBuilder {

   private int premiumFlag; //是否增值 1:增值，0:否 非空

    public BLSQueryFreightDescBuilder() {}

    public BLSQueryFreightDescBuilder setPremiumFlag(int premiumFlag){
        this.premiumFlag = premiumFlag;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("premiumFlag", premiumFlag);

        setReqData(reqData);
        return super.build();
    }
}
