/*
 * Banner data holder whose getBannerUrl returns the image field, so setImage controls what
 * FrescoSimpleImageManager loads, while linkUrl is kept as the click target.
 */
package com.bl.toolkit;

/**
 * 轮播图的数据：图片地址和点击跳转的链接
 */
public class SimpleBannerModel {

    private String image;
    private String linkUrl;

    public SimpleBannerModel() {
    }

    public SimpleBannerModel(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * 轮播显示的图片地址
     */
    public String getBannerUrl() {
        return image;
    }
}
