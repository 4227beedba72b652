/*
 * Wraps the Umeng social share API in two static helpers. One opens the share board with a chosen
 * list of platforms and reports board clicks to a listener. The other builds a share for one
 * platform from whichever of title, text, image and link are non-null.
 */
package com.bl.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * desc   : 分享的工具类
 */

public class ShareUtil {
    /**
     * 显示分享的窗口
     */
    public static void showShareBoard(Activity context, SHARE_MEDIA[] displaylist, ShareBoardlistener shareBoardlistener) {
        // The board opens at once, and the platform the user picks is reported to
        // shareBoardlistener rather than returned.
        new ShareAction(context)
                .setDisplayList(
                        displaylist).setShareboardclickCallback(shareBoardlistener).open();
    }

    public static void share(Activity context, String title, String content, UMImage image, String shareUrl, SHARE_MEDIA shareMedia, UMShareListener umShareListener) {
        ShareAction shareAction = new ShareAction(context);
        shareAction.setPlatform(shareMedia);
        // Each optional field is attached only when it is non-null, so callers can pass null to
        // leave it out.
        if (null != title) {
            shareAction.withTitle(title);
        }

        if (null != content) {
            shareAction.withText(content);
        }
        if (null != image)
            shareAction.withMedia(image);

        if (null != shareUrl) {
            shareAction.withTargetUrl(shareUrl);
        }


        // The share is sent only when a listener is given; with a null listener the action is
        // built but never sent.
        if (null != umShareListener) {
            shareAction.setCallback(umShareListener).share();
        }

    }



}
