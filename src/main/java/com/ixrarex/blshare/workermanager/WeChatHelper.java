/*
 * Shares an image or a web page to WeChat and reports the outcome as a ShareResult through an
 * RxJava Observable. Each share method returns an Observable whose subscribe call stores its
 * emitter in the shared field e and then sends a request through the SDK. The result arrives later
 * as a broadcast from WXEntryActivity; the receiver maps it into mShareResult, emits it and
 * completes the stream. init must run before a share so that broadcast is caught, and onDismiss
 * unregisters the receiver and releases the SDK handle. Early failures, where WeChat is missing or
 * too old, emit a message without completing.
 */
package com.ixrarex.blshare.workermanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import com.ixrarex.blshare.R;
import com.ixrarex.blshare.ShareConstants;
import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.ShareResult;
import com.ixrarex.blshare.utils.ShareUtils;
import com.ixrarex.blshare.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class WeChatHelper {

    /**
     * Created and registered in the constructor. onDismiss sets it to null, and both share paths
     * create it again when it is null.
     */
    IWXAPI weChatSDK;
    /**
     * Turns the action strings broadcast by WXEntryActivity into a message and a success or error
     * status on the shared result.
     */
    private BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case WXEntryActivity.SHARE_SUCCESS:
                    mShareResult.msg = "success";
                    mShareResult.success();
                    break;
                // A cancel goes through success() with msg "user_cancel", so subscribers must read
                // msg to tell it apart from a completed share.
                case WXEntryActivity.USER_CANCEL:
                    mShareResult.msg = "user_cancel";
                    // 用户主动取消
                    mShareResult.success();
                    break;
                case WXEntryActivity.CHECK_ERROR:
                    mShareResult.msg = "check_error";
                    mShareResult.error();
                    break;
                case WXEntryActivity.UN_KNOW_ERROR:
                    mShareResult.msg = "un_know_error";
                    mShareResult.error();
                    break;
                // Any action outside the four handled cases is reported the same way as an unknown
                // error.
                default:
                    mShareResult.msg = "un_know_error";
                    mShareResult.error();
                    break;
            }
            // Emits into the emitter from the most recent subscribe. Completing here ends that
            // stream, so nothing further reaches that subscriber.
            e.onNext(mShareResult);
            e.onComplete();
        }
    };
    /**
     * Overwritten on every subscribe. If two shares are in flight, the broadcast result goes only
     * to the later subscriber.
     */
    ObservableEmitter<ShareResult> e;
    /**
     * One ShareResult instance is reused across shares, so msg and action from an earlier share
     * stay until they are overwritten.
     */
    private ShareResult mShareResult = new ShareResult();

    /**
     * Used only to register and unregister the receiver. The context parameters of the share
     * methods are used for the SDK and resources instead.
     */
    private final Context context;

    public WeChatHelper(Context context) {
        weChatSDK = WXAPIFactory.createWXAPI(context.getApplicationContext(), ShareConstants.getInstance().getWeChatAppId(), true);
        weChatSDK.registerApp(ShareConstants.getInstance().getWeChatAppId());
        this.context = context;
    }

    /**
     * Nothing is sent when this method is called. The share starts only when a subscriber
     * attaches.
     */
    public Observable<ShareResult> weChatImageShare(int scene, Context context, String path) {
        return Observable.create(new ObservableOnSubscribe<ShareResult>() {
            @Override
            public void subscribe(ObservableEmitter<ShareResult> e) throws Exception {
                WeChatHelper.this.e = e;
                imageShare(scene, context, path);
            }
        });
    }


    private void imageShare(int scene, Context context, String imagePath) {

        // Scene 1 maps to action 2, and every other scene maps to action 1.
        mShareResult.action = scene == 1 ? 2 : 1;


        if (weChatSDK == null) {
            weChatSDK = WXAPIFactory.createWXAPI(context.getApplicationContext(), ShareConstants.getInstance().getWeChatAppId(), true);
            weChatSDK.registerApp(ShareConstants.getInstance().getWeChatAppId());
        }

        boolean isWXInstalled = weChatSDK.isWXAppInstalled();
        if (isWXInstalled) {
            int wxSDKVersion = weChatSDK.getWXAppSupportAPI();
            boolean canShare;
            // Compares against a fixed minimum supported API level. Below it, the user gets the
            // update message and no request is sent.
            if (wxSDKVersion >= 0x21020001) {
                canShare = true;
            } else {
                canShare = false;
                mShareResult.msg = context.getResources().getString(R.string.share_wechat_update_new);
                // Emits the update message but never completes, because no broadcast will follow.
                e.onNext(mShareResult);
            }

            if (canShare) {
                try {
                    WXImageObject imageObject = new WXImageObject();
                    imageObject.imagePath = imagePath;
                    WXMediaMessage msg = new WXMediaMessage(imageObject);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction is "image" followed by the current millisecond count.
                    req.transaction = "image" + String.valueOf(System.currentTimeMillis());
                    req.scene = scene;
                    req.message = msg;
                    weChatSDK.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // When WeChat is not installed, the message is emitted without completing the stream.
            mShareResult.msg = context.getResources().getString(R.string.share_wechat_not_installed);
            e.onNext(mShareResult);
        }

    }

    public void onDismiss() {
        if (null != weChatSDK) {
            weChatSDK.unregisterApp();
            weChatSDK = null;
        }

        // unregisterReceiver throws if the receiver is not registered, for example when init was
        // never called, so the exception is caught.
        try {
            context.unregisterReceiver(mBroadCastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens for exactly the four actions that WXEntryActivity broadcasts.
     */
    public void init() {
        IntentFilter intentFilter = new IntentFilter(WXEntryActivity.SHARE_SUCCESS);
        intentFilter.addAction(WXEntryActivity.USER_CANCEL);
        intentFilter.addAction(WXEntryActivity.UN_KNOW_ERROR);
        intentFilter.addAction(WXEntryActivity.CHECK_ERROR);
        context.registerReceiver(mBroadCastReceiver, intentFilter);
    }


    public Observable<ShareResult> shareWeData(int scene, Context context, ShareData shareData) {
        return Observable.create(new ObservableOnSubscribe<ShareResult>() {
            @Override
            public void subscribe(ObservableEmitter<ShareResult> e) throws Exception {
                WeChatHelper.this.e = e;
                // Sets the action here, before shareData, which leaves it unchanged.
                mShareResult.action = scene == 1 ? 2 : 1;
                shareData(scene, context, shareData);

            }
        });
    }

    private void shareData(int scene, Context context, ShareData data) {
        if (weChatSDK == null) {
            weChatSDK = WXAPIFactory.createWXAPI(context.getApplicationContext(), ShareConstants.getInstance().getWeChatAppId(), true);
            weChatSDK.registerApp(ShareConstants.getInstance().getWeChatAppId());
        }

        boolean isWXInstalled = weChatSDK.isWXAppInstalled();
        if (isWXInstalled) {

            int wxSDKVersion = weChatSDK.getWXAppSupportAPI();
            boolean canShare;
            if (wxSDKVersion >= 0x21020001) {
                canShare = true;
            } else {
                canShare = false;
                mShareResult.msg = context.getResources().getString(R.string.share_wechat_update_new);
                e.onNext(mShareResult);
            }

            if (canShare) {

                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = data.getLinkUrl();
                WXMediaMessage msg = new WXMediaMessage(webPage);
                msg.title = data.getTitle();
                msg.description = data.getContent();
                // The thumbnail is loaded synchronously inside subscribe, so it runs on whichever
                // thread subscribes.
                Bitmap thumb = ShareUtils.getBitmapFromUrl(context, data.getImageUrl());
                msg.thumbData = ShareUtils.WeChatBitmapToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is the millisecond count alone, without the prefix the image
                // share uses.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = scene;
                weChatSDK.sendReq(req);


            }
        } else {
            mShareResult.msg = context.getResources().getString(R.string.share_wechat_not_installed);
            e.onNext(mShareResult);
        }

    }

    /**
     * Holds the cancel, success and fail codes 0, 1 and 2 as package-private instance fields.
     */
    public static class WeChatShareResult {
        int CANCEL = 0;
        int SUCCESS = 1;
        int FAIL = 2;
    }
}
