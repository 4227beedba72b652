/*
 * An IBLSCache held in memory, built on an LruCache of BLSCacheBlock entries. An expired entry
 * reads as null but stays in the LRU.
 */
package com.bl.sdk.cache;

import android.support.v4.util.LruCache;

public class BLSMemCache implements IBLSCache {

    private static int MAX_CAHCE_SIZE = 10 * 1024 * 1024;
    /**
     * LruCache counts each entry as 1 unless sizeOf is overridden, so this limit is 10*1024*1024
     * entries, not bytes.
     */
    private LruCache<String, BLSCacheBlock> mMemoryCache = new LruCache<String, BLSCacheBlock>(MAX_CAHCE_SIZE);

    @Override
    public synchronized boolean save(String key, String content, long seconds) {
        mMemoryCache.put(key, new BLSCacheBlock(content, seconds));
        return true;
    }

    @Override
    public String raw(String key) {
        BLSCacheBlock o = cache(key);
        return o != null ? o.raw : null;
    }

    @Override
    public synchronized BLSCacheBlock cache(String key) {
        BLSCacheBlock blscacheBlock = mMemoryCache.get(key);
        if (blscacheBlock != null && blscacheBlock.isExpire()) {
            blscacheBlock = null;
        }
        return blscacheBlock;
    }

    @Override
    public void removeAllData() {
        if (mMemoryCache != null) {
            if (mMemoryCache.size() > 0) {
                mMemoryCache.evictAll();
            }
            // After the eviction, a new empty cache replaces the old one.
            mMemoryCache = new LruCache<String, BLSCacheBlock>(MAX_CAHCE_SIZE);
        }
    }

}
