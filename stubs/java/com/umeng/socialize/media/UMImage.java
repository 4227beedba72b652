// Stand-in for Umeng share (com.umeng.socialize, share-core / share-wx / share-board), which no registry serves.
// An image to share, from a URL, bitmap, drawable resource, bytes or file; compressStyle and compressFormat say
// how it is shrunk for the platform.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    private final Context context;
    private final Object source;

    public UMImage(Context context, String url) {
        this(context, (Object) url);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(context, (Object) bitmap);
    }

    public UMImage(Context context, int resId) {
        this(context, (Object) resId);
    }

    public UMImage(Context context, byte[] bytes) {
        this(context, (Object) bytes);
    }

    public UMImage(Context context, File file) {
        this(context, (Object) file);
    }

    private UMImage(Context context, Object source) {
        this.context = context;
        this.source = source;
    }
}
