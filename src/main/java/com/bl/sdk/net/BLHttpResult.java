/*
 * No-op callback base; subclass it with a concrete T so that successful data is parsed into T.
 */
package com.bl.sdk.net;

public class BLHttpResult<T> {

    public BLHttpResult(){
    }

    public void onSuccess(T result){
    }

    public void onFail(String error){
    }

    public void onFinish(boolean isSuccess){
    }
}
