/*
 * Wraps the Umeng social-share SDK and the WeChat open SDK behind static helpers. The setQQ,
 * setWeiXin and setSinaWB setters register platform keys, and the first call to any of them
 * initialises the share API once with the application context. share builds a one-off ShareAction
 * for a single platform. shareToWxMiniApp talks to WeChat directly and needs setWeiXin to have run
 * first, because it reads the app id and mini-program id stored there. The mini-program thumbnail
 * is JPEG-encoded and, when too large, re-encoded at falling quality.
 */
package com.bl.cloudstoreshare.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ShareUtil {

    /**
     * Guards the one-time initialisation shared by all three setters; once true it stays true for
     * the life of the process.
     */
    private static boolean isInited = false;
    /**
     * Set only by setWeiXin; shareToWxMiniApp passes it to createWXAPI, so it is null until
     * setWeiXin has been called.
     */
    public static String WEIXIN_APP_ID;
    private static String WEIXIN_MINI_ID;

    public static void setQQ(Context context,String qqAppId,String qqSecurityKey) {
        PlatformConfig.setQQZone(qqAppId,qqSecurityKey);
        verifyInit(context);
    }

    /**
     * Besides registering the keys with PlatformConfig, keeps the app id and mini-program id in
     * static fields for shareToWxMiniApp.
     */
    public static void setWeiXin(Context context,String weixinAppId,String weixinSecurityKey,String miniId) {
        PlatformConfig.setWeixin(weixinAppId,weixinSecurityKey);
        WEIXIN_APP_ID = weixinAppId;
        WEIXIN_MINI_ID = miniId;
        verifyInit(context);
    }

    public static void setSinaWB(Context context,String sinaAppKey,String sinaSecret) {
        PlatformConfig.setSinaWeibo(sinaAppKey,sinaSecret);
        verifyInit(context);
    }

    /**
     * Passes the application context rather than the caller's context, so the share API is not
     * tied to an Activity that may be destroyed.
     */
    private static void verifyInit(Context context) {
        if(!isInited) {
            init(context.getApplicationContext());
            isInited = true;
        }
    }

    private static void init(Context context) {
        UMShareAPI.get(context);
    }

    /**
     * Opens the SDK's share board with only the given platforms; what a tap does is left entirely
     * to shareBoardlistener.
     */
    public static void showShareBoard(Activity context,SHARE_MEDIA[] displaylist, ShareBoardlistener shareBoardlistener) {
        new ShareAction(context)
                .setDisplayList(displaylist)
                .setShareboardclickCallback(shareBoardlistener)
                .open();
    }

    /**
     * Each optional field is attached only when it is non-null, so callers can pass null for the
     * title, text, image or URL to leave it out.
     */
    public static void share(Activity context,
                             String title, String content, UMImage image, String url,
                             SHARE_MEDIA shareMedia,
                             UMShareListener getResultListener) {
        ShareAction shareAction = new ShareAction(context);
        shareAction.setPlatform(shareMedia);

        if(title != null) {
            shareAction.withTitle(title);
        }

        if(content != null) {
            shareAction.withText(content);
        }

        if(image != null) {
            shareAction.withMedia(image);
        }

        if(url != null) {
            shareAction.withTargetUrl(url);
        }

        if(getResultListener != null) {
            shareAction.setCallback(getResultListener).share();
        }
    }

    public static void shareToWxMiniApp(Context context,
                                        String title, String description,
                                        Bitmap bitmap,String withShareTicket,String webpageUrl) {
        // Uses the app id stored by setWeiXin; this request goes straight to WeChat and does not
        // pass through the Umeng share API.
        IWXAPI api = WXAPIFactory.createWXAPI(context,WEIXIN_APP_ID);

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.userName = WEIXIN_MINI_ID;     // 小程序原始id
        miniProgramObj.path = withShareTicket;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc
        // A null bitmap becomes an empty array here, which is under the limit and is sent as it
        // is.
        byte[] bitmap2Bytes = bitmap2Bytes(bitmap);
        byte[] bmCompress = bitmap2Bytes;
        // Integer division is used here: 132,000 bytes gives 128 and skips compression, while
        // 132,096 bytes gives 129 and triggers it. The bytes are decoded into a new Bitmap, so the
        // recycle at the end of compressImage frees that copy and not the caller's bitmap.
        if (bitmap2Bytes.length / 1024 > 128) {//超过128k时压缩
            bmCompress = compressImage(BitmapFactory.decodeByteArray(bitmap2Bytes, 0, bitmap2Bytes.length),
                    128);
        }
        msg.thumbData = bmCompress  ;
        // 小程序消息封面图片，小于128k
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();// transaction字段用于唯一标示一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  //目前支持会话
        api.sendReq(req);
    }

    /**
     * Encodes at JPEG quality 100 only to measure size; the bitmap is not recycled, so the caller
     * keeps ownership of it.
     */
    private static byte[] bitmap2Bytes(Bitmap bm) {
        byte[] bitmap = null;
        if(null==bm){
            bitmap = new byte[0];
        }else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            bitmap = baos.toByteArray();
        }
        return bitmap;
    }
    /**
     * Re-encodes at decreasing JPEG quality until the output is at most maxSize kilobytes. Above
     * quality 90 the step scales with the overshoot: a 300 KB image against 128 gives 300/128 ≈
     * 2.34, and the int compound assignment turns 100 − 2.34 into 97. Below 90 the step grows from
     * 5 to 10 as quality drops. Returns null when decoding produced no bitmap; otherwise bm is
     * recycled, so it must not be used afterwards.
     */
    private static byte[] compressImage(Bitmap bm, final int maxSize) {
        if (bm == null) {
            return null;
        }
        final byte[] result;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 质量压缩方法，把压缩后的数据存放到baos中
        byte[] bytes = baos.toByteArray();
        float realSize = (float) bytes.length;
        while (realSize / 1024 > maxSize) {
            // Reset first, so the next compress call replaces the previous attempt instead of
            // appending to it.
            baos.reset();
            if (quality >= 90) {
                quality -= (realSize / 1024 / maxSize);
            } else if (quality >= 80) {
                quality -= 5;
            } else if (quality >= 70) {
                quality -= 6;
            } else if (quality >= 60) {
                quality -= 7;
            } else if (quality >= 50) {
                quality -= 8;
            } else if (quality >= 40) {
                quality -= 9;
            } else {
                quality -= 10;
            }
            if(quality<=0){
                break;
            }
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            bytes = baos.toByteArray();
            realSize = (float) bytes.length;
        }
        result = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        bm.recycle();
        return result;
    }
}
