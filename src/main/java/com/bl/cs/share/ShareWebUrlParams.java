/*
 * Builds a web-page share and passes it to CSShare.shareWebUrl. Title, url and description are
 * plain fields. Each image setter creates a UMImage from its source and overwrites the previous
 * one, so the last image setter called supplies the thumbnail.
 */
package com.bl.cs.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class ShareWebUrlParams {

    private Activity activity;

    private String title;
    private String url;
    private String description;
    private String imageUrl;
    private Bitmap imageBitmap;
    private int resImageId;
    private byte[] imageBytes;
    private File imageFile;
    private UMImage image;


    public ShareWebUrlParams(Activity activity) {
        this.activity = activity;
    }

    public ShareWebUrlParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareWebUrlParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareWebUrlParams setDescription(String description) {
        this.description = description;
        return this;
    }

    public ShareWebUrlParams setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        image = new UMImage(activity, this.imageUrl);
        return this;
    }

    public ShareWebUrlParams setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
        image = new UMImage(activity, this.imageBitmap);
        return this;
    }

    public ShareWebUrlParams setResImageId(int resImageId) {
        this.resImageId = resImageId;
        image = new UMImage(activity, this.resImageId);
        return this;
    }

    public ShareWebUrlParams setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
        image = new UMImage(activity, this.imageBytes);
        return this;
    }

    public ShareWebUrlParams setImageFile(File imageFile) {
        this.imageFile = imageFile;
        image = new UMImage(activity, this.imageFile);
        return this;
    }

    public void share(int platform, ShareListener shareListener) {
        // The UMWeb is assembled only here, at share time, so the setters may be called in any
        // order beforehand. Title, description and thumbnail are passed as null when their setters
        // were never called.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(image);
        CSShare.shareWebUrl(
                activity,
                web,
                platform,
                shareListener
        );
    }

    /**
     * Shares to the given platform with no listener, so no events are reported.
     */
    public void share(int platform) {
        this.share(platform, null);
    }
}
