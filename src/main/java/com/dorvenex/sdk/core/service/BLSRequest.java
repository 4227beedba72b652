/*
 * One HTTP request, with method, URL, body, id, content type and sequence number set once by the
 * constructor, plus mutable cancel and ignore-cache flags. getCache looks up a stored response for
 * the request in BLSCacheManager, trying memory before disk.
 */
package com.dorvenex.sdk.core.service;

import com.dorvenex.sdk.util.cache.BLSCacheBlock;
import com.dorvenex.sdk.util.cache.BLSCacheManager;

public class BLSRequest {

    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";

    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    public static final String CONTENT_TYPE_HTML = "text/html";

    private String mMethod;
    private String mUrl;
    private String mData;

    private String mId;
    private String mContentType;
    private int mSequence;

    /**
     * Volatile so a cancel made on one thread is seen by another thread calling isCanceled.
     */
    private volatile boolean mCanceled = false;
    /**
     * Callers read it through isIgnoreCache; getCache does not consult it.
     */
    private boolean ignoreCache = false;

    /**
     * Package-private, so requests are created from inside the service package.
     */
    BLSRequest(String method, String url, String data, String id, String contentType, int seq) {
        mMethod = method;
        mUrl = url;
        mData = data;
        mId = id;
        mContentType = contentType;
        mSequence = seq;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getData() {
        return mData;
    }

    public String getId() {
        return mId;
    }

    public String getContentType() {
        return mContentType;
    }

    public int getSequence() {
        return mSequence;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public boolean isIgnoreCache() {
        return ignoreCache;
    }

    public void setIgnoreCache(boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
    }

    public String getCache() {
        // The id is the cache key when present, with the URL as fallback; the body is passed to
        // the lookup together with the key.
        String key = mId == null ? mUrl : mId;
        // Disk is tried only on a memory miss; null means neither store returned an entry.
        BLSCacheBlock block = BLSCacheManager.getInstance().retrieveData(key, mData, "memory");
        if (block != null)
            return block.getRaw();
        block = BLSCacheManager.getInstance().retrieveData(key, mData, "disk");
        if (block != null)
            return block.getRaw();
        return null;
    }
}
