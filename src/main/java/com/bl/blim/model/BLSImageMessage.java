/*
 * Wraps an image chat message whose first element is a TIMImageElem, created from a received
 * TIMMessage or from a local file path. getImage scans that element's image list by type or uuid,
 * and the thumbnail, URL and size helpers build on it. A locally created message keeps its path in
 * localPath, so getThumbUrl can serve the file before any server copy is listed, and setLocalSize
 * supplies dimensions when no thumbnail exists. Thumbnails are decoded from disk, downsampled
 * while still sending and rotated to match the EXIF orientation.
 */
package com.bl.blim.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import java.io.File;
import java.io.IOException;

public class BLSImageMessage extends BLSBaseMessage {
    /**
     * Height and width recorded for a local image; getImageSize falls back to it when no thumbnail
     * is listed.
     */
    private JsonObject localSize;
    private float scale = 1;
    private String localPath;

    public BLSImageMessage(TIMMessage message) {
        this.message = message;
    }

    public BLSImageMessage(String path, boolean isOriginal){
        super();
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        // Level 0 when isOriginal is true, else 1; the path-only constructor always gets 1.
        elem.setLevel(isOriginal ? 0 : 1);
        message.addElement(elem);
        localPath = path;
    }

    public BLSImageMessage(String path) {
        this(path, false);
    }

    /**
     * Decodes the file named dir + '/' + thumbnail uuid; null when dir is null or no thumbnail is
     * listed.
     */
    public Bitmap getThumbByDir(String dir) {
        if (dir != null && getImage(TIMImageType.Thumb) != null) {
            return getThumbByFileName(dir + '/' + getImage(TIMImageType.Thumb).getUuid());
        } else {
            return null;
        }
    }

    public String getPath(){
        return ((TIMImageElem) message.getElement(0)).getPath();
    }

    /**
     * Returns null when the file is missing, cannot be decoded, or its EXIF data cannot be read.
     */
    public Bitmap getThumbByFileName(String path) {
        if (!new File(path).exists()) {
            return null;
        }
        try {
            Bitmap bitmap;
            Matrix matrix = new Matrix();
            // Only messages still in the Sending state are downsampled; sent or received images
            // decode at full resolution.
            if (message.status() == TIMMessageStatus.Sending) {
                // downsample so the shorter side ends up around 198px
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int minSideLength = Math.min(options.outHeight, options.outWidth);
                // Integer division: a 1000x800 photo gives 800 / 198 = 4 and decodes at about
                // 250x200, while a side under 198 gives 0, which BitmapFactory treats as 1.
                options.inSampleSize = minSideLength / 198;
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(path, options);
            } else {
                bitmap = BitmapFactory.decodeFile(path);
            }
            // decodeFile yields null for unreadable or non-image files, so there is nothing to
            // rotate.
            if (bitmap == null) {
                return null;
            }
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag counts as normal and leaves the matrix as identity; only the 90, 180
            // and 270 rotations change it, while flip orientations are ignored.
            int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (rotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
                default:
                    break;
            }
            int width, height;
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            // Copies the whole bitmap through the matrix with filtering; for 90 or 270 the width
            // and height come out swapped.
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns the first entry of the requested type in element 0's image list, or null; the cast
     * requires element 0 to be a TIMImageElem.
     */
    public TIMImage getImage(TIMImageType type) {
        TIMImageElem elem = (TIMImageElem) message.getElement(0);
        for (TIMImage image : elem.getImageList()) {
            if (image.getType() == type) {
                return image;
            }
        }
        return null;
    }

    public TIMImage getImage(String uuid) {
        TIMImageElem elem = (TIMImageElem) message.getElement(0);
        for (TIMImage image : elem.getImageList()) {
            if (image.getUuid().equals(uuid)) {
                return image;
            }
        }
        return null;
    }

    public String getImageUUID(TIMImageType type) {
        TIMImage image = getImage(type);
        if (image == null) {
            return null;
        } else {
            return image.getUuid();
        }
    }

    /**
     * Rounds to the nearest pixel: with scale 2, 10.3 dip gives (int)(20.6 + 0.5) = 21.
     */
    private int dip2px(float dipValue) {
        return (int) (dipValue * scale + 0.5f);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getThumbUrl(){
        if (!TextUtils.isEmpty(localPath)){
            return "file://" + localPath;
        }
        TIMImage thumb = getImage(TIMImageType.Thumb);
        return thumb == null ? "" : thumb.getUrl();
    }

    /**
     * Thumbnail dimensions take priority; without a thumbnail it returns localSize, which stays
     * null until setLocalSize is called.
     */
    public JsonObject getImageSize(){
        JsonObject result = new JsonObject();
        TIMImage image = getImage(TIMImageType.Thumb);
        if (image != null){
            result.addProperty("height", image.getHeight());
            result.addProperty("width", image.getWidth());
        }else{
            return localSize;
        }
        return result;
    }

    /**
     * Only the first call stores dimensions; later calls leave the earlier values in place.
     */
    public void setLocalSize(long height, long width){
        if (localSize == null){
            localSize = new JsonObject();
            localSize.addProperty("height", height);
            localSize.addProperty("width", width);
        }
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
