/*
 * Generic callback for middleware queries that hands back the raw result and, on success, the
 * converted obj part.
 */
package cn.com.ixrarex.bailianmobile.libs.network;

import androidx.annotation.NonNull;

import cn.com.ixrarex.bailianmobile.libs.component.CCResult;

/**
 * NetworkHelper.query 的回调，在主线程上调用：成功时 onSuccess，否则 onFailed，之后总是 onFinally。
 * rawResult 的 data 里 "result" 为服务端返回的原文。
 */
public interface NetworkCallback<T> {

    /**
     * @param convertedResult 返回报文的 obj 部分
     */
    void onSuccess(@NonNull CCResult rawResult, T convertedResult);

    void onFailed(@NonNull CCResult result);

    /**
     * Runs after onSuccess or onFailed, even when either of them throws.
     */
    void onFinally(@NonNull CCResult result);
}
