/*
 * Names the three followed-item lists MyFollowPageVM can page through: goods, shops or brands.
 */
package com.bl.function.user.follow.vm;

public enum FollowType {
    Goods,
    Shop,
    Brand
}
