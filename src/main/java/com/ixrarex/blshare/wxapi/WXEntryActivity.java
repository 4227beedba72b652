/*
 * Receives callbacks from the WeChat SDK after a share and passes the outcome on to the app as a
 * broadcast. onCreate and onNewIntent hand the incoming intent to the SDK, which calls back onReq
 * or onResp. onResp maps the response code to one of four action strings, broadcasts it for
 * WeChatHelper's receiver, shows and logs the result, then finishes. Message requests coming from
 * WeChat only close the activity.
 */
package com.ixrarex.blshare.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixrarex.blshare.ShareConstants;
import com.ixrarex.blshare.utils.ShareUtils;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * These action strings are shared with WeChatHelper's receiver, which matches on them.
     * Changing a value here breaks that mapping.
     */
    public static final String SHARE_SUCCESS = "share_success";
    public static final String USER_CANCEL = "user_cancel";
    public static final String UN_KNOW_ERROR = "error";
    public static final String CHECK_ERROR = "check_error";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ShareConstants.getInstance().getWeChatAppId(), false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the latest one, then dispatches
        // that intent to the SDK again.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Get-message and show-message requests just finish. Other request types fall through and
        // leave the activity open.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }

    }

    @Override
    public void onResp(BaseResp resp) {
        String result = "";
        Intent intent;
        // OK maps to SHARE_SUCCESS, user cancel to USER_CANCEL and auth denied to CHECK_ERROR.
        // Every other code, including other failures, maps to UN_KNOW_ERROR.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                intent = new Intent();
                intent.setAction(SHARE_SUCCESS);
                // The broadcast carries only an action and no extras, so receivers learn the
                // outcome from the action alone.
                sendBroadcast(intent);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "分享取消";
                intent = new Intent();
                intent.setAction(USER_CANCEL);
                sendBroadcast(intent);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "验证失败";
                intent = new Intent();
                intent.setAction(CHECK_ERROR);
                sendBroadcast(intent);
                break;
            default:
                result = "未知错误";
                intent = new Intent();
                intent.setAction(UN_KNOW_ERROR);
                sendBroadcast(intent);
                break;
        }

        // The toast and the log show the same prefixed text, and the log is written at error level
        // even for a successful share.
        ShareUtils.showToast(WXEntryActivity.this, "分享组件-" + result);
        Log.e("blshare", "分享组件-" + result);
        // Finishes after every response, whatever the code.
        this.finish();
    }

    private void goToGetMsg() {
        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        finish();
    }

}
