/*
 * Keeps one process-wide instance that caches a FollowVMV2 per id, in three separate maps for
 * goods, shops and brands, and creates an entry on first request. Repeated lookups of the same id
 * and kind return the same object, so all callers asking for that item share it.
 */
package com.bl.toolkit;

import com.bl.function.user.follow.vm.FollowType;
import com.bl.function.user.follow.vm.FollowVMV2;

import java.util.HashMap;
import java.util.Map;

public class FollowVMManager {

    private static FollowVMManager instance;
    private Map<String,FollowVMV2> goodsFollowVMV2s = new HashMap<>();
    private Map<String,FollowVMV2> shopFollowVMV2s = new HashMap<>();
    private Map<String,FollowVMV2> brandFollowVMV2s = new HashMap<>();

    private FollowVMManager() {

    }

    /**
     * The second null check inside the lock keeps a thread that waited on the lock from creating
     * another instance.
     */
    public static FollowVMManager getInstance() {
        if (instance == null) {
            synchronized (FollowVMManager.class) {
                if (instance == null) {
                    instance = new FollowVMManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each kind has its own map, so one id used for a shop and for a brand yields two different
     * objects; entries are never removed.
     */
    public FollowVMV2 getShopFollowVMV2(String id) {
        if (shopFollowVMV2s.containsKey(id)){
            return shopFollowVMV2s.get(id);
        }
        FollowVMV2 followVMV2 = new FollowVMV2(id, FollowType.Shop);
        shopFollowVMV2s.put(id, followVMV2);
         return followVMV2;
    }

    public FollowVMV2 getCommodityFollowVMV2(String id) {
        if (goodsFollowVMV2s.containsKey(id)){
            return goodsFollowVMV2s.get(id);
        }
        FollowVMV2 followVMV2 = new FollowVMV2(id, FollowType.Goods);
        goodsFollowVMV2s.put(id, followVMV2);
        return followVMV2;
    }

    public FollowVMV2 getBrandFollowVMV2(String id) {
        if (brandFollowVMV2s.containsKey(id)){
            return brandFollowVMV2s.get(id);
        }
        FollowVMV2 followVMV2 = new FollowVMV2(id, FollowType.Brand);
        brandFollowVMV2s.put(id, followVMV2);
        return followVMV2;
    }
}
