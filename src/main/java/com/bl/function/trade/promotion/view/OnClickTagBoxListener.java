/*
 * Receives a tapped search tag plus the store code and type, which TagBox passes as empty strings
 * when it has no shop.
 */
package com.bl.function.trade.promotion.view;

import com.dorvenex.service.cloudstore.homepage.model.BLSSearchTag;

/**
 * 标签点击回调
 */
public interface OnClickTagBoxListener {
    void clickTag(BLSSearchTag searchTag, String toShopCode, String toShopStoreType);
}
