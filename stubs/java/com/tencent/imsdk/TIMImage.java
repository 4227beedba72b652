// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// One size of a sent image: its id, size and URL (the sender's file), and getImage to save it to a file.
package com.tencent.imsdk;

import android.net.Uri;

import com.tencent.imsdk.conversation.ProgressInfo;

import java.io.File;
import java.util.UUID;

public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final File source;
    private final int maxSide;
    private final long width;
    private final long height;

    /** maxSide 0 keeps the source's size, otherwise the image is shrunk to fit it. */
    TIMImage(TIMImageType type, File source, int sourceWidth, int sourceHeight, int maxSide) {
        this.type = type;
        this.uuid = UUID.randomUUID().toString().replace("-", "");
        this.source = source;
        float scale = maxSide <= 0 ? 1f : Math.min(1f, maxSide / (float) Math.max(sourceWidth, sourceHeight));
        this.maxSide = scale < 1f ? maxSide : 0;
        this.width = Math.max(1, Math.round(sourceWidth * scale));
        this.height = Math.max(1, Math.round(sourceHeight * scale));
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * A file URI of the sender's own file, whereas the SDK gives a download URL on its server.
     */
    public String getUrl() {
        return Uri.fromFile(source).toString();
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    /** Saves this size of the image to path; progress hears the size, callBack the outcome. */
    public void getImage(String path, TIMValueCallBack<ProgressInfo> progress, TIMCallBack callBack) {
        LocalIMServer.download(source, maxSide == 0 ? 0 : (int) width, maxSide == 0 ? 0 : (int) height, path, progress, callBack);
    }
}
