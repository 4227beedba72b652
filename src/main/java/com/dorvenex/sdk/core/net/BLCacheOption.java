/*
 * Holds one request's cache settings: the constructor copies cache, storage and expire from the
 * trait once, and the setters change only this option, never the trait.
 */
package com.dorvenex.sdk.core.net;

/**
 * 一个请求的缓存设置，取自请求配置行（BLRequestTrait）：是否缓存、存储位置（memory / disk）、
 * 过期秒数（0 表示不过期）；ignore 为 true 时本次请求不读缓存。
 */
public class BLCacheOption {

    private boolean cache;
    private String storage;
    private long expire;
    /**
     * Not copied from the trait, so it starts false for every new option and only setIgnore turns
     * it on.
     */
    private boolean ignore = false;

    public BLCacheOption(BLRequestTrait trait) {
        cache = trait.isCache();
        storage = trait.getStorage();
        expire = trait.getExpire();
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }
}
