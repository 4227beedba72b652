/*
 * Builds a location-based store-list query from latitude and longitude strings, an integer range,
 * a category ID and an optional store group ID. Chained setters fill the fields. build() writes
 * the first four every time but storeGroupId only when it is non-null, then delegates to the
 * inherited build().
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQueryStoreListBuilder</p>
 * <p>Description: 查询店铺列表信息请求构建类</p>
 */
public class BLSQueryStoreListBuilder extends BLSRestfulReqBuilder {

    private String latitude;
    private String longitude;
    /**
     * range is an int, so it defaults to 0 and is sent as 0 if setRange is never called.
     */
    private int range;
    private String categoryId;
    private String storeGroupId;

    /**
     * 纬度
     *
     * @param latitude
     * @return
     */
    public BLSQueryStoreListBuilder setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    /**
     * 经度
     *
     * @param longitude
     * @return
     */
    public BLSQueryStoreListBuilder setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * 定位范围
     *
     * @param range
     * @return
     */
    public BLSQueryStoreListBuilder setRange(int range) {
        this.range = range;
        return this;
    }

    /**
     * 首页Demo分类ID
     *
     * @param categoryId
     * @return
     */
    public BLSQueryStoreListBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    /**
     * 门店分组ID
     *
     * @param storeGroupId
     * @return
     */
    public BLSQueryStoreListBuilder setStoreGroupId(String storeGroupId) {
        this.storeGroupId = storeGroupId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // The coordinates are passed through as the strings given, with no parsing or null check,
        // so an unset one becomes a JSON null.
        obj.addProperty("latitude", latitude);
        obj.addProperty("longitude", longitude);
        obj.addProperty("range", range);
        obj.addProperty("categoryId", categoryId);
        // An empty storeGroupId is still sent, because only null is left out.
        if (this.storeGroupId != null) {
            obj.addProperty("storeGroupId", this.storeGroupId);
        }

        setReqData(obj);

        return super.build();
    }
}
