/*
 * Live gift model. Only combo has a setter, so a parser can turn the numeric isCombo flag into
 * this boolean, while id, title and imgUrl are read-only to other classes; combo defaults to
 * false.
 */
package com.dorvenex.service.cloudstore.livevideo.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 直播礼物
 */
public class BLSLiveGift extends BLSBaseModel {

    private String id;
    private String title;
    private String imgUrl;
    // 是否可连击，响应里isCombo为1
    private boolean combo;

    public BLSLiveGift(String name) {
        super(name);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }
}
