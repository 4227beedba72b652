/*
 * Emotion-state model nested inside BLSCloudMemberDetails, holding an id and a display title.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 亮联会员的情感状态模型
 * 
 */
public class BLSCloudMemberEmotion extends BLSBaseModel {

    /** 情感状态ID */
    private String id;
    /** 情感状态名称 */
    private String title;

    /**
     * The response string goes to BLSBaseModel; this constructor sets neither field itself, so id
     * and title stay null until set or mapped.
     */
    public BLSCloudMemberEmotion(String rsp) {
        super(rsp);
    }

    /**
     * 获取情感状态ID
     * 
     * @return
     */
    public String getId() {
        return id;
    }

    /**
     * 设置情感状态ID
     * 
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取情感状态名称
     * 
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置情感状态名称
     * 
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
