/*
 * Holds merchant and API key constants, the timeline version threshold, and a single lazily
 * created instance whose WeChat app id can be replaced at runtime through its setter.
 */
package com.ixrarex.blshare;

public class ShareConstants {

    public static final String MCH_ID = "YOUR_MCH_ID";           //分享的商户ID

    public static final String API_KEY = "YOUR_API_KEY";    //分享的API_KEY

    private static ShareConstants instance;

    private String weChatAppId = "YOUR_WECHAT_APP_ID";           //这个参数就是你接入移动应用中生成的AppID

    public static ShareConstants getInstance() {
        if (instance == null) {
            instance = new ShareConstants();
        }
        return instance;
    }

    public String getWeChatAppId() {
        return weChatAppId;
    }

    public void setWeChatAppId(String weChatAppId) {
        this.weChatAppId = weChatAppId;
    }

    public static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

}
