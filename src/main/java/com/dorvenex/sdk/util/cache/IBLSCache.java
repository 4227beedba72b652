/*
 * Defines a string cache keyed by name, with a per-entry lifetime in seconds.
 */
package com.dorvenex.sdk.util.cache;

/**
 * 代表通用的数据缓存操作
 */
public interface IBLSCache {
    boolean save(String key, String data, long secs);

    BLSCacheBlock cache(String key);

    String raw(String key);

    void removeAllData();
}
