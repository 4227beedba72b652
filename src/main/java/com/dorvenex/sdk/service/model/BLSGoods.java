/*
 * Goods model with no fields of its own; modelName goes to BLSBaseModel unchanged.
 */
package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 商品（BLSSpu 的组成部分）
 */
public class BLSGoods extends BLSBaseModel {

    public BLSGoods(String modelName) {
        super(modelName);
    }
}
