/*
 * Wraps the IM SDK's manager in one eagerly created instance, so the app can set up the SDK, log
 * in and out, check login state, send online messages and delete local conversations. initIM must
 * run before login. It initializes the SDK with the app id and log path, registers the message
 * listener, and installs a user config that carries the status, refresh and read-receipt
 * listeners. Sending takes BLSBaseConversation and BLSBaseMessage and unwraps them to the SDK's
 * own conversation and message objects.
 */
package com.bl.blim;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bl.blim.config.Constant;
import com.bl.blim.model.BLSBaseConversation;
import com.bl.blim.model.BLSBaseMessage;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

public class ChatManager {

    private static final String TAG = ChatManager.class.getSimpleName();

    /**
     * Created when the class loads, so every getInstance call returns this same object; the
     * private constructor prevents any other instance.
     */
    private static ChatManager sInstance = new ChatManager();

    public static ChatManager getInstance() {
        return sInstance;
    }

    private ChatManager(){

    }

    /**
     * 初始化IM
     */
    public void initIM(Context context, String logPath, TIMMessageListener messageListener,
                                    TIMUserStatusListener statusListener, TIMRefreshListener refreshConversationListener,
                                    TIMMessageReceiptListener messageReceiptListener){
        //sdk config 设置
        TIMSdkConfig timSdkConfig = new TIMSdkConfig(Constant.SDK_APPID)
                .enableLogPrint(true)
                .setLogLevel(3)
                .setLogPath(logPath);
        //初始化
        TIMManager.getInstance().init(context, timSdkConfig);
        //注册消息监听
        TIMManager.getInstance().addMessageListener(messageListener);
        // 用户config设置
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(statusListener)//设置用户状态变更事件监听器
                .setRefreshListener(refreshConversationListener);//设置会话刷新监听器

        // 消息config 设置
        TIMUserConfigMsgExt msgConfig = new TIMUserConfigMsgExt(userConfig)
                .setMessageReceiptListener(messageReceiptListener)//设置消息已读回执监听
                .enableReadReceipt(true) //设置启用消息已读回执
                .enableAutoReport(false);//关闭自动上报会话已读

        //设置用户config
        TIMManager.getInstance().setUserConfig(msgConfig);
    }

    /**
     * 登录
     */
    public void login(String identifier, String userSign, TIMCallBack callback){
        // Nothing is returned here; the outcome arrives only through callback, so callers must
        // wait for onSuccess before treating the user as logged in.
        TIMManager.getInstance().login(identifier, userSign, callback);
    }

    /**
     * 登出
     */
    public void logout(TIMCallBack callback){
        TIMManager.getInstance().logout(callback);
    }

    /**
     * 是否已登录
     */
    public boolean isLogin(){
        // A null or empty login user from the SDK counts as logged out.
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }

    /**
     * 发在线消息
     */
    public void sendOnLineMessage(BLSBaseConversation conversation, BLSBaseMessage message, TIMValueCallBack valueCallBack){
        // Null inputs are logged and dropped, and valueCallBack is then never called, so callers
        // cannot count on it firing.
        if(conversation == null || message == null){
            Log.e(TAG, "err:conversation is null or baseMessage is null");
            return;
        }
        TIMConversation timConversation = conversation.getTIMConversation();
        // Sends over the SDK's online-message path on the unwrapped conversation; valueCallBack
        // receives the result.
        timConversation.sendOnlineMessage(message.getTIMMessage(), valueCallBack);
    }

    /**
     * 删除本地会话
     */
    public boolean deleteConversation(TIMConversationType type, String id){
        // Deletes only the local copy, chosen by conversation type and peer id, and returns the
        // SDK's boolean result.
        return TIMManagerExt.getInstance().deleteConversation(type,id);
    }

}
