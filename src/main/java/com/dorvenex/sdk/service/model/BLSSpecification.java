package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 商品规格（BLSSpu 的组成部分）
 */
public class BLSSpecification extends BLSBaseModel {

    public BLSSpecification(String modelName) {
        super(modelName);
    }
}
