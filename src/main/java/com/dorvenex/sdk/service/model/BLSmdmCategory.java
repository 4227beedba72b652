package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 主数据三级类目（BLSSpu 的组成部分）
 */
public class BLSmdmCategory extends BLSBaseModel {

    public BLSmdmCategory(String modelName) {
        super(modelName);
    }
}
