// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// The SDK's entry: set-up, login, listeners, conversations.
package com.tencent.imsdk;

import android.content.Context;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    private TIMManager() {
    }

    public void init(Context context, TIMSdkConfig config) {
        LocalIMServer.init(context, config);
    }

    public void addMessageListener(TIMMessageListener listener) {
        LocalIMServer.addMessageListener(listener);
    }

    /** Used from the next login on. */
    public void setUserConfig(TIMUserConfig config) {
        LocalIMServer.setUserConfig(config);
    }

    /** Logs identifier in (any signature is taken); messages that came for the user while away then arrive. */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        LocalIMServer.login(identifier, userSig, callback);
    }

    public void logout(TIMCallBack callback) {
        LocalIMServer.logout(callback);
    }

    /** The logged-in user's identifier, "" when nobody is logged in. */
    public String getLoginUser() {
        String user = LocalIMServer.loginUser();
        return user == null ? "" : user;
    }

    /** The logged-in user's conversation with peer, made when there is none yet. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return LocalIMServer.conversation(type, peer);
    }
}
