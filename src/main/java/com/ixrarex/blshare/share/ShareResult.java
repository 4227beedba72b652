/*
 * Holds the outcome of one share: a result code from ResultCode, an action from EventType and an
 * optional message. Both codes start at -1, which matches no constant. The four helper methods set
 * only the result code. getActionMsg and getResultName map codes to fixed strings and return ""
 * for any other value, including -1.
 */
package com.ixrarex.blshare.share;

public class ShareResult {

    public int shareResultCode = -1;

    public int action = -1;

    public String msg;

    public void success() {
        shareResultCode = ResultCode.SUCCESS;
    }


    public void fail() {
        shareResultCode = ResultCode.FAIL;
    }


    public void cancel() {
        shareResultCode = ResultCode.USER_CANCEL;
    }

    public void error() {
        shareResultCode = ResultCode.ERROR;
    }

    public interface ResultCode {
        int SUCCESS = 1;
        int FAIL = 2;
        int USER_CANCEL = 3;
        int ERROR = 4;
    }

    /**
     * Action codes run from 1 to 6; QrPageWorkerManager sets SAVE on its save branch, and
     * ShareDialogClickerHelper gives CANCEL special handling.
     */
    public interface EventType {
        int WE_CHAT_FRIENDS = 1;
        int WE_CHAT_CIRCLE = 2;
        int LINK = 3;
        int QR_CODE = 4;
        int SAVE = 5;
        int CANCEL = 6;
    }


    public String getActionMsg(){
        switch (action){
            case EventType.WE_CHAT_FRIENDS: return "we_chat_friends_click";
            case EventType.WE_CHAT_CIRCLE: return "we_chat_circle";
            case EventType.LINK: return "link_click";
            case EventType.QR_CODE: return "qr_code_click";
            case EventType.SAVE: return "save_click";
            case EventType.CANCEL: return "cancel_click";
            default: return "";

        }

    }

    public static String getResultName(int resultCode) {
        switch (resultCode) {
            case ResultCode.SUCCESS: return "成功";
            case ResultCode.FAIL: return "分享失败";
            case ResultCode.USER_CANCEL: return "用户取消";
            case ResultCode.ERROR: return "发生错误";
            default: return "";
        }
    }
}
