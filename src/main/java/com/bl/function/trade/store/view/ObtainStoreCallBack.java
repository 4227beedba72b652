/*
 * Single-method callback that receives the store parsed from page parameters.
 */
package com.bl.function.trade.store.view;

import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;

/**
 * 从页面参数中解析门店的回调；参数里没有门店时 store 为 null。
 */
public interface ObtainStoreCallBack {
    void obtainStore(BLSCloudStore store);
}
