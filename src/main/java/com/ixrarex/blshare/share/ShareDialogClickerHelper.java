/*
 * Sends a share-dialog action code to the worker registered for it in a SparseArray and returns
 * that worker's Observable. Cancel always gets a worker: the registered one or, if none is
 * registered, a new CancelWorker. Any other code with no registered worker gets an empty
 * Observable, which completes without emitting anything.
 */
package com.ixrarex.blshare.share;

import android.util.SparseArray;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.commonworker.AbsCCWorker;
import com.ixrarex.blshare.share.commonworker.CancelWorker;

import io.reactivex.Observable;

public class ShareDialogClickerHelper {

    public static Observable<ShareResult> doWork(int action, SparseArray<AbsCCWorker> workMap, ShareData shareData) {
        if (action == ShareResult.EventType.CANCEL) {
            AbsCCWorker worker = workMap.get(ShareResult.EventType.CANCEL);
            if (worker == null) {
                CancelWorker cancelWorker = new CancelWorker();
                return cancelWorker.doWork(shareData);
            }
            return worker.doWork(shareData);
        }
        AbsCCWorker worker = workMap.get(action);
        return worker != null ? worker.doWork(shareData) : Observable.<ShareResult>empty();
    }

}
