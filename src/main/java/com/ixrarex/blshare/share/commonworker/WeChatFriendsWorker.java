/*
 * Sends the whole ShareData through WeChatHelper.shareWeData with first argument 0 and the Context
 * of the CC, then hands each result to BuriedPointerWorker with that same CC.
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
 * 微信分享到微信好友
 */
public class WeChatFriendsWorker extends AbsCCWorker {

    private WeChatHelper helper;
    private CC cc;

    public WeChatFriendsWorker(WeChatHelper helper, CC cc) {
        this.helper = helper;
        this.cc = cc;
    }

    @Override
    public Observable<ShareResult> doWork(ShareData shareData) {
        // The returned stream is the tracking stream chained by flatMap, so an error from the
        // helper ends it before tracking runs. The first argument, 0, is the only thing that sets
        // this apart from WeChatCircleWorker.
        return helper.shareWeData(0, cc.getContext(), shareData)
                .flatMap(new Function<ShareResult, ObservableSource<ShareResult>>() {
                    @Override
                    public ObservableSource<ShareResult> apply(ShareResult shareResult) throws Exception {
                        return BuriedPointerWorker.doWork(cc, shareResult);
                    }
                });
    }
}
