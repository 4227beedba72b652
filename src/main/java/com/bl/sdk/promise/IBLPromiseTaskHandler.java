package com.bl.sdk.promise;

/**
 * BL异步任务promise接口.
 *
 */
public interface IBLPromiseTaskHandler {

    /**
     * 成功函数回调.
     * @param result 回调参数
     */
    void onSuccess(Object result);

    /**
     * 出错函数回调.
     * @param error 出错信息
     */
    void onFailure(Object error);
}
