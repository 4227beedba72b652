/*
 * Holds one cached string with an absolute expiry time, so a cache can judge freshness without
 * tracking when the entry was inserted.
 */
package com.dorvenex.sdk.util.cache;

import java.io.Serializable;
import java.util.Date;

/**
 * 表示Cache中的一条数据实体。
 */
public class BLSCacheBlock implements Serializable {
    private static final long serialVersionUID = 8598435989810128154L;
    protected String raw;// 直接存放数据
    protected long expire; // 当前对象的过期时间，到 1970.1.1的毫秒数

    public BLSCacheBlock(String raw, long leftExpire) {
        this.raw = raw;
        // leftExpire is in seconds and 0 means never expire; otherwise e.g. 60 becomes the current
        // time plus 60000 ms.
        expire = leftExpire == 0 ? 0 : (new Date()).getTime() + leftExpire * 1000;
    }

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public boolean isExpire() {
        // 如果为0，表示不过期
        if (expire == 0) {
            return false;
        }

        long time = (new Date()).getTime();
        // Counts as expired once the current time reaches the stored deadline.
        return (time - expire) >= 0;
    }
}
