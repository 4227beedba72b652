/*
 * Shares only the image URL from the share data through WeChatHelper.weChatImageShare, using the
 * Context of the CC given at construction. It mirrors WeChatImageShareWorker except for the first
 * argument, which is 1 here and 0 there, and it adds no tracking step.
 */
package com.ixrarex.blshare.share.commonworker;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.ShareResult;
import com.ixrarex.blshare.workermanager.WeChatHelper;

import io.reactivex.Observable;

/**
 * 微信纯图分享到朋友圈
 */
public class WeChatCircleImageShareWorker extends AbsCCWorker {

    private final WeChatHelper helper;
    private final CC cc;

    public WeChatCircleImageShareWorker(WeChatHelper helper, CC cc) {
        this.helper = helper;
        this.cc = cc;
    }

    @Override
    public Observable<ShareResult> doWork(final ShareData shareData) {
        return helper.weChatImageShare(1, cc.getContext(), shareData.getImageUrl());
    }
}
