/*
 * Runs the trade-in share flow. OldTakeNewUIMaker emits the dialog settings, and a ShareDialog is
 * built from them and waited on for a click id. doWork then fetches the share content through
 * OldTakeNewMarketWorker. It passes the id, the CommonWorkerProviders workers and the content to
 * ShareDialogClickerHelper. Unlike the group flow, the content is fetched only after the user has
 * chosen a target.
 */
package com.ixrarex.blshare.share.oldtakenew;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.IShareModel;
import com.ixrarex.blshare.share.ShareDialogClickerHelper;
import com.ixrarex.blshare.share.ShareDialogUIBean;
import com.ixrarex.blshare.share.ShareResult;
import com.ixrarex.blshare.share.workerprovider.CommonWorkerProviders;
import com.ixrarex.blshare.view.ShareDialog;
import com.ixrarex.blshare.workermanager.WeChatHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class OldTakeNewModel implements IShareModel<ShareResult> {

    @Override
    public Observable<ShareResult> share(final CC cc) {

        // One helper is shared by the dialog and the workers.
        final WeChatHelper helper = new WeChatHelper(cc.getContext());

        return OldTakeNewUIMaker.create(cc)
                .flatMap(new Function<ShareDialogUIBean, ObservableSource<ShareDialog>>() {
                    @Override
                    public ObservableSource<ShareDialog> apply(ShareDialogUIBean shareDialogBean) throws Exception {
                        return ShareDialog.createShareDialog(cc, shareDialogBean, helper);
                    }
                })
                .flatMap(new Function<ShareDialog, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(ShareDialog shareDialog) throws Exception {
                        return ShareDialog.onClick(shareDialog);
                    }
                })
                .flatMap(new Function<Integer, Observable<ShareResult>>() {
                    @Override
                    public Observable<ShareResult> apply(Integer id) throws Exception {
                        // Each click id that arrives triggers its own content fetch.
                        return doWork(id, cc, helper);
                    }
                });
    }

    /**
     * Being public, this can also be called with a known id and no dialog. It fetches the content
     * first, then dispatches it to the worker for that id.
     */
    public Observable<ShareResult> doWork(final int id, final CC cc, final WeChatHelper helper) {

        return  preDataHandle(cc).flatMap(new Function<ShareData, ObservableSource<ShareResult>>() {
            @Override
            public ObservableSource<ShareResult> apply(ShareData data) throws Exception {
                // The base CommonWorkerProviders is used here, without the group image overrides.
                return ShareDialogClickerHelper.doWork(id, new CommonWorkerProviders(helper).provideWorkers(cc), data);
            }
        });

    }

    /**
     * Each call creates a new worker, so each subscription makes its own network request.
     */
    private Observable<ShareData> preDataHandle(final CC cc) {
        return new OldTakeNewMarketWorker().doWork(cc);

    }
}
