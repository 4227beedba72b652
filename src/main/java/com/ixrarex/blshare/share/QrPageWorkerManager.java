/*
 * Shows a goods QR-code dialog built from ShareData and the CC params, waits for the user's
 * choice, and turns that choice into a ShareResult. doWork fills the UI bean and creates the
 * dialog, gives it the WeChatHelper, shows it, and then maps it to its click info. doSelfWork
 * renders the dialog's root view to an image file, then sends the image to WeChat friends or to
 * WeChat moments, or saves it to the gallery. The same WeChatHelper instance serves both the
 * dialog and the share step.
 */
package com.ixrarex.blshare.share;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.view.ShareQRCodeGoodsDialog;
import com.ixrarex.blshare.workermanager.WeChatHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;

public class QrPageWorkerManager {


    public static Observable<ShareResult> doWork(final CC cc, ShareData shareData) {

        // One helper is created per doWork call and is shared by the dialog and by doSelfWork's
        // two WeChat branches.
        final WeChatHelper weChatHelper = new WeChatHelper(cc.getContext());

        ShareQRCodeGoodsDialog.UIBean uiBean = new ShareQRCodeGoodsDialog.UIBean();
        uiBean.goodsName = shareData.getTitle();
        uiBean.goodsUrl = shareData.getImageUrl();
        uiBean.qrLink = shareData.getLinkUrl();
        // getString throws JSONException when a key is missing. If "price" is missing,
        // refrencePrice is never read, so both fields keep their defaults and the dialog is still
        // created.
        try {
            uiBean.price = cc.getParams().getString("price");
            uiBean.refrencePrice = cc.getParams().getString("refrencePrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each flatMap re-emits the same dialog with Observable.just, so each emitted dialog goes
        // through these steps in order: attach the helper, show, then wait for a click.
        return ShareQRCodeGoodsDialog.createDialog(cc.getContext(), uiBean)
                .flatMap(new Function<ShareQRCodeGoodsDialog, ObservableSource<ShareQRCodeGoodsDialog>>() {
                    @Override
                    public ObservableSource<ShareQRCodeGoodsDialog> apply(ShareQRCodeGoodsDialog dialog) throws Exception {
                        dialog.setWeChatManager(weChatHelper);
                        return Observable.just(dialog);
                    }
                })
                .flatMap(new Function<ShareQRCodeGoodsDialog, ObservableSource<ShareQRCodeGoodsDialog>>() {
                    @Override
                    public ObservableSource<ShareQRCodeGoodsDialog> apply(ShareQRCodeGoodsDialog dialog) throws Exception {
                        dialog.show();
                        return Observable.just(dialog);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ShareQRCodeGoodsDialog, ObservableSource<ShareQRCodeGoodsDialog.ClickInfo>>() {
                    @Override
                    public ObservableSource<ShareQRCodeGoodsDialog.ClickInfo> apply(ShareQRCodeGoodsDialog dialog) throws Exception {
                        return ShareQRCodeGoodsDialog.getClickInfo(dialog);
                    }
                })
                .flatMap(new Function<ShareQRCodeGoodsDialog.ClickInfo, ObservableSource<ShareResult>>() {
                    @Override
                    public ObservableSource<ShareResult> apply(ShareQRCodeGoodsDialog.ClickInfo clickInfo) throws Exception {
                        return doSelfWork(clickInfo, cc, weChatHelper);
                    }
                });
    }

    /**
     * The value of info.way decides the branch. Every handled branch first renders info.rootView
     * to a file with a new ViewTransFormPicWorker and then works with the returned path.
     */
    private static ObservableSource<ShareResult> doSelfWork(final ShareQRCodeGoodsDialog.ClickInfo info, final CC cc, final WeChatHelper weChatHelper) {
        //下面分别处理业务
        switch (info.way) {
            case ShareResult.EventType.WE_CHAT_FRIENDS:
                return new ViewTransFormPicWorker().doWork(info.rootView).flatMap(new Function<String, ObservableSource<ShareResult>>() {
                    @Override
                    public ObservableSource<ShareResult> apply(String s) throws Exception {
                        // Passes 0 for this branch and 1 for the circle branch below; the rest of
                        // the sharing happens inside WeChatHelper.
                        return weChatHelper.weChatImageShare(0, cc.getContext(), s);
                    }
                });
            case ShareResult.EventType.WE_CHAT_CIRCLE:
                return new ViewTransFormPicWorker().doWork(info.rootView).flatMap(new Function<String, ObservableSource<ShareResult>>() {
                    @Override
                    public ObservableSource<ShareResult> apply(String s) throws Exception {
                        return weChatHelper.weChatImageShare(1, cc.getContext(), s);
                    }
                });

            // Way 3 saves the picture instead of sharing it. The result is marked SAVE and SUCCESS
            // before the insert is tried.
            case 3:
                //内置保存方法
                return new ViewTransFormPicWorker().doWork(info.rootView).flatMap(new Function<String, ObservableSource<ShareResult>>() {
                    @Override
                    public ObservableSource<ShareResult> apply(String s) throws Exception {
                        File picFile = new File(s);
                        ShareResult shareResult = new ShareResult();
                        shareResult.action = ShareResult.EventType.SAVE;
                        shareResult.shareResultCode = ShareResult.ResultCode.SUCCESS;
                        shareResult.msg = "保存成功";
                        // insertImage copies the file into the MediaStore image collection, and
                        // the scan broadcast asks the media scanner to index the file. A
                        // FileNotFoundException is only printed, and the success result is still
                        // emitted.
                        try {
                            MediaStore.Images.Media.insertImage(info.rootView.getContext().getContentResolver(),
                                    picFile.getAbsolutePath(), picFile.getName(), null);
                            info.rootView.getContext().sendBroadcast(new Intent
                                    (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picFile)));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        return Observable.just(shareResult);
                    }
                });
        }

        // Any other way, for example 4, produces an error Observable, so the whole chain from
        // doWork ends with an error.
        return Observable.error(new Throwable("发生错误"));
    }
}
