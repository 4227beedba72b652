// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// App-defined content (the app's JSON) with a description shown as the message's summary.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private String desc = "";

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
