/*
 * Singleton front end that turns a request builder into a promise through BLSServiceBaseImp and
 * adapts that promise to BLHttpResult callbacks. On success the raw data is parsed with Gson into
 * the generic type argument of the caller's BLHttpResult subclass; failure data passes through
 * unparsed. Callbacks run on the promise's thread, or go through a main-looper Handler when
 * isMainLooper is true.
 */
package com.bl.sdk.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bl.sdk.promise.BLPromise;
import com.bl.sdk.promise.IBLPromiseResultHandler;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BLHttpPromise {

    private BLSServiceBaseImp serviceImpl = new BLSServiceBaseImp();

    /**
     * The instance lives in the InnerBlhttp holder, so it is created when that holder class is
     * first initialized.
     */
    public static BLHttpPromise getInstance(){
        return InnerBlhttp.instance;
    }

    private BLHttpPromise(){

    }
    public BLPromise request(BLSRequestBuilder builder){
        return serviceImpl.exec(builder.build());
    }

    public void request(BLSRequestBuilder builder, IBLPromiseResultHandler success, IBLPromiseResultHandler fail){
        request(builder).then(success).except(fail);
    }

    public void call(BLSRequestBuilder builder, BLHttpResult result){
        // Delivers on whatever thread the promise calls the handlers on.
        call(false, builder, result);
    }

    public void call(final boolean isMainLooper, BLSRequestBuilder builder, final BLHttpResult result){
        request(builder,
                new IBLPromiseResultHandler(){

                    @Override
                    public Object onResult(Object data) {
                        if (result != null){
                            Object object = data;
                            // Only a subclass that fixes T, such as new BLHttpResult<User>(){},
                            // yields a ParameterizedType; then types[0] is User and the data text
                            // is parsed into a User. A plain new BLHttpResult() gives a Class, so
                            // the data is passed as is.
                            Type type = result.getClass().getGenericSuperclass();
                            if (type != null && type instanceof ParameterizedType){
                                Type[]types = ((ParameterizedType) type).getActualTypeArguments();

                                // String.valueOf means non-String data is parsed from its toString
                                // form.
                                object = new Gson().fromJson(String.valueOf(data), types[0]);
                            }
                            callBack(true, result, object, isMainLooper);
                        }
                        return null;
                    }
        }, new IBLPromiseResultHandler(){

                    @Override
                    public Object onResult(Object data) {
                        if (result != null){
                            callBack(false, result, data, isMainLooper);
                        }
                        return null;
                    }
        });
    }

    private void callBack(boolean isSuccess, BLHttpResult result, Object data, boolean isMainLooper) {
        if (isMainLooper){
            // Delivery is queued, so the callbacks run later on the main thread, not before this
            // method returns.
            InnerBlhttp.handler.obtainMessage(InnerBlhttp.BLHTTP_MSGID, new BLHttpData(result, isSuccess, data)).sendToTarget();
        }else {
            callBack(isSuccess, result, data);
        }
    }

    private void callBack(boolean isSuccess, BLHttpResult result, Object o) {
        if (isSuccess){
            result.onSuccess(o);
        }else {
            // Exceptions are reduced to their message; any other value goes through
            // String.valueOf, so null arrives as "null".
            result.onFail(String.valueOf((o instanceof Exception) ? ((Exception)o).getMessage() : o));
        }

        // onFinish always follows onSuccess or onFail, with the same flag.
        result.onFinish(isSuccess);
    }

    private static class InnerBlhttp{
        final static int BLHTTP_MSGID = 41120;
        static BLHttpPromise instance = new BLHttpPromise();
        static BLHttpHandler handler = new BLHttpHandler();
    }

    static final class BLHttpHandler extends Handler{

        public BLHttpHandler(){
            // Binding to the main looper explicitly lets the holder create this handler from any
            // thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with other ids are ignored.
            if (msg.what == InnerBlhttp.BLHTTP_MSGID){
                BLHttpData data = (BLHttpData) msg.obj;
                BLHttpPromise.getInstance().callBack(data.isSuccess, data.result, data.data);
            }
        }
    }

    private class BLHttpData {
        BLHttpResult result;
        boolean isSuccess;
        Object data;

        BLHttpData(BLHttpResult result, boolean isSuccess, Object data){
            this.result = result;
            this.isSuccess = isSuccess;
            this.data = data;
        }
    }
}
