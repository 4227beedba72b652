/*
 * Process-wide store of values keyed by int, held in one lazily built singleton over a
 * SparseArray. Every accessor tolerates a null map, and a key counts as present only while its
 * stored value is non-null.
 */
package com.bl.sdk.base;

import android.util.SparseArray;

/**
 * BM的数据中心
 */
public class BLApplicationData {

    /**
     * SDK内部使用的常量
     */
    public interface BLConstantKey {
        int ACTIVITY_CODE = 1;
    }

    private SparseArray mAttributes;

    public static BLApplicationData getInstance() {
        return SingleInstanceHolder.instance;
    }

    /**
     * The holder class delays construction until getInstance first runs, and class loading builds
     * the instance only once.
     */
    private static class SingleInstanceHolder {
        public static final BLApplicationData instance = new BLApplicationData();
    }

    private BLApplicationData() {
        mAttributes = new SparseArray();
    }

    /**
     * 添加值
     *
     * @param key
     * @param attr
     */
    public void putAttribute(int key, Object attr) {
        if (null != mAttributes) {
            mAttributes.put(key, attr);
        }
    }

    /**
     * 移除值
     *
     * @param key
     */
    public void removeAttribute(int key) {
        if (mAttributes != null && hasAttribute(key)) {
            mAttributes.remove(key);
        }
    }


    /**
     * 是否包含某个对象
     *
     * @param key
     * @return
     */
    public boolean hasAttribute(int key) {
        // Storing null under a key therefore reads as absent, and removeAttribute then skips that
        // key.
        return mAttributes != null && mAttributes.get(key) != null;
    }

    /**
     * 获取值
     *
     * @param key
     * @return
     */
    public Object getAttribute(int key) {
        return null != mAttributes ? mAttributes.get(key) : null;
    }

    /**
     * 清理所有数据
     */
    public void clearAllData() {
        if (mAttributes != null) {
            mAttributes.clear();
        }
    }
}
