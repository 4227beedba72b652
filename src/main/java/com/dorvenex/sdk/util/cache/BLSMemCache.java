/*
 * Keeps cache entries in an in-memory LRU map and wraps each string in a BLSCacheBlock, so expiry
 * is checked on every read.
 */
package com.dorvenex.sdk.util.cache;

import androidx.collection.LruCache;

/**
 * 代表对内存的缓存操作
 */
public class BLSMemCache implements IBLSCache{
    private static int MAX_CAHCE_SIZE = 10 * 1024 * 1024;//10M
    /**
     * LruCache counts each entry as size 1 unless sizeOf is overridden, so this limit bounds the
     * number of entries.
     */
    private LruCache<String, BLSCacheBlock> mMemoryCache = new LruCache<>(MAX_CAHCE_SIZE);

    public BLSMemCache() {
    }

    @Override
    public synchronized boolean save(String key, String data, long secs) {
        BLSCacheBlock cc = new BLSCacheBlock(data, secs);
        mMemoryCache.put(key, cc);
        return true;
    }

    @Override
    public String raw(String key) {
        BLSCacheBlock cc = cache(key);
        if (null != cc) {
            return cc.raw;
        }
        return null;
    }

    @Override
    public synchronized BLSCacheBlock cache(String key) {
        BLSCacheBlock cc = mMemoryCache.get(key);
        // Expired entries are reported as absent but stay in the map until they are evicted or
        // cleared.
        if (cc != null && !cc.isExpire()) {
            return cc;
        }
        return null;
    }

    @Override
    public void removeAllData() {
        if (null != mMemoryCache) {
            if (mMemoryCache.size() > 0) {
                mMemoryCache.evictAll();
            }
            mMemoryCache = new LruCache<>(MAX_CAHCE_SIZE);
        }
    }
}
