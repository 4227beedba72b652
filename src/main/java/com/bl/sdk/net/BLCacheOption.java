/*
 * Copies the three cache settings from the trait once, at construction, so later changes to the
 * trait don't reach it. ignore is the only mutable field and starts false.
 */
package com.bl.sdk.net;

/**
 * 一个请求的缓存设置，取自请求配置行（BLRequestTrait）：是否缓存、存储位置、过期秒数（0 不过期）；
 * ignore 为 true 时本次请求不读缓存。
 */
public class BLCacheOption {
    private boolean cache;
    private String storage;
    private long expire;
    private boolean ignore = false;

    public BLCacheOption(BLRequestTrait trait) {
        cache = trait.isCache();
        storage = trait.getStorage();
        expire = trait.getExpire();
    }

    public boolean isCache() {
        return cache;
    }

    public String getStorage() {
        return storage;
    }

    public long getExpire() {
        return expire;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }
}
