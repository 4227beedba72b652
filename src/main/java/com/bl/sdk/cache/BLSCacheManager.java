/*
 * A process-wide singleton. retrieveData and cacheData build the same key from url and data and
 * delegate to BLSMemCache; the context and storage arguments are not used.
 */
package com.bl.sdk.cache;

import android.content.Context;

/**
 * 请求结果的缓存：以 url 加请求数据为键，存在内存缓存（BLSMemCache）里，过期的不再返回。
 * storage 指定的存储位置只有内存一种，disk 也存在内存里。
 */
public class BLSCacheManager {

    private static final BLSCacheManager sInstance = new BLSCacheManager();

    private final IBLSCache mMemCache = new BLSMemCache();
    private int mVersion;

    private BLSCacheManager() {
    }

    public static BLSCacheManager getInstance() {
        return sInstance;
    }

    /**
     * @param version 缓存版本号，版本变化后先前的数据不再读取
     */
    public synchronized void setup(Context context, int version) {
        // mVersion starts at 0. For example, setup with 3 clears and stores 3, a later setup with
        // 3 keeps the entries, and 4 clears again.
        if (version != mVersion) {
            mMemCache.removeAllData();
            mVersion = version;
        }
    }

    /**
     * @return 未过期的缓存，没有时为 null
     */
    public BLSCacheBlock retrieveData(String key, String data, String storage) {
        return mMemCache.cache(cacheKey(key, data));
    }

    /**
     * @param expire 有效秒数，0 表示不过期
     */
    public boolean cacheData(String key, String data, String raw, String storage, long expire) {
        // A null body is never stored, and false tells the caller so.
        if (raw == null) {
            return false;
        }
        return mMemCache.save(cacheKey(key, data), raw, expire);
    }

    private String cacheKey(String key, String data) {
        // Null data and empty data give the same key; for example, "/a" with either becomes "/a|".
        return key + "|" + (data == null ? "" : data);
    }
}
