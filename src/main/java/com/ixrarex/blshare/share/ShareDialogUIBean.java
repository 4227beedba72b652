/*
 * Holds the texts shown in the share dialog and a types string. Type lists the string codes that
 * field can contain; these are separate from ShareResult.EventType, where link is 3 rather than
 * "5".
 */
package com.ixrarex.blshare.share;

public class ShareDialogUIBean {
    public static final String DEFAULT_FIRST_TITLE = "分享到";
    public String shareTitle = "分享赚积分";
    public String firstTitle;
    public String secondTitle;
    public String shareDetails;
    public String types;

    public interface Type {
        String WE_CHAT = "0";
        String WE_CHAT_CIRCLE = "1";
        String LINK = "5";
        String QR_CODE = "6";
    }
}
