// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// An emoticon, carried as bytes (UTF-8 text of its name for the app).
package com.tencent.imsdk;

/**
 * Carries only data, whereas the SDK's class also has an index (setIndex, getIndex).
 */
public class TIMFaceElem extends TIMElem {
    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Face;
    }
}
