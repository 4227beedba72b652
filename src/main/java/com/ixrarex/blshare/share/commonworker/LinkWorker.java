/*
 * Copies the share's link URL to the system clipboard when subscribed, then emits a single
 * ShareResult with fixed action and result codes and completes.
 */
package com.ixrarex.blshare.share.commonworker;

import android.content.ClipboardManager;
import android.content.Context;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.ShareResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 获取链接地址
 */
public class LinkWorker extends AbsCCWorker {

    private final Context context;

    public LinkWorker(Context context) {
        this.context = context;
    }

    @Override
    public Observable<ShareResult> doWork(final ShareData shareData) {
        return Observable.create(new ObservableOnSubscribe<ShareResult>() {
            @Override
            public void subscribe(ObservableEmitter<ShareResult> e) throws Exception {
                //获取系统剪贴板
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // An empty link still overwrites the clipboard. A null shareData throws inside
                // subscribe, which Observable.create turns into onError, so no result is emitted.
                clipboard.setText(shareData.getLinkUrl());

                ShareResult shareResult = new ShareResult();
                shareResult.action = 3;
                shareResult.shareResultCode = 1;
                e.onNext(shareResult);
                e.onComplete();
            }
        });
    }
}
