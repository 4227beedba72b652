/*
 * Renames keys in the wallet request data, then hands the data to the inherited setReqData and
 * returns this so calls can be chained.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 钱包支付类请求的基类（open API）：请求数据中的参数名可按映射表改成服务端使用的名字，
 * 例如 pageSize 改为 countEachPage。
 */
public class BLSWalletReqBuilder extends BLSOpenApiReqBuilder {

    /**
     * 设置请求数据
     *
     * @param data         请求数据
     * @param paramConvert 参数名映射（本地名 → 服务端名），为 null 时不改名
     */
    public BLSWalletReqBuilder setReqData(JsonObject data, Map<String, String> paramConvert) {
        // A null map skips renaming, and data is passed on unchanged.
        if (paramConvert != null) {
            for (Map.Entry<String, String> entry : paramConvert.entrySet()) {
                if (data.has(entry.getKey())) {
                    // Renaming happens in the caller's own JsonObject: the value moves to the
                    // server-side name and overwrites any key already present under that name.
                    // With chained renames such as a→b and b→c, the result depends on the map's
                    // iteration order.
                    JsonElement value = data.remove(entry.getKey());
                    data.add(entry.getValue(), value);
                }
            }
        }
        setReqData(data);
        return this;
    }
}
