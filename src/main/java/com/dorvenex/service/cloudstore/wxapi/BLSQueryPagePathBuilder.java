/*
 * Builds a RESTful request for a page's path in the mini program. The setters store pageId and
 * query and return this for chaining, and build() turns them into the request data before
 * delegating to BLSRestfulReqBuilder.build, so every setter must run before build().
 */
package com.dorvenex.service.cloudstore.wxapi;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 查询页面在微信小程序中的路径（4004）：pageId 为页面标识，query 为页面参数，
 * 以 JSON 对象的形式放在 "query" 下。
 */
public class BLSQueryPagePathBuilder extends BLSRestfulReqBuilder {
    private String pageId;
    private Map<String, String> query;

    public BLSQueryPagePathBuilder setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public BLSQueryPagePathBuilder setQuery(Map<String, String> query) {
        this.query = query;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        //pageId
        if (!TextUtils.isEmpty(pageId)) {
            // A null or empty pageId leaves the key out.
            jsonObject.addProperty("pageId", pageId);
        }
        //query
        if (query != null) {
            // Rebuilt from the current map on every build; an empty map still sends "query": {},
            // while a null map sends no key at all.
            JsonObject queryObject = new JsonObject();
            for (Map.Entry<String, String> entry : query.entrySet()) {
                queryObject.addProperty(entry.getKey(), entry.getValue());
            }
            jsonObject.add("query", queryObject);
        }

        // Must come before super.build so that the built request carries this data.
        setReqData(jsonObject);

        return super.build();
    }
}
