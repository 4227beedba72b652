/*
 * Puts one page ID into a JSON request body under pageId, then delegates to the inherited build().
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQueryPropagandaBuilder</p>
 * <p>Description: 查询宣传信息请求构建类</p>
 */
public class BLSQueryPropagandaBuilder extends BLSRestfulReqBuilder {

    private String pageId;

    public BLSQueryPropagandaBuilder setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // No null check, so an unset pageId is added as a JSON null.
        obj.addProperty("pageId", pageId);
        setReqData(obj);

        return super.build();
    }

}
