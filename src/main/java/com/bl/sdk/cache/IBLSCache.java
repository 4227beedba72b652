/*
 * Contract for a string cache: save with a lifetime in seconds, then read the raw text or the
 * whole block.
 */
package com.bl.sdk.cache;

public interface IBLSCache {
    boolean save(String key, String content, long seconds);

    String raw(String key);

    BLSCacheBlock cache(String key);

    void removeAllData();

}
