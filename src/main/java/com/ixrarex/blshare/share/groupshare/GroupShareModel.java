/*
 * Shares a group image through a share dialog. BitmapGetterWorker first renders and saves the
 * image and yields its path. A dialog is then built with fixed settings, and the user's click id
 * picks a worker from GroupShareWorkerProviders. That worker receives a ShareData whose image URL
 * is the saved path. Each step is chained with flatMap, so it starts only after the previous one
 * emits.
 */
package com.ixrarex.blshare.share.groupshare;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.IShareModel;
import com.ixrarex.blshare.share.ShareDialogClickerHelper;
import com.ixrarex.blshare.share.ShareDialogUIBean;
import com.ixrarex.blshare.share.ShareResult;
import com.ixrarex.blshare.view.ShareDialog;
import com.ixrarex.blshare.workermanager.WeChatHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class GroupShareModel implements IShareModel<ShareResult> {

    /**
     * This field carries the image path from the first step to the last. It is set before the
     * dialog is created, so it is already filled when the click step reads it. It belongs to the
     * instance, so repeated calls on one model overwrite it.
     */
    String path ;

    @Override
    public Observable<ShareResult> share(final CC cc) {
        // The same helper is passed to both the dialog and the workers.
        final WeChatHelper helper = new WeChatHelper(cc.getContext());

        ShareDialogUIBean shareDialogUIBean = new ShareDialogUIBean();
        shareDialogUIBean.types = "01";
        shareDialogUIBean.firstTitle = "分享到";

        return new BitmapGetterWorker().doWork(cc).flatMap(new Function<String, ObservableSource<ShareDialog>>() {
            @Override
            public ObservableSource<ShareDialog> apply(String s) throws Exception {
                GroupShareModel.this.path = s;
                return ShareDialog.createShareDialog(cc, shareDialogUIBean, helper);
            }
        }).flatMap(new Function<ShareDialog, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(ShareDialog shareDialog) throws Exception {
                return ShareDialog.onClick(shareDialog);
            }
        }).flatMap(new Function<Integer, ObservableSource<ShareResult>>() {
            @Override
            public ObservableSource<ShareResult> apply(Integer integer) throws Exception {
                ShareData data = new ShareData();
                // The image URL here is a local file path, not a remote address.
                data.setImageUrl(path);
                // The click id is looked up among the provided workers. For example, 1 maps to
                // WeChatImageShareWorker and 2 to WeChatCircleImageShareWorker.
                return ShareDialogClickerHelper.doWork(integer,
                        new GroupShareWorkerProviders(helper).provideWorkers(cc), data);
            }
        });

    }
}
