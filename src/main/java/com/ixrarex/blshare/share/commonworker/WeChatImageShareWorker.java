/*
 * Passes only the image URL of the share data to WeChatHelper.weChatImageShare with first argument
 * 0 and the Context of the CC, and returns that stream unchanged, with no tracking step
 * afterwards. The circle variant differs only in passing 1.
 */
package com.ixrarex.blshare.share.commonworker;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.ShareResult;
import com.ixrarex.blshare.workermanager.WeChatHelper;

import io.reactivex.Observable;

/**
 * 微信纯图分享到微信好友
 */
public class WeChatImageShareWorker extends AbsCCWorker {

    private final WeChatHelper helper;
    private final CC cc;

    public WeChatImageShareWorker(WeChatHelper helper, CC cc) {
        this.helper = helper;
        this.cc = cc;
    }

    @Override
    public Observable<ShareResult> doWork(final ShareData shareData) {
        return helper.weChatImageShare(0, cc.getContext(), shareData.getImageUrl());
    }
}
