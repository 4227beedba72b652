/*
 * Base screen that binds itself to a presenter and relays Message objects both ways. onCreate
 * attaches whatever getClassName returns, but only if it is an RMBasePresenter. sendState calls
 * the presenter directly on the caller's thread. The presenter's replies arrive through
 * receiveState and are posted to the main looper. onDestroy detaches the presenter and clears
 * pending posts, so no reply reaches a destroyed screen.
 */
package cn.com.ixrarex.bailianmobile.mvp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 带 presenter 的页面基类。getClassName 给出本页的 presenter；sendState 把消息交给 presenter 的
 * update/replyMessage，presenter 发回的消息在主线程上依次交给本页的 update 和 replyMessage；
 * sendStateSelf 把消息经主线程交回本页的 replyMessage。
 */
public abstract class RMBaseActivity extends cn.com.ixrarex.bailianmobile.activity.RMBaseActivity {

    /**
     * Bound to the main looper, so every update and replyMessage runs on the UI thread, whichever
     * thread sent the message.
     */
    private final Handler repHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null when getClassName returns anything other than a presenter; sendState then does
     * nothing.
     */
    private RMBasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClassName is called once, after super.onCreate; returning a new object later has no
        // effect.
        Object object = getClassName();
        if (object instanceof RMBasePresenter) {
            presenter = (RMBasePresenter) object;
            presenter.attach(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Detaching first makes the presenter's later sendState calls drop their messages
            // instead of posting to this screen.
            presenter.detach();
        }
        // Removes replies and sendStateSelf posts that are still queued, so none of them runs
        // after destroy.
        repHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 本页的 presenter 实例
     */
    public abstract Object getClassName();

    /**
     * presenter 发回的消息（主线程）
     */
    public abstract void update(Message msg);

    /**
     * presenter 发回的消息和 sendStateSelf 的消息（主线程）
     */
    public abstract void replyMessage(Message msg);

    /**
     * 把消息交给 presenter
     */
    public void sendState(Message msg) {
        if (presenter != null) {
            // Runs synchronously on the caller's thread, update first and then replyMessage, with
            // the same Message.
            presenter.update(msg);
            presenter.replyMessage(msg);
        }
    }

    /**
     * 把消息经主线程交回本页（可在任意线程调用）
     */
    public void sendStateSelf(final Message msg) {
        repHandler.post(new Runnable() {
            @Override
            public void run() {
                replyMessage(msg);
            }
        });
    }

    /**
     * Package-private entry point used by RMBasePresenter.sendState; the posted order is update,
     * then replyMessage.
     */
    void receiveState(final Message msg) {
        repHandler.post(new Runnable() {
            @Override
            public void run() {
                update(msg);
                replyMessage(msg);
            }
        });
    }

    public Handler getRepHandler() {
        // Anything posted to this handler is also removed in onDestroy.
        return repHandler;
    }

    public Message getMsgObj(int what, Object obj) {
        // Message.obtain takes a message from Android's shared pool rather than constructing a new
        // one.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }
}
