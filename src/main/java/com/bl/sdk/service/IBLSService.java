/*
 * exec runs a request through to a promise; getRequestBuilder, getDataParser and parseData expose
 * its steps by request id and by parser.
 */
package com.bl.sdk.service;

import com.bl.sdk.promise.BLPromise;

/**
 * 一个业务服务：按请求 id 给出请求构造器与数据解析器，执行请求并解析结果
 */
public interface IBLSService {
    BLPromise exec(BLSRequest request);

    BLSRequestBuilder getRequestBuilder(String requestId);

    BLSDataParser getDataParser(BLSRequest request);

    Object parseData(BLSDataParser parser, Object data);
}
