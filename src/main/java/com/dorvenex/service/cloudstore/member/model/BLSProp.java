/*
 * Prop model that adds nothing beyond passing its string to BLSBaseModel.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 亮联会员拥有的道具
 * 
 */
public class BLSProp extends BLSBaseModel {

    public BLSProp(String rsp) {
        super(rsp);
    }
}
