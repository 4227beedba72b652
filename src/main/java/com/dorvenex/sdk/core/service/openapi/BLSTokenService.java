/*
 * Eager singleton service for the OpenAPI token request "1000". It hands out an OpenAPI builder
 * for that id and runs every request through one shared BLSServiceOpenApiImp. When a parser exists
 * for the request's id, it chains parsing of the raw result into a BLSAccessToken; requests with
 * other ids come back unparsed.
 */
package com.dorvenex.sdk.core.service.openapi;

import com.dorvenex.sdk.core.net.BLSServiceOpenApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.core.service.openapi.model.BLSAccessToken;

public class BLSTokenService implements IBLSService {

    public static final String REQUEST_OPENAPI_GETTOKEN = "1000";

    private BLSServiceOpenApiImp serviceImp;
    private static BLSTokenService instance = new BLSTokenService();

    private BLSTokenService() {
        serviceImp = new BLSServiceOpenApiImp();
    }

    public static BLSTokenService getInstance() {
        return instance;
    }

    @Override
    public BLPromise exec(BLSRequest req) {
        // The parser is chosen before the call, so the chained handler uses the same parser for
        // this request. With no parser, the caller gets the service's promise as it is.
        final BLSDataParser parser = getDataParser(req);
        if (parser != null) {
            BLPromise promise = serviceImp.exec(req).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {
                    return parseData(parser, result);
                }
            });
            return promise;
        }

        return serviceImp.exec(req);
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String reqId) {

        // Any other id gives null, so callers must check the result before calling build.
        if (reqId.equals(REQUEST_OPENAPI_GETTOKEN)) {
            return new BLSOpenApiReqBuilder()
                    .setReqId(REQUEST_OPENAPI_GETTOKEN);
        }

        return null;
    }

    @Override
    public BLSDataParser getDataParser(BLSRequest req) {

        // A request built without an id has no parser, and its result is not parsed.
        String reqId = req.getId();
        if (reqId == null) {
            return null;
        }

        if (reqId.equals(REQUEST_OPENAPI_GETTOKEN)) {
            return new AccessTokenParser();
        }

        return null;
    }

    @Override
    public Object parseData(BLSDataParser parser, Object data) {
        return serviceImp.parseData(parser, data);
    }

    @Override
    public void clear() {
        serviceImp.clear();
    }

    /**
     * Turns the inherited myJson into a BLSAccessToken with the inherited myGson; Gson's parse
     * exceptions reach the caller of invoke.
     */
    private class AccessTokenParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSBaseModel model = myGson.fromJson(myJson, BLSAccessToken.class);
            return model;
        }

    }
}
