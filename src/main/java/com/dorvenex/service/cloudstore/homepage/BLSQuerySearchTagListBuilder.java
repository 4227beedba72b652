/*
 * Builds the navigation search-tag query body from an integer tag type and a content string, then
 * delegates to the inherited build().
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQuerySearchTagListBuilder</p>
 * <p>Description: 查询导航搜索关键字列表请求构建类</p>
 */
public class BLSQuerySearchTagListBuilder extends BLSRestfulReqBuilder {

    /**
     * This defaults to 0 when the setter is never called, and build() still sends that 0.
     */
    private int searchTagType;
    private String searchTagContent;

    /**
     * 查询类型
     *
     * @param searchTagType
     * @return
     */
    public BLSQuerySearchTagListBuilder setSearchTagType(int searchTagType) {
        this.searchTagType = searchTagType;
        return this;
    }

    /**
     * 查询关键词
     *
     * @param searchTagContent
     * @return
     */
    public BLSQuerySearchTagListBuilder setSearchTagContent(String searchTagContent) {
        this.searchTagContent = searchTagContent;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        obj.addProperty("searchTagType", searchTagType);
        // Sent unchecked, so a null keyword appears as a JSON null rather than being omitted.
        obj.addProperty("searchTagContent", searchTagContent);

        setReqData(obj);

        return super.build();
    }
}
