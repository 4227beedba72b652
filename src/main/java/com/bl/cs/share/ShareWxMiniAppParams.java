/*
 * Builds a mini program share and passes it to CSShare.shareWxMiniApp, which fills in the mini
 * program id from CSShare's static field and always targets WEIXIN. compatUrl becomes the UMMin's
 * URL and pagePath its page path. Each image setter replaces image, so the last one called
 * supplies the thumbnail. Nothing is built until share, so the setters can run in any order.
 */
package com.bl.cs.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.File;

public class ShareWxMiniAppParams {

    private Activity activity;

    private String title;
    private String pagePath;
    private String compatUrl;
    private String description;

    private String imageUrl;
    private Bitmap imageBitmap;
    private int resImageId;
    private byte[] imageBytes;
    private File imageFile;
    private UMImage image;


    public ShareWxMiniAppParams(Activity activity) {
        this.activity = activity;
    }

    public ShareWxMiniAppParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareWxMiniAppParams setPagePath(String pagePath) {
        this.pagePath = pagePath;
        return this;
    }

    public ShareWxMiniAppParams setCompatUrl(String compatUrl) {
        this.compatUrl = compatUrl;
        return this;
    }

    public ShareWxMiniAppParams setDescription(String description) {
        this.description = description;
        return this;
    }

    public ShareWxMiniAppParams setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        image = new UMImage(activity, this.imageUrl);
        return this;
    }

    public ShareWxMiniAppParams setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
        image = new UMImage(activity, this.imageBitmap);
        return this;
    }

    public ShareWxMiniAppParams setResImageId(int resImageId) {
        this.resImageId = resImageId;
        image = new UMImage(activity, this.resImageId);
        return this;
    }

    public ShareWxMiniAppParams setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
        image = new UMImage(activity, this.imageBytes);
        return this;
    }

    public ShareWxMiniAppParams setImageFile(File imageFile) {
        this.imageFile = imageFile;
        image = new UMImage(activity, this.imageFile);
        return this;
    }

    public void share(ShareListener shareListener) {
        // compatUrl is the constructor argument and pagePath is set separately through setPath;
        // neither is checked for null here.
        UMMin umMin = new UMMin(compatUrl);
        umMin.setThumb(image);
        umMin.setTitle(title);
        umMin.setDescription(description);
        umMin.setPath(pagePath);

        CSShare.shareWxMiniApp(
                activity,
                umMin,
                shareListener
        );
    }

    /**
     * Shares with no listener, so CSShare forwards no callbacks.
     */
    public void share() {
        this.share(null);
    }
}
