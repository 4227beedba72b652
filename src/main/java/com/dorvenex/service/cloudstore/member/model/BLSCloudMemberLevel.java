/*
 * Member-level list entry holding a level id and its description, built from a string handed to
 * BLSBaseModel.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 亮联用户等级列表中的一项
 * 
 */
public class BLSCloudMemberLevel extends BLSBaseModel {

    /** 等级ID */
    private String levelId;
    /** 等级说明 */
    private String levelString;

    public BLSCloudMemberLevel(String rsp) {
        super(rsp);
    }
}
