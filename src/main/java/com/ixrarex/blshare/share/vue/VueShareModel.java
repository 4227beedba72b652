/*
 * Shows the share dialog, waits for the user to pick a share type, fetches the share data, and
 * runs the chosen type's work, yielding a ShareResult. The dialog emitted in the first step is
 * kept in the shareDialog field so the last step can close it when the result code is 1 or 3; for
 * other codes it stays open. The WeChatHelper built at the start is shared by the dialog and the
 * workers. Results reach subscribers on the Android main thread.
 */
package com.ixrarex.blshare.share.vue;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.IShareModel;
import com.ixrarex.blshare.share.ShareDialogClickerHelper;
import com.ixrarex.blshare.share.ShareResult;
import com.ixrarex.blshare.share.common.CommonPreData;
import com.ixrarex.blshare.share.workerprovider.CommonWorkerProviders;
import com.ixrarex.blshare.view.ShareDialog;
import com.ixrarex.blshare.workermanager.WeChatHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * @Description: 弹出分享框并返回分享结果
 */
public class VueShareModel implements IShareModel<ShareResult> {

    /**
     * Set when the dialog is emitted and read by the closing step; null until then.
     */
    ShareDialog shareDialog;

    @Override
    public Observable<ShareResult> share(final CC cc) {
        final WeChatHelper weChatHelper = new WeChatHelper(cc.getContext());

        // observeOn sits at the end, so only delivery to the subscriber moves to the main thread;
        // the steps above run on whatever threads upstream emits on.
        return ShareDialog.createShareDialog(cc,
                VueShareUICreator.create(cc),
                weChatHelper)
                // 弹出分享dialog
                .flatMap(new Function<ShareDialog, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(ShareDialog shareDialog) throws Exception {
                        VueShareModel.this.shareDialog = shareDialog;
                        return ShareDialog.onClick(shareDialog);
                    }
                })
                // 根据分享的类型, 执行分享
                .flatMap(new Function<Integer, ObservableSource<ShareResult>>() {
                    @Override
                    public ObservableSource<ShareResult> apply(final Integer type) throws Exception {
                        // Share data is fetched anew for each emitted type, after the user's
                        // choice rather than before the dialog opens.
                        return preDataHandle(cc).flatMap(new Function<ShareData, ObservableSource<ShareResult>>() {
                            @Override
                            public ObservableSource<ShareResult> apply(ShareData shareData) throws Exception {
                                // A fresh worker array is built for each choice and handed to
                                // doWork together with the chosen type and the fetched data.
                                return ShareDialogClickerHelper
                                        .doWork(type,
                                                new CommonWorkerProviders(weChatHelper)
                                                        .provideWorkers(cc),
                                                shareData);
                            }
                        });
                    }
                })
                // 分享结果码为1或3时关闭Dialog
                .map(new Function<ShareResult, ShareResult>() {
                    @Override
                    public ShareResult apply(ShareResult shareResult) throws Exception {
                        if (VueShareModel.this.shareDialog != null
                                && VueShareModel.this.shareDialog.isShowing()
                                && (shareResult.shareResultCode == 1 || shareResult.shareResultCode == 3)) {
                            VueShareModel.this.shareDialog.dismiss();
                        }
                        return shareResult;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 预数据提取
     */
    private Observable<ShareData> preDataHandle(CC cc) {
        return new CommonPreData().doWork(cc);
    }


}
