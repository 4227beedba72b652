package com.dorvenex.sdk.util.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 代表对磁盘的缓存操作：每条数据（BLSCacheBlock）序列化为目录下的一个文件，文件名即 key
 */
public class BLSDiskCache implements IBLSCache {
    private File mCacheDir;

    public BLSDiskCache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    @Override
    public synchronized boolean save(String key, String data, long secs) {
        BLSCacheBlock cc = new BLSCacheBlock(data, secs);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(mCacheDir, key)))) {
            out.writeObject(cc);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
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
        File file = new File(mCacheDir, key);
        if (!file.exists()) {
            return null;
        }
        BLSCacheBlock cc = null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            cc = (BLSCacheBlock) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cc != null && !cc.isExpire()) {
            return cc;
        }
        // 过期或损坏的数据直接删除
        file.delete();
        return null;
    }

    @Override
    public synchronized void removeAllData() {
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
