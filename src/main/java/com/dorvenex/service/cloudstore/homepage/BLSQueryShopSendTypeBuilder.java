/*
 * Puts one shop code into a JSON body under shopCode for the delivery-method query and leaves
 * request creation to the inherited build().
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQueryShopSendTypeBuilder</p>
 * <p>Description: 查询会话店铺配送方式请求构建类</p>
 */
public class BLSQueryShopSendTypeBuilder extends BLSRestfulReqBuilder {

    private String shopCode;

    /**
     * 设置会话店铺码
     *
     * @param shopCode
     * @return
     */
    public BLSQueryShopSendTypeBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // No null check, so an unset code is added as a JSON null.
        obj.addProperty("shopCode", shopCode);
        setReqData(obj);

        return super.build();
    }
}
