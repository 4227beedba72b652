/*
 * Emits, on each subscription, one ShareResult carrying fixed action and result codes, then
 * completes. The ShareData argument is never read, so any value, including null, is accepted.
 */
package com.ixrarex.blshare.share.commonworker;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.ShareResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CancelWorker extends AbsCCWorker {

    @Override
    public Observable<ShareResult> doWork(final ShareData shareData) {
        return Observable.create(new ObservableOnSubscribe<ShareResult>() {
            @Override
            public void subscribe(ObservableEmitter<ShareResult> e) throws Exception {
                ShareResult shareResult = new ShareResult();
                // These constants are the only output, and unlike the tracking workers, no
                // BuriedPointerWorker step follows.
                shareResult.action = 6;
                shareResult.shareResultCode = 3;
                e.onNext(shareResult);
                e.onComplete();
            }
        });
    }
}
