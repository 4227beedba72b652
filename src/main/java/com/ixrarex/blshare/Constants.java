package com.ixrarex.blshare;

/**
 * Share channels and content kinds, used as plain int codes.
 */
public interface Constants {
    int CHANNEL_WE_CHAT = 0;//微信
    int CHANNEL_CIRCLE = 1;//朋友圈
    int CHANNEL_LINK = 2;//复制连接
    int CHANNEL_QR = 3;//二维码

    interface ShareContent {
        int IMAGE_SHARE = 1;//图片分享
        int TEXT_SHARE = 2;//文本分享
        int IMAGE_TEXT_SHARE = 3;//图文分享（链接）

        int VIDEO = 4;
    }
}
