/*
 * Builds a content-query JSON body from values set through chained setters, then hands it to
 * setReqData and returns super.build(); each field has its own rule for being left out.
 */
package com.dorvenex.service.cloudstore.wxapi;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryComponentContentBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private String contentId;
    private int type;
    private String timestamp;
    private int pageNo;
    private int pageSize;

    public BLSQueryComponentContentBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryComponentContentBuilder setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public BLSQueryComponentContentBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public BLSQueryComponentContentBuilder setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public BLSQueryComponentContentBuilder setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public BLSQueryComponentContentBuilder setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public BLSRequest build() {

        // contentId and type are always added: an unset contentId goes in as JSON null through
        // Gson's addProperty, and an unset type goes in as 0, while memberToken is added only when
        // it is non-empty.
        JsonObject jsonObject = new JsonObject();
        //memberToken
        if (!TextUtils.isEmpty(memberToken)) {
            jsonObject.addProperty("memberToken", memberToken);
        }
        //contentId
        jsonObject.addProperty("contentId", contentId);
        //type
        jsonObject.addProperty("type", type);
        //timestamp
        if (timestamp != null) {
            // Unlike memberToken, an empty timestamp string is still sent; only null leaves it
            // out.
            jsonObject.addProperty("timestamp", timestamp);
        }
        // Paging keys need positive values, so the default 0 or any negative number is left out:
        // pageNo 2 with pageSize 0 yields only "pageNo":2.
        if (pageNo > 0) {
            jsonObject.addProperty("pageNo", pageNo);
        }
        if (pageSize > 0) {
            jsonObject.addProperty("pageSize", pageSize);
        }

        setReqData(jsonObject);

        return super.build();
    }
}
