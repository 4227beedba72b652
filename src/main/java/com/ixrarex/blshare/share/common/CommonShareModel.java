/*
 * Drives a general share flow: it builds the dialog configuration, shows the share dialog, waits
 * for the tapped option's type, then parses the share data and hands it to the worker registered
 * for that type. One WeChatHelper is created per share call and passed to both the dialog and the
 * worker providers, so both use the same instance. Each stage is chained with flatMap, so an error
 * at any stage, such as null parameters, ends the whole stream.
 */
package com.ixrarex.blshare.share.common;

import android.util.SparseArray;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.IShareModel;
import com.ixrarex.blshare.share.ShareDialogClickerHelper;
import com.ixrarex.blshare.share.ShareDialogUIBean;
import com.ixrarex.blshare.share.ShareResult;
import com.ixrarex.blshare.share.commonworker.AbsCCWorker;
import com.ixrarex.blshare.share.workerprovider.CommonWorkerProviders;
import com.ixrarex.blshare.view.ShareDialog;
import com.ixrarex.blshare.workermanager.WeChatHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class CommonShareModel implements IShareModel<ShareResult> {
    @Override
    public Observable<ShareResult> share(final CC cc) {
        final WeChatHelper helper = new WeChatHelper(cc.getContext());
        return CommonUICreator.create(cc.getParams())
                .flatMap(new Function<ShareDialogUIBean, ObservableSource<ShareDialog>>() {
                    @Override
                    public ObservableSource<ShareDialog> apply(ShareDialogUIBean shareDialogUIBean) throws Exception {
                        return ShareDialog.createShareDialog(cc, shareDialogUIBean, helper);
                    }
                })
                .flatMap(new Function<ShareDialog, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(ShareDialog shareDialog) throws Exception {
                        return ShareDialog.onClick(shareDialog);
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<ShareResult>>() {
                    @Override
                    public ObservableSource<ShareResult> apply(Integer integer) throws Exception {
                        return doWorkByType(integer, cc, helper);
                    }
                });
    }

    /**
     * Runs for each type emitted by the dialog. The CC parameters are parsed again into a fresh
     * ShareData and the worker set is rebuilt, then ShareDialogClickerHelper picks the worker by
     * type.
     */
    Observable<ShareResult> doWorkByType(final Integer type, final CC cc, final WeChatHelper helper) {
        return preDataHandle(cc)
                .flatMap(new Function<ShareData, Observable<ShareResult>>() {
                    @Override
                    public Observable<ShareResult> apply(ShareData shareData) throws Exception {
                        return ShareDialogClickerHelper.doWork(type, getWorkers(cc, helper), shareData);
                    }
                });
    }

    /**
     * 获取所有可分享的方式
     */
    private SparseArray<AbsCCWorker> getWorkers(CC cc, WeChatHelper helper) {
        // Workers are keyed by type in a SparseArray. A new provider is created on every call,
        // using the helper passed in.
        return new CommonWorkerProviders(helper).provideWorkers(cc);
    }

    /**
     * 预先处理数据
     */
    private Observable<ShareData> preDataHandle(CC cc) {
        return new CommonPreData().doWork(cc);
    }
}
