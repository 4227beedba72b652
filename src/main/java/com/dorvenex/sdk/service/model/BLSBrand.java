/*
 * Brand model with no fields of its own; modelName goes to BLSBaseModel unchanged.
 */
package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 品牌（BLSSpu 的组成部分）
 */
public class BLSBrand extends BLSBaseModel {

    public BLSBrand(String modelName) {
        super(modelName);
    }
}
