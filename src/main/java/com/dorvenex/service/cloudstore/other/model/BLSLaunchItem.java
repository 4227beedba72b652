/*
 * Holds one launch entry's image URL, hint, jump URL and two picture description strings behind
 * plain getters and setters; BLSLauncher keeps a list of these items and reads their image URLs
 * through getImgUrl.
 */
package com.dorvenex.service.cloudstore.other.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSLaunchItem extends BLSBaseModel {
    private String imgUrl;
    private String hint;
    private String jumpUrl;
    private String picDesc1;
    private String picDesc2;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPicDesc1() {
        return picDesc1;
    }

    public void setPicDesc1(String picDesc1) {
        this.picDesc1 = picDesc1;
    }

    public String getPicDesc2() {
        return picDesc2;
    }

    public void setPicDesc2(String picDesc2) {
        this.picDesc2 = picDesc2;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * The JSON string goes straight to the BLSBaseModel constructor; this constructor assigns no
     * field itself.
     */
    public BLSLaunchItem(String json) {
        super(json);
    }
}
