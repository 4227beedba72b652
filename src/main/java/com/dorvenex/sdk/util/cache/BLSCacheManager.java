/*
 * Routes cache reads and writes to a memory or disk store chosen by the storage string, under a
 * key hashed from the request id and its data. The memory store exists from construction; the disk
 * store is null until setup, so before that disk reads return null and disk writes return false.
 */
package com.dorvenex.sdk.util.cache;

import android.content.Context;

import com.dorvenex.sdk.util.crypto.MD5Utils;

import java.io.File;

/**
 * 请求结果的缓存管理：内存缓存（BLSMemCache）与磁盘缓存（BLSDiskCache），
 * 以请求 id（或 url）加请求数据为键，按 storage（"memory" / "disk"）选择存储位置，过期的数据不再返回。
 * 磁盘缓存需先调用 setup，缓存目录按版本号区分，版本变化后旧数据不再读取。
 */
public class BLSCacheManager {

    private static final String STORAGE_DISK = "disk";

    private static final String CACHE_DIR = "bls_cache";

    /**
     * volatile keeps the double-checked getInstance from handing out a partly built instance.
     */
    private static volatile BLSCacheManager sInstance;

    private IBLSCache mMemCache = new BLSMemCache();
    private IBLSCache mDiskCache;

    private BLSCacheManager() {
    }

    public static BLSCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (BLSCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new BLSCacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化磁盘缓存
     *
     * @param context 上下文
     * @param version 缓存版本号
     */
    public synchronized void setup(Context context, int version) {
        // E.g. version 3 uses <cacheDir>/bls_cache/3; setup does not remove folders of other
        // versions.
        File dir = new File(new File(context.getCacheDir(), CACHE_DIR), String.valueOf(version));
        mDiskCache = new BLSDiskCache(dir);
    }

    /**
     * 读取缓存
     *
     * @param key     请求 id 或 url
     * @param data    请求数据，可为 null
     * @param storage memory / disk
     * @return 未过期的缓存数据，没有时返回 null
     */
    public BLSCacheBlock retrieveData(String key, String data, String storage) {
        IBLSCache cache = getCache(storage);
        if (cache == null) {
            return null;
        }
        return cache.cache(cacheKey(key, data));
    }

    /**
     * 写入缓存
     *
     * @param key     请求 id 或 url
     * @param data    请求数据，可为 null
     * @param raw     要缓存的原始响应
     * @param storage memory / disk
     * @param expire  有效秒数，0 表示不过期
     */
    public boolean cacheData(String key, String data, String raw, String storage, long expire) {
        IBLSCache cache = getCache(storage);
        // A null response is never stored, and false tells the caller nothing was saved.
        if (cache == null || raw == null) {
            return false;
        }
        return cache.save(cacheKey(key, data), raw, expire);
    }

    private IBLSCache getCache(String storage) {
        // Any storage other than exactly disk, including null or another spelling, falls back to
        // memory.
        if (STORAGE_DISK.equals(storage)) {
            return mDiskCache;
        }
        return mMemCache;
    }

    /**
     * Null data is hashed as an empty string, so ("u", null) and ("u", "") both hash u| and share
     * one entry.
     */
    private String cacheKey(String key, String data) {
        // 同一请求 id 的不同请求数据分别缓存；用摘要作键，也可直接作为磁盘文件名
        return MD5Utils.encrypt(key + "|" + (data == null ? "" : data));
    }
}
