/*
 * Fluent request-builder contract: buildReqId and buildJson return the builder for chaining, and
 * build then produces the BLSRequest.
 */
package com.bl.sdk.utils.net;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;

/**
 * NetRequester 用的请求构造：请求 id 与 JSON 参数，build 出请求
 */
public interface IBuild {

    IBuild buildReqId(String reqId);

    IBuild buildJson(String json);

    BLSRequestBuilder setReqId(String reqId);

    BLSRequest build();
}
