/*
 * Builds a channel-resource query body from a member token, content ID, integer type, timestamp
 * and paging values set by chained setters. build() sends contentId and type every time. It
 * includes each of the other fields only when that field passes its own test, then hands the body
 * to the inherited build().
 */
package com.dorvenex.service.cloudstore.homepage;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQueryResourceListBuilder</p>
 * <p>Description: 查询频道资源列表请求构建类</p>
 */
public class BLSQueryResourceListBuilder extends BLSRestfulReqBuilder {

    private String memberToken;
    private String contentId; //频道的Id
    /**
     * This is an int, so it defaults to 0, and build() always sends it, 0 included.
     */
    private int type; //频道的类型
    private String timestamp;
    private int pageNo;
    private int pageSize;

    /**
     * 会员客态鉴权
     *
     * @param memberToken
     * @return
     */
    public BLSQueryResourceListBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    /**
     * 频道的Id
     *
     * @param contentId
     * @return
     */
    public BLSQueryResourceListBuilder setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    /**
     * 频道的类型
     *
     * @param type
     * @return
     */
    public BLSQueryResourceListBuilder setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 时间戳
     *
     * @param timestamp
     * @return
     */
    public BLSQueryResourceListBuilder setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * 页号
     *
     * @param pageNo
     * @return
     */
    public BLSQueryResourceListBuilder setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    /**
     * 页面大小
     *
     * @param pageSize
     * @return
     */
    public BLSQueryResourceListBuilder setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }


    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // TextUtils.isEmpty skips both a null and an empty token.
        if (!TextUtils.isEmpty(memberToken)) {
            obj.addProperty("memberToken", memberToken);
        }
        // contentId is not checked, so an unset ID goes in as a JSON null.
        obj.addProperty("contentId", contentId);
        obj.addProperty("type", type);
        // Only null is checked for timestamp, so an empty string is still sent.
        if (timestamp != null) {
            obj.addProperty("timestamp", timestamp);
        }
        // paging fields are only sent when set to a positive value
        if (pageNo > 0) {
            // Example: the default pageNo of 0 or a negative value leaves the key out entirely,
            // while pageNo 1 sends it.
            obj.addProperty("pageNo", pageNo);
        }
        if (pageSize > 0) {
            obj.addProperty("pageSize", pageSize);
        }
        setReqData(obj);

        return super.build();
    }
}
