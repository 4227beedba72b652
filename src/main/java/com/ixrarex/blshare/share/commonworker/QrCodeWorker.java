/*
 * Shows a QR-code dialog for the share's link URL, marks the result as successful, then passes
 * that result through BuriedPointerWorker together with the CC. The dialog is shown inside
 * subscribe, so nothing appears until the stream is subscribed. The result is emitted right after
 * show() returns, not after the user closes the dialog.
 */
package com.ixrarex.blshare.share.commonworker;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.BuriedPointerWorker;
import com.ixrarex.blshare.share.ShareResult;
import com.ixrarex.blshare.view.ShareQRCodeDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Describe: 通用二维码分享
 */
public class QrCodeWorker extends AbsCCWorker {

    private CC cc;

    public QrCodeWorker(CC cc) {
        this.cc = cc;
    }

    @Override
    public Observable<ShareResult> doWork(final ShareData shareData) {
        return Observable.create(new ObservableOnSubscribe<ShareResult>() {
            @Override
            public void subscribe(ObservableEmitter<ShareResult> e) throws Exception {
                ShareResult shareResult = new ShareResult();
                shareResult.action = 3;
                // The success state comes from success() rather than from a literal code as in
                // LinkWorker.
                shareResult.success();
                new ShareQRCodeDialog(cc.getContext(), shareData.getLinkUrl()).show();
                e.onNext(shareResult);
            }
        })
                .flatMap(new Function<ShareResult, ObservableSource<ShareResult>>() {
                    @Override
                    public ObservableSource<ShareResult> apply(ShareResult shareResult) throws Exception {
                        return BuriedPointerWorker.doWork(cc, shareResult);
                    }
                });
    }
}
