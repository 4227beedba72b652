/*
 * Builds an advert-resource query that can name a page ID, a shop code, a store code and a store
 * type, each set by its own chained setter. build() includes each field only when it is non-null.
 * The body therefore holds only the keys that were set, and it is an empty object when none were.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQueryStoreShopResourceBuilder</p>
 * <p>Description: 查询店铺和门店广告资源请求构建类</p>
 */
public class BLSQueryStoreShopResourceBuilder extends BLSRestfulReqBuilder {

    private String pageId; //基础广告资源的页面ID
    private String shopCode; //店铺码
    private String storeCode; //门店目录码
    private String storeType; //门店码类型

    /**
     * 基础广告资源的页面ID
     *
     * @param pageId
     * @return
     */
    public BLSQueryStoreShopResourceBuilder setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    /**
     * 门店目录码
     *
     * @param storeCode
     * @return
     */
    public BLSQueryStoreShopResourceBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    /**
     * 店铺码
     *
     * @param shopCode
     * @return
     */
    public BLSQueryStoreShopResourceBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    /**
     * 门店码类型
     *
     * @param storeType
     * @return
     */
    public BLSQueryStoreShopResourceBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // Each of the four checks is independent, and an empty string passes the null test and is
        // still sent.
        if (pageId != null) {
            obj.addProperty("pageId", pageId);
        }

        if (shopCode != null) {
            obj.addProperty("shopCode", shopCode);
        }

        if (storeCode != null) {
            obj.addProperty("storeCode", storeCode);
        }

        if (storeType != null) {
            obj.addProperty("storeType", storeType);
        }

        // Example: setting only shopCode and storeType yields a body with just those two keys.
        setReqData(obj);

        return super.build();
    }
}
