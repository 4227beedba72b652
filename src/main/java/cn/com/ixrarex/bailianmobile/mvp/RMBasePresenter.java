/*
 * Presenter side of the screen link; it holds the attached screen only between attach and detach.
 */
package cn.com.ixrarex.bailianmobile.mvp;

import android.os.Message;

/**
 * 页面的 presenter：页面 sendState 的消息由 update 接收；presenter 用 sendState 把结果发回页面，
 * 页面在主线程上收到。页面销毁后发回的消息被丢弃。
 */
public abstract class RMBasePresenter {

    /**
     * Volatile, so a background thread calling sendState sees detach right away.
     */
    private volatile RMBaseActivity view;

    void attach(RMBaseActivity view) {
        this.view = view;
    }

    void detach() {
        this.view = null;
    }

    /**
     * 页面发来的消息
     */
    public abstract void update(Message msg);

    /**
     * 页面发来的消息，在 update 之后
     */
    public abstract void replyMessage(Message msg);

    /**
     * 把消息发回页面（可在任意线程调用）
     */
    public void sendState(Message msg) {
        // A local copy, so a detach between the null check and the call cannot cause a
        // NullPointerException.
        RMBaseActivity current = view;
        if (current != null) {
            current.receiveState(msg);
        }
    }

    public Message getMsgObj(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }
}
