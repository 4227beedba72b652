/*
 * Builds a contact search request whose body is one JSON object holding the keyword; setKeyword
 * returns the builder so calls chain before build.
 */
package com.dorvenex.service.cloudstore.search;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询联系人
 */
public class BLSQueryContactListBuilder extends BLSRestfulReqBuilder {

    // 联系人检索关键字
    private String keyword;

    public BLSQueryContactListBuilder() {
    }

    public String getKeyword() {
        return keyword;
    }

    public BLSQueryContactListBuilder setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        // A null keyword is still sent, as a JSON null under the keyword key.
        jsonObject.addProperty("keyword", keyword);

        setReqData(jsonObject);
        return super.build();
    }
}
