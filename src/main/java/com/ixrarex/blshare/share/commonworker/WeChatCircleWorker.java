/*
 * Sends the whole ShareData through WeChatHelper.shareWeData with first argument 1 and the CC's
 * Context, then passes each result to BuriedPointerWorker with the same CC. It differs from
 * WeChatFriendsWorker only in that first argument.
 */
package com.ixrarex.blshare.share.commonworker;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.BuriedPointerWorker;
import com.ixrarex.blshare.share.ShareResult;
import com.ixrarex.blshare.workermanager.WeChatHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 微信分享到朋友圈操作
 */
public class WeChatCircleWorker extends AbsCCWorker {

    private WeChatHelper weChatHelper;
    private CC cc;

    public WeChatCircleWorker(WeChatHelper weChatHelper, CC cc) {
        this.weChatHelper = weChatHelper;
        this.cc = cc;
    }

    @Override
    public Observable<ShareResult> doWork(ShareData shareData) {
        // Because of flatMap, tracking runs once per result emitted by the helper, and a helper
        // error skips tracking and propagates.
        return weChatHelper.shareWeData(1, cc.getContext(), shareData)
                .flatMap(new Function<ShareResult, ObservableSource<ShareResult>>() {
                    @Override
                    public ObservableSource<ShareResult> apply(ShareResult shareResult) throws Exception {
                        return BuriedPointerWorker.doWork(cc, shareResult);
                    }
                });
    }
}
