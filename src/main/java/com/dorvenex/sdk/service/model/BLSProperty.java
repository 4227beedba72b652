package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 商品基本属性（BLSSpu 的组成部分）
 */
public class BLSProperty extends BLSBaseModel {

    public BLSProperty(String modelName) {
        super(modelName);
    }
}
