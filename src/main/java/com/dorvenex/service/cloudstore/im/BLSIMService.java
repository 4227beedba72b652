/*
 * A singleton service that supplies a request builder for its one request id, the IM login. It
 * runs requests through a single BLSServiceRestfulApiImp and, when a parser exists for the request
 * id, turns the raw result into a model. getRequestBuilder returns a builder stamped with the id.
 * exec looks up the parser and either chains parsing onto the returned promise or hands back the
 * raw promise.
 */
package com.dorvenex.service.cloudstore.im;

import com.dorvenex.sdk.core.net.BLSServiceRestfulApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;

public class BLSIMService implements IBLSService {

    // 登录
    public static final String REQUEST_IM_LOGIN = "2003";

    /**
     * Returns the one instance, created eagerly when the class loads; the constructor is private.
     */
    public static BLSIMService getInstance() {
        return instance;
    }

    private static BLSIMService instance = new BLSIMService();

    private BLSIMService() {

    }

    private BLSServiceRestfulApiImp serviceImp = new BLSServiceRestfulApiImp();

    @Override
    public BLPromise exec(BLSRequest request) {
        // Declared final so the anonymous result handler below can capture it.
        final BLSDataParser parser = getDataParser(request);
        if (parser != null) {
            return serviceImp.exec(request)
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object res) {
                            return parseData(parser, res);
                        }
                    });
        }
        // Ids without a parser resolve to the unparsed service result.
        return serviceImp.exec(request);
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String reqId) {
        BLSRequestBuilder builder = null;
        // A null reqId throws NullPointerException here; any other unknown id leaves builder null,
        // and null is returned.
        if (reqId.equals(REQUEST_IM_LOGIN)) {
            builder = new BLSLoginIMBuilder();
        }
        if (builder != null) {
            builder.setReqId(reqId);
        }
        return builder;
    }

    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        String id = request.getId();

        // The null check runs before equals, so a request without an id gets no parser instead of
        // an exception.
        if (null == id) {
            return null;
        }

        if (id.equals(REQUEST_IM_LOGIN)) {
            return new LoginIMParser();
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

    private class LoginIMParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("lginIm");
            model.setData(extraOptionalString("userSig"));
            return model;
        }
    }
}
