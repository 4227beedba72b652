/*
 * Configures the Umeng share SDK and routes three kinds of share to it: image, web page and WeChat
 * mini program. init starts the SDK and returns an instance on which setWeixin registers the
 * WeChat app credentials and stores the mini program id in a static field. The static factories
 * shareImage, shareWebUrl and shareWxMiniApp return parameter builders. Those builders call back
 * into the package-private overloads, which wrap the media in a ShareAction, adapt UMShareListener
 * to ShareListener and pick the target through getSharePlatform. The adapters drop the SHARE_MEDIA
 * argument, so a listener learns only which stage was reached.
 */
package com.bl.cs.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class CSShare {

    /**
     * Platform codes accepted by the share methods; getSharePlatform maps any other value to
     * WEIXIN.
     */
    public static final int PLATFORM_WEIXIN = 0;
    public static final int PLATFORM_WEIXIN_CIRCLE = 1;

    private CSShare(){

    }

    /**
     * The field is static, so an id set through any CSShare instance is seen by every
     * shareWxMiniApp call; it stays null until setWeixin runs.
     */
    private static String WX_MINI_APP_ID=null;

    public static CSShare init(Context context, String appKey) {
        // The channel is fixed to "umeng" and the last argument is passed empty. Each call returns
        // a new CSShare, but the SDK setup it makes is global and is not held by the returned
        // object.
        UMConfigure.init(context, appKey, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        return new CSShare();
    }

    public CSShare setWeixin(String wxAppId,String wxAppSecret,String wxMiniAppId){
        PlatformConfig.setWeixin(wxAppId, wxAppSecret);
        WX_MINI_APP_ID = wxMiniAppId;
        return this;
    }

    public static ShareImageParams shareImage(Activity activity) {
        return new ShareImageParams(activity);
    }

    public static ShareWebUrlParams shareWebUrl(Activity activity) {
        return  new ShareWebUrlParams(activity);
    }

    public static ShareWxMiniAppParams shareWxMiniApp(Activity activity) {
        return  new ShareWxMiniAppParams(activity);
    }


    /**
     * Only a non-null image is set to scale and to JPEG format; a null image skips this and still
     * reaches withMedia.
     */
    static void shareImage(Activity activity, UMImage image, String text, int platform, ShareListener shareListener) {
        // 图片压缩
        if (image != null) {
            image.compressStyle = UMImage.CompressStyle.SCALE; //大小压缩
            image.compressFormat = Bitmap.CompressFormat.JPEG;
        }

        new ShareAction(activity)
                .withText(text)
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        if (shareListener != null) {
                            shareListener.onStart();
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (shareListener != null) {
                            shareListener.onResult();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (shareListener != null) {
                            shareListener.onError(throwable);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        if (shareListener != null) {
                            shareListener.onCancel();
                        }
                    }
                })
                .setPlatform(getSharePlatform(platform))
                .share();
    }


    static void shareWebUrl(Activity activity, UMWeb web, int platform, ShareListener shareListener) {

        // Unlike shareImage, there is no text and no compression step; title, description and
        // thumbnail travel inside the UMWeb.
        new ShareAction(activity)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        if (shareListener != null) {
                            shareListener.onStart();
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (shareListener != null) {
                            shareListener.onResult();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (shareListener != null) {
                            shareListener.onError(throwable);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        if (shareListener != null) {
                            shareListener.onCancel();
                        }
                    }
                })
                .setPlatform(getSharePlatform(platform))
                .share();

    }

    static void shareWxMiniApp(Activity activity, UMMin media, ShareListener shareListener) {
        // The mini program id comes from the static field, not from the builder, so setWeixin must
        // have run before sharing. A null media skips this step and is still passed to
        // ShareAction.
        if(media!=null) {
            media.setUserName(WX_MINI_APP_ID);
        }

        new ShareAction(activity)
                .withMedia(media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        if (shareListener != null) {
                            shareListener.onStart();
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (shareListener != null) {
                            shareListener.onResult();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (shareListener != null) {
                            shareListener.onError(throwable);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        if (shareListener != null) {
                            shareListener.onCancel();
                        }
                    }
                })
                .setPlatform(getSharePlatform(PLATFORM_WEIXIN))
                .share();

    }

    /**
     * 0 returns WEIXIN and 1 returns WEIXIN_CIRCLE. Any other int, such as 7 or -1, falls to the
     * default and also returns WEIXIN.
     */
    public static SHARE_MEDIA getSharePlatform(int platform) {
        switch (platform) {
            case PLATFORM_WEIXIN:
                return SHARE_MEDIA.WEIXIN;
            case PLATFORM_WEIXIN_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }



}
