/*
 * Wraps a single promotion identifier in a JSON body under mktPromotionId and hands it to the
 * inherited build().
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询快捷入口详情
 */
public class BLSQueryPromotionDetailsBuilder extends BLSRestfulReqBuilder {

    private String mktPromotionId;//首页推广前台识别码

    public BLSQueryPromotionDetailsBuilder setMktPromotionId(String mktPromotionId) {
        this.mktPromotionId = mktPromotionId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // No null check, so an unset ID still adds the key as a JSON null.
        obj.addProperty("mktPromotionId", mktPromotionId);
        setReqData(obj);

        return super.build();
    }

}
