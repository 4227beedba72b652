/*
 * Service contract: hand out a builder for a request id, run a built request into a promise, and
 * parse its result through a per-request parser.
 */
package com.dorvenex.sdk.core.service;

import com.dorvenex.sdk.core.promise.BLPromise;

public interface IBLSService {

    void clear();

    BLPromise exec(BLSRequest req);

    BLSRequestBuilder getRequestBuilder(String reqId);

    BLSDataParser getDataParser(BLSRequest req);

    Object parseData(BLSDataParser parser, Object result);
}
