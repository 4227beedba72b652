/*
 * A serializable cache entry that pairs a raw string with an absolute expiry time in epoch
 * milliseconds. An expiry of 0 means the entry never expires.
 */
package com.bl.sdk.cache;

import java.io.Serializable;
import java.util.Date;

public class BLSCacheBlock implements Serializable {

    private static final long serialVersionUID = 8598435989810128154L;
    protected String raw;
    protected long expire;

    public BLSCacheBlock(String raw, long expire) {
        this.raw = raw;
        // A lifetime in seconds becomes a deadline: 60 at time T gives T + 60000 ms, while 0 stays
        // 0.
        this.expire = expire != 0 ? 1000 * expire + (new Date()).getTime() : 0;
    }

    public String getRaw() {
        return raw;
    }

    public void setRaw(String s) {
        raw = s;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long millseconds) {
        expire = millseconds;
    }

    public boolean isExpire() {
        return expire != 0 && (new Date()).getTime() - expire >= 0;
    }
}
