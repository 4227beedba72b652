// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// A conversation's unsent draft. Nothing saves drafts in this stand-in (the app never does), so none exists.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMElem;

import java.util.List;

public class TIMMessageDraft {
    private final List<TIMElem> elems;
    private final long timestamp;

    TIMMessageDraft(List<TIMElem> elems, long timestamp) {
        this.elems = elems;
        this.timestamp = timestamp;
    }

    public List<TIMElem> getElems() {
        return elems;
    }

    /** Seconds since 1970. */
    public long getTimestamp() {
        return timestamp;
    }
}
