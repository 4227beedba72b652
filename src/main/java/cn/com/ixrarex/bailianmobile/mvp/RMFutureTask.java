/*
 * Runs a two-step task: the pool thread first computes a string with doBack, then done passes that
 * string to postDo.
 */
package cn.com.ixrarex.bailianmobile.mvp;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * 后台任务：post 后在后台线程上先执行 doBack，再以它的返回值（出错时为 null）调用 postDo。
 * postDo 也在后台线程上，界面操作要自己切回主线程。
 */
public class RMFutureTask extends FutureTask<String> {

    /**
     * One unbounded cached pool shared by every task.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final OnResultListener listener;

    private RMFutureTask(final OnResultListener listener) {
        super(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // An exception from doBack is stored by FutureTask and later reaches done as a
                // failed get.
                return listener.doBack();
            }
        });
        this.listener = listener;
    }

    public static RMFutureTask getInstance(OnResultListener listener) {
        return new RMFutureTask(listener);
    }

    public void post() {
        EXECUTOR.execute(this);
    }

    @Override
    protected void done() {
        // The failure and cancellation paths both leave null, so postDo cannot tell them apart
        // from a doBack that itself returned null.
        String result = null;
        try {
            // get does not block here because the task has already finished. If the task was
            // cancelled, done runs on the thread that called cancel.
            result = isCancelled() ? null : get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called once per finished task, whether it succeeded, failed or was cancelled.
        listener.postDo(result);
    }

    public interface OnResultListener {
        String doBack();

        void postDo(String object);
    }
}
