// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// A voice clip: the sender gives its file and length in seconds; a receiver copies it to a file of its own.
package com.tencent.imsdk;

import com.tencent.imsdk.conversation.ProgressInfo;

import java.io.File;

public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /** Copies the clip to path; progress hears the size, callBack the outcome. */
    public void getSoundToFile(String path, TIMValueCallBack<ProgressInfo> progress, TIMCallBack callBack) {
        LocalIMServer.download(new File(this.path), 0, 0, path, progress, callBack);
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
