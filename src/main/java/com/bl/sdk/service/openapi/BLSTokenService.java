/*
 * Routes OpenAPI token requests. Callers take the single shared instance and ask getRequestBuilder
 * for a builder by request id. They build a BLSRequest and pass it to exec, which hands it to one
 * BLSServiceOpenApiImp and returns its BLPromise.
 */
package com.bl.sdk.service.openapi;

import com.bl.sdk.net.BLSServiceOpenApiImp;
import com.bl.sdk.promise.BLPromise;
import com.bl.sdk.service.BLSDataParser;
import com.bl.sdk.service.BLSOpenApiReqBuilder;
import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.IBLSService;

/**
 * OpenAPI令牌服务
 */
public class BLSTokenService implements IBLSService {
    public static final String REQUEST_OPENAPI_GETTOKEN = "0";
    public static final String REQUEST_OPENAPI_LOGIN_BY_PASSPORT = "311";
    private static BLSTokenService instance = new BLSTokenService();
    private BLSServiceOpenApiImp serviceBaseImp = new BLSServiceOpenApiImp();


    private BLSTokenService() {
    }

    public static BLSTokenService getInstance() {
        return instance;
    }

    @Override
    public BLPromise exec(BLSRequest request) {
        return serviceBaseImp.exec(request);
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String reqId) {
        BLSRequestBuilder builder = null;
        // Ids "0" and "311" each get a new BLSOpenApiReqBuilder tagged with that id; any other id
        // returns null, and a null reqId throws NullPointerException from equals.
        if (reqId.equals(REQUEST_OPENAPI_GETTOKEN)) {
            builder = new BLSOpenApiReqBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_LOGIN_BY_PASSPORT)) {
            builder = new BLSOpenApiReqBuilder();
        }

        if (builder != null) {
            builder.setReqId(reqId);
        }
        return builder;
    }

    /**
     * Both parsing hooks return null for every input.
     */
    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        return null;
    }

    @Override
    public Object parseData(BLSDataParser dataParser, Object data) {
        return null;
    }

}
