// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// An image: the sender gives its file (level 0 sends the original, 1 a compressed one); once sent it offers
// the original, a large image and a thumbnail (getImageList).
package com.tencent.imsdk;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMImageElem extends TIMElem {

    /** Longest side of the large image and of a compressed original. */
    private static final int LARGE_SIDE = 720;
    /** Longest side of the thumbnail. */
    private static final int THUMB_SIDE = 198;

    private String path = "";
    private int level = 1;
    private List<TIMImage> images = Collections.emptyList();

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** Empty until the message is sent. */
    public List<TIMImage> getImageList() {
        return images;
    }

    /** The "upload" on send: false when the file is no image. */
    boolean prepareImages() {
        if (!images.isEmpty()) {
            return true;
        }
        File file = new File(path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (!file.isFile() || bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        List<TIMImage> list = new ArrayList<>(3);
        list.add(new TIMImage(TIMImageType.Original, file, bounds.outWidth, bounds.outHeight, level == 0 ? 0 : LARGE_SIDE));
        list.add(new TIMImage(TIMImageType.Large, file, bounds.outWidth, bounds.outHeight, LARGE_SIDE));
        list.add(new TIMImage(TIMImageType.Thumb, file, bounds.outWidth, bounds.outHeight, THUMB_SIDE));
        images = Collections.unmodifiableList(list);
        return true;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
