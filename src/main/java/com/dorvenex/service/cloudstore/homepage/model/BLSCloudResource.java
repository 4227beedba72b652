/*
 * Describes one operations resource slot, such as a banner or entry, by its code, type, deployment
 * ID, title, image and target link, plus two int flags for how the link is opened. It implements
 * Serializable so instances can be written out.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.io.Serializable;

/**
 * 运营资源位（广告、入口、横幅等）
 */
public class BLSCloudResource extends BLSBaseModel implements Serializable {

    // 资源编码
    private String code;
    // 资源类型
    private String type;
    // 投放ID
    private String deployId;
    /**
     * Title, image URL and link have only getters, so no method of this class sets them.
     */
    private String title;
    private String imgUrl;
    // 跳转链接
    private String link;
    // 1为打开链接前需要登录
    private int h5NeedLogin;
    // 1为链接需要带上会员token
    private int h5NeedMemberToken;

    public BLSCloudResource(String name) {
        super(name);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeployId() {
        return deployId;
    }

    public void setDeployId(String deployId) {
        this.deployId = deployId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public int getH5NeedLogin() {
        return h5NeedLogin;
    }

    public int getH5NeedMemberToken() {
        return h5NeedMemberToken;
    }
}
