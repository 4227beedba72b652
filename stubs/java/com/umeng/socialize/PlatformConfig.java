// Stand-in for Umeng share (com.umeng.socialize, share-core / share-wx / share-board), which no registry serves.
// Keeps the app keys of each share platform.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<String, String[]> CONFIGS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        CONFIGS.put("weixin", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIGS.put("qq", new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        CONFIGS.put("sina", new String[]{appKey, appSecret});
    }
}
