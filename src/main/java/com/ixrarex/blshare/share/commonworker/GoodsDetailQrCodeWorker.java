/*
 * Delegates QR-code sharing entirely to QrPageWorkerManager, passing the CC captured at
 * construction along with the share data, so the returned stream is whatever that manager
 * produces.
 */
package com.ixrarex.blshare.share.commonworker;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.QrPageWorkerManager;
import com.ixrarex.blshare.share.ShareResult;

import io.reactivex.Observable;

/**
 * Describe: 商品详情二维码分享
 */
public class GoodsDetailQrCodeWorker extends AbsCCWorker {

    private final CC cc;

    public GoodsDetailQrCodeWorker(CC cc) {
        this.cc = cc;
    }

    @Override
    public Observable<ShareResult> doWork(ShareData shareData) {
        return QrPageWorkerManager.doWork(cc, shareData);
    }
}
