/*
 * Describes one request fluently and sends it. The build methods put a request id and a body into
 * an IBuild, and the base service is used unless openApi or buildService replaces it. then builds
 * the request, executes it and passes the result on, but the caller's handler runs only while the
 * Context given at construction is alive and, for an Activity, not finishing. The followers and
 * the status let MultiRequestManager chain requesters and detect completion.
 */
package com.bl.sdk.utils.net;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bl.sdk.log.Logger;
import com.bl.sdk.net.BLSServiceBaseImp;
import com.bl.sdk.net.BLSServiceOpenApiImp;
import com.bl.sdk.promise.BLPromise;
import com.bl.sdk.promise.IBLPromiseResultHandler;
import com.bl.sdk.service.IBLSService;
import com.bl.sdk.service.openapi.model.BLSAccessToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 网络请求简化
 */

public final class NetRequester {

    // 请求成功
    public static final int SUCCESS = 1;
    // 请求失败
    public static final int FAIL = 2;
    // 请求异常
    public static final int EXCEPTION = 3;
    // 请求中
    public static final int RUNNING = 4;
    // 请求等待中
    public static final int WAIT = 5;
    private static final String TAG = "NetRequester";
    // 标志 弱引用
    private WeakReference<Context> mWeakContext = null;
    /**
     * 请求中的标志
     */
    private String mReqId;
    /**
     * 请求的构建者
     */
    private IBuild mJsonBuilder;
    /**
     * 下一个任务的执行
     */
    private List<NetRequester> mNextRequester;
    /**
     * 请求的状态码
     */
    private int mRequestStatus;
    /**
     * 执行请求的服务
     */
    private IBLSService mServiceBaseImp = new BLSServiceBaseImp();
    /**
     * Per-request handler read by MultiRequestManager after a success. then does not use it,
     * because its callback arrives as an argument.
     */
    private IBLPromiseResultHandler mHandler;

    public NetRequester(Context context) {

        // Held weakly so a pending request does not keep an Activity alive. If the Context is
        // collected, the result is dropped.
        mWeakContext = new WeakReference<>(context);
    }

    public static NetRequester newInstance(Context context) {
        return new NetRequester(context);
    }

    public BLPromise then(final IBLPromiseResultHandler handler) {


        // A request id from buildUrlId is re-applied just before sending, so it survives openApi
        // replacing the builder after buildUrlId.
        if (!TextUtils.isEmpty(mReqId)) {

            if (mJsonBuilder == null) {
                setBuilder();
            }
            mJsonBuilder.buildReqId(mReqId);
        }


        // A builder must exist by now, so a body method or a request id must have been set first;
        // otherwise mJsonBuilder is still null.
        return mServiceBaseImp.exec(mJsonBuilder.build()).then(new IBLPromiseResultHandler() {

            @Override
            public Object onResult(Object value) {


                if (value != null) {
                    Logger.i(TAG, value.toString() + "=======请求结果======");
                }


                // If the host is gone or finishing, the handler is skipped entirely.
                handleHostDestroy(value, handler);

                return null;
            }
        });

    }

    /**
     * NetRequester 是下一步执行的请求数
     *
     * @return NetRequester
     */
    protected List<NetRequester> getNextRequester() {
        return mNextRequester;
    }

    public int getRequestStatus() {
        return mRequestStatus;
    }

    protected void setRequestStatus(int mRequestStatus) {
        this.mRequestStatus = mRequestStatus;
    }

    /**
     * 宿主仍存活时才回调结果
     *
     * @param value   value
     * @param handler handler
     */
    private void handleHostDestroy(Object value, IBLPromiseResultHandler handler) {

        if (mWeakContext != null) {
            Context context = mWeakContext.get();

            if (context != null) {
                // A non-Activity Context counts as alive as long as it is reachable.
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        handler.onResult(value);
                    }
                } else {
                    handler.onResult(value);
                }
            }
        }


    }

    /**
     * 设置请求标识
     */
    public NetRequester buildUrlId(String url) {
        mReqId = url;

        // Creates the default JSON builder only if none exists, so an OpenApiBuilder set earlier
        // by openApi is kept.
        if (mJsonBuilder == null) {
            this.setBuilder();
        }

        mJsonBuilder.setReqId(url);

        return this;
    }

    public String getReqId() {
        return mReqId;
    }

    /**
     * 设置用哪种请求方式
     */
    private void setBuilder() {

        if (mJsonBuilder == null) {
            mJsonBuilder = JsonRequestBuilder.newInstance();

        }


    }

    /**
     * openApi 请求方式
     *
     * @return NetRequester
     */
    public NetRequester openApi(BLSAccessToken blsAccessToken) {

        // Replaces any builder and body set so far, so call this before the body methods.
        // setBuilder then keeps this builder because it is no longer null.
        mJsonBuilder = new OpenApiBuilder();

        ((OpenApiBuilder) mJsonBuilder).setAccessToken(blsAccessToken);

        // Also overrides a service set earlier by buildService; calling buildService afterwards
        // wins instead.
        mServiceBaseImp = new BLSServiceOpenApiImp();
        return this;
    }


    /**
     * JSONObject  数据为body的请求方式
     *
     * @return NetRequester
     */
    public NetRequester buildJSONObject(@NonNull OnRequestBuilder<JSONObject> onJsonBuilder) {
        setBuilder();

        try {
            JSONObject jsonObject = new JSONObject();

            onJsonBuilder.onBuild(jsonObject);

            // Goes through buildString, so the body is logged. buildJsonObject calls buildJson
            // directly and does not log.
            buildString(jsonObject.toString());
        } catch (Exception e) {

        }

        return this;
    }

    /**
     * JsonObject  数据为body的请求方式
     *
     * @return NetRequester
     */
    public NetRequester buildJsonObject(@NonNull OnRequestBuilder<JsonObject> onRequestEntityBuilder) {

        setBuilder();

        try {

            JsonObject jsonObject = new JsonObject();

            onRequestEntityBuilder.onBuild(jsonObject);

            mJsonBuilder.buildJson(jsonObject.toString());
        } catch (Exception e) {

        }

        return this;
    }


    /**
     * 以对象方式为body的请求方式
     *
     * @param onRequestEntityBuilder OnRequestEntityBuilder<T>
     * @return NetRequester
     */
    public <T> NetRequester buildEntity(T data, @NonNull OnRequestEntityBuilder<T> onRequestEntityBuilder) {
        // The callback sees the object only when it is non-null, and can change it before it is
        // serialised.
        if (data != null) {
            onRequestEntityBuilder.onRequestEntityBuilder(data);
        }

        Gson gson = new Gson();
        // Gson writes a null data as the text null.
        String json = gson.toJson(data);

        buildString(json);
        return this;
    }

    /**
     * 直接以 String 作为请求 body
     *
     * @param json
     * @return NetRequester
     */
    public NetRequester buildString(String json) {
        setBuilder();
        Logger.i(TAG, "======请求参数=====" + json);
        mJsonBuilder.buildJson(json);
        return this;
    }

    /**
     * 以对象方式为body的请求方式
     *
     * @param data
     * @return NetRequester
     */
    public <T> NetRequester buildEntity(T data) {

        // Passes a no-op callback, so data is serialised as given.
        buildEntity(data, new OnRequestEntityBuilder<T>() {
            @Override
            public void onRequestEntityBuilder(T rtEntityBuilder) {

            }
        });

        return this;
    }

    protected IBLPromiseResultHandler getHandler() {
        return mHandler;
    }

    public NetRequester setHandler(IBLPromiseResultHandler handler) {
        mHandler = handler;
        return this;
    }

    public void addNextRequester(NetRequester netRequester) {

        // The list is created lazily, so getNextRequester returns null for a requester with no
        // followers, and callers check for that.
        if (mNextRequester == null) {
            mNextRequester = new ArrayList<>();
        }

        mNextRequester.add(netRequester);
    }

    /**
     * 自定义请求服务
     *
     * @param serviceBaseImp
     * @return NetRequester
     */
    public NetRequester buildService(IBLSService serviceBaseImp) {
        mServiceBaseImp = serviceBaseImp;
        return this;
    }

    /**
     * 以 Json 为请求 body 的请求方式
     */
    public interface OnRequestBuilder<T> {
        void onBuild(T jsonObject) throws Exception;
    }

    /**
     * 以对象为请求 body 的请求方式
     */
    public interface OnRequestEntityBuilder<T> {
        void onRequestEntityBuilder(T rtEntityBuilder);
    }
}
