/*
 * Base data-binding model. It exposes the exception and success fields that BLSBaseActivity
 * listens to, plus helpers that run IBLSService requests and return BLPromise objects.
 * loadSuccessfully toggles a Boolean so that every call changes the value.
 */
package com.bl.toolkit.databinding;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.bl.context.ServiceAdapter;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;

public abstract class BLSBaseObservable extends BaseObservable {

    /**
     * 业务层异常（可观测）
     */
    private ObservableField<Exception> exceptionField = new ObservableField<>();

    public ObservableField<Exception> getExceptionField() {
        return exceptionField;
    }

    public void setException(Exception ex) {
        // ObservableField notifies only when the reference changes, so setting the same exception
        // instance twice fires once.
        exceptionField.set(ex);
    }

    /**
     * 加载完成（可观测）
     */
    private ObservableField<Boolean> succeedField = new ObservableField<>();

    public ObservableField<Boolean> getSucceedField() {
        return succeedField;
    }

    public void loadSuccessfully() {
        // 每次取反，使值发生变化从而触发回调
        boolean flag = succeedField.get() == null ? false : !succeedField.get();
        succeedField.set(flag);
    }

    /**
     * 启动一个服务请求（UI层）
     *
     * @return 返回一个BLPromise对象
     */
    protected BLPromise startRequest(IBLSService service, BLSRequest request) {
        return service.exec(request);
    }

    /**
     * 先取 access token 再发请求（同 ServiceAdapter.startRequest）
     */
    protected BLPromise startRequest(IBLSService service, BLSRequestBuilder requestBuilder) {
        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    /**
     * 取得服务请求的结果，同 startRequest
     */
    protected BLPromise getDataPromise(IBLSService service, BLSRequest request) {
        // Routes to the BLSRequest overload, so the request is run directly by service.exec.
        return startRequest(service, request);
    }

}
