/*
 * Collects an image and caption for a share and hands them to CSShare.shareImage. Each image
 * setter builds a new UMImage from its own source type and replaces any earlier one, so only the
 * last image setter called takes effect. The raw source fields are stored, but sharing reads only
 * image.
 */
package com.bl.cs.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.media.UMImage;

import java.io.File;

public class ShareImageParams {

    private Activity activity;

    private String description;
    private String imageUrl;
    private Bitmap imageBitmap;
    private int resImageId;
    private byte[] imageBytes;
    private File imageFile;
    private UMImage image;


    public ShareImageParams(Activity activity) {
        this.activity = activity;
    }

    public ShareImageParams setDescription(String description) {
        this.description = description;
        return this;
    }

    public ShareImageParams setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        image = new UMImage(activity, this.imageUrl);
        return this;
    }

    public ShareImageParams setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
        image = new UMImage(activity, this.imageBitmap);
        return this;
    }

    public ShareImageParams setResImageId(int resImageId) {
        this.resImageId = resImageId;
        image = new UMImage(activity, this.resImageId);
        return this;
    }

    public ShareImageParams setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
        image = new UMImage(activity, this.imageBytes);
        return this;
    }

    public ShareImageParams setImageFile(File imageFile) {
        this.imageFile = imageFile;
        image = new UMImage(activity, this.imageFile);
        return this;
    }

    /**
     * This can be called without any image setter. image is then null, so CSShare skips
     * compression but still passes null to the share action.
     */
    public void share(int platform, ShareListener shareListener) {

        CSShare.shareImage(
                activity,
                image,
                description,
                platform,
                shareListener
        );
    }

    /**
     * Passes a null listener, so share events are not reported.
     */
    public void share(int platform) {
        this.share(platform, null);
    }
}
