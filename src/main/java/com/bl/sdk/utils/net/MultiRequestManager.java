/*
 * Runs a set of NetRequester calls, some in parallel and some chained, and tells one listener when
 * all have finished. addRequest adds a root to mNetRequester, afterRequest hangs a requester under
 * the most recent one, and execute starts every root. A success marks the requester SUCCESS, calls
 * its own handler and starts its followers, while a failure marks it EXCEPTION. Each branch that
 * ends calls check, which fires the listener once nothing is still waiting.
 */
package com.bl.sdk.utils.net;

import com.bl.sdk.log.Logger;
import com.bl.sdk.promise.IBLPromiseResultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求流程
 */
public final class MultiRequestManager {
    private static final String TAG = "MultiRequestManager";
    private List<NetRequester> mNetRequester;
    /**
     * Tail of the chain being built. afterRequest attaches to it and then moves it forward, so
     * successive calls make a sequence A, B, C rather than siblings.
     */
    private NetRequester mLastRequester;
    private MultiRequestListener mMultiRequestListener;

    public MultiRequestManager() {
        mNetRequester = new ArrayList<>();
    }


    public static MultiRequestManager newInstance() {
        return new MultiRequestManager();
    }

    /**
     * 添加请求
     *
     * @param netRequester 请求
     * @return MultiRequestManager
     */
    public MultiRequestManager addRequest(NetRequester netRequester) {

        if (netRequester != null) {
            netRequester.setRequestStatus(NetRequester.WAIT);
            mNetRequester.add(netRequester);
            // 给临时的对象赋值
            mLastRequester = netRequester;
        }

        return this;
    }


    /**
     * 在一个请求结果之后执行
     *
     * @param netRequester 请求对象
     * @return MultiRequestManager
     */
    public MultiRequestManager afterRequest(NetRequester netRequester) {

        // 如果上一个请求为空也无法执行
        if (mLastRequester == null) {

            Logger.e(TAG, "上一个请求为空无法执行");

        } else {

            if (netRequester != null) {
                netRequester.setRequestStatus(NetRequester.WAIT);
            }
            // Followers are stored only on the previous requester, not in mNetRequester, so check
            // reaches them only through isPending's recursion.
            mLastRequester.addNextRequester(netRequester);

            mLastRequester = netRequester;
        }


        return this;
    }


    /**
     * 添加请求完成的监听
     *
     * @param onMultiRequestListener 请求完成监听
     * @return MultiRequestManager
     */
    public MultiRequestManager addListener(MultiRequestListener onMultiRequestListener) {

        mMultiRequestListener = onMultiRequestListener;


        return this;
    }

    /**
     * 执行请求
     *
     * @return MultiRequestManager
     */
    public MultiRequestManager execute() {

        // 执行所有已添加的请求
        for (NetRequester netRequester : mNetRequester) {

            // Roots start without waiting on each other. Ordering exists only inside chains built
            // by afterRequest.
            singleRequest(netRequester, null);

        }


        return this;
    }


    /**
     * 执行单个请求
     *
     * @param netRequester NetRequest
     * @param value        参数
     */
    private void singleRequest(final NetRequester netRequester, Object value) {


        Logger.i(TAG, "=====发出请求=======");

        // 请求执行
        netRequester
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {

                        Logger.i(TAG, value.toString() + "=======请求结果======");

                        netRequester.setRequestStatus(NetRequester.SUCCESS);

                        // 自己的回调
                        netRequester.getHandler().onResult(value);

                        // 执行下一个任务
                        if (netRequester.getNextRequester() != null && netRequester.getNextRequester().size() > 0) {

                            for (NetRequester requester : netRequester.getNextRequester()) {

                                // A follower starts only after this requester's own handler has
                                // run, so state set in that handler is in place first.
                                singleRequest(requester, value);

                            }
                        } else {

                            // Only the end of a chain calls check; intermediate successes just
                            // start the next step.
                            check();

                        }


                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {

                Logger.i(TAG, value.toString());

                // A failed requester's followers are never started and stay WAIT. isPending does
                // not look below a requester that is not SUCCESS, so they do not block completion.
                netRequester.setRequestStatus(NetRequester.EXCEPTION);

                check();

                return null;
            }
        });

    }

    /**
     * 检查所有请求是否都完成
     */
    private synchronized void check() {

        // Synchronized so callbacks on different threads cannot both see completion and both
        // notify.
        boolean iseComplete = true;

        for (NetRequester requester : mNetRequester) {
            if (isPending(requester)) {
                iseComplete = false;
            }
            Logger.i(TAG, "=====检查是否所有的都完成请求=====");
        }


        if (iseComplete && !mNetRequester.isEmpty() && mMultiRequestListener != null) {

            mMultiRequestListener.onAllComplete(mNetRequester);

            // Clearing after notifying keeps later check calls from firing again. The listener
            // receives this same list, so it is empty afterwards unless copied.
            mNetRequester.clear();

        }


    }

    /**
     * 请求或其后续请求是否仍未完成
     */
    private boolean isPending(NetRequester requester) {
        // For example, if root A succeeded and its follower B is still WAIT, A counts as pending
        // through B.
        if (requester.getRequestStatus() == NetRequester.WAIT || requester.getRequestStatus() == NetRequester.RUNNING) {
            return true;
        }
        if (requester.getRequestStatus() == NetRequester.SUCCESS && requester.getNextRequester() != null) {
            for (NetRequester next : requester.getNextRequester()) {
                if (isPending(next)) {
                    return true;
                }
            }
        }
        return false;
    }


}
