package com.bl.sdk.promise;

/**
 * 异步promise接口.
 */
public interface IBLPromiseHandler {

    /**
     * 成功函数回调.
     *
     * @param result 回调参数
     */
    Object onSuccess(Object result);

    /**
     * 出错函数回调.
     *
     * @param error 出错信息
     */
    Exception onFailure(Object error);
}
