/*
 * Holds one level icon URL for a member level. The response string goes to BLSBaseModel, and the
 * URL is read and written through a plain getter and setter.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 亮联用户成员等级模型
 * 
 */
public class BLSCloudMemberLevelList extends BLSBaseModel {

    /** 等级图标url地址 */
    private String levelImgUrl;

    public BLSCloudMemberLevelList(String rsp) {
        super(rsp);
    }

    /**
     * 获取等级图标url地址
     * 
     * @return
     */
    public String getLevelImgUrl() {
        return levelImgUrl;
    }

    /**
     * 设置等级图标url地址
     * 
     * @param levelImgUrl
     */
    public void setLevelImgUrl(String levelImgUrl) {
        this.levelImgUrl = levelImgUrl;
    }

}
