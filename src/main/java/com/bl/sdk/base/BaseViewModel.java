/*
 * A thin base for view models: getDataPromise hands the request to the given service's exec and
 * returns its promise unchanged.
 */
package com.bl.sdk.base;

import com.bl.sdk.promise.BLPromise;
import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.IBLSService;

/**
 * 页面数据的 ViewModel 基类：经服务执行请求
 */
public class BaseViewModel {

    /**
     * @return 服务解析后的结果
     */
    protected BLPromise getDataPromise(IBLSService service, BLSRequest request) {
        return service.exec(request);
    }
}
