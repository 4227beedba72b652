package com.dorvenex.service.cloudstore.commodity.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.io.Serializable;

/**
 * 商品图片
 */
public class BLSCloudPicture extends BLSBaseModel implements Serializable {

    private String picId;
    private String imgUrl;
    private String type;

    public BLSCloudPicture(String name) {
        super(name);
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
