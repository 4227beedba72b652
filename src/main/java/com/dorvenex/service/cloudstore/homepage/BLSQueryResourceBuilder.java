/*
 * Wraps one page ID in a JSON body under pageId for the store-resource advert query and delegates
 * the rest to the inherited build().
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQueryResourceBuilder</p>
 * <p>Description: 查询店铺资源广告请求构建类</p>
 */
public class BLSQueryResourceBuilder extends BLSRestfulReqBuilder {

    private String pageId;

    public BLSQueryResourceBuilder setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // Sent without a null check, so an unset ID goes in as a JSON null.
        obj.addProperty("pageId", pageId);
        setReqData(obj);

        return super.build();
    }

}
