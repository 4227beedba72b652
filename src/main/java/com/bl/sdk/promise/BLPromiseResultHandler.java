/*
 * Adapts promise results for outside callers. A rejection reaches onResponse as the Exception's
 * message string and any other value as is; onResult always returns null.
 */
package com.bl.sdk.promise;

/**
 * <p>
 * BL提供给外部使用的结果回调抽象类
 * <p/>
 */
public abstract class BLPromiseResultHandler implements IBLPromiseResultHandler {

    @Override
    public final Object onResult(Object value) {

        if (value instanceof Exception) {
            String rsp = ((Exception) value).getMessage();
            onResponse(rsp);
        } else {
            onResponse(value);
        }

        return null;
    }


    public abstract Object onResponse(Object value);

}
