/*
 * Sends brand requests through one shared REST implementation and turns replies into models for
 * request ids it knows. Callers get the singleton, ask getRequestBuilder for a builder by id,
 * build a BLSRequest and pass it to exec. exec looks up a parser by the request's id. When it
 * finds one, it chains parseData onto the promise; otherwise it returns the promise from the REST
 * call unchanged. Only id 1516 has both a builder and a parser.
 */
package com.dorvenex.service.cloudstore.brand;

import com.dorvenex.sdk.core.net.BLSServiceRestfulApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand;

public class BLSBrandService implements IBLSService {

    /**
     * getRequestBuilder and getDataParser both test against this id; the switch case needs it to
     * be a compile-time constant.
     */
    public static final String REQUEST_OPENAPI_QUERY_BRAND_DETAIL = "1516";//品牌详情查询

    private BLSServiceRestfulApiImp serviceImp;
    /**
     * Created when the class loads, so every getInstance call returns the same service and the
     * same REST implementation.
     */
    private static BLSBrandService mInstance = new BLSBrandService();

    private BLSBrandService() {
        serviceImp = new BLSServiceRestfulApiImp();
    }

    public static BLSBrandService getInstance() {
        return mInstance;
    }

    @Override
    public BLPromise exec(BLSRequest req) {
        // Declared final so the anonymous handler below can capture it.
        final BLSDataParser parser = getDataParser(req);
        if (null != parser) {
            BLPromise promise = serviceImp.exec(req);
            return promise.then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {
                    // The REST call's result is parsed with the parser picked above.
                    return parseData(parser, result);
                }
            });
        } else {
            return serviceImp.exec(req);
        }
    }

    @Override
    public void clear() {
        // Clears the shared REST implementation, which every user of this singleton shares.
        this.serviceImp.clear();
    }


    @Override
    public BLSRequestBuilder getRequestBuilder(String reqId) {
        BLSRequestBuilder builder = null;
        // reqId must not be null, since equals is called on it; an unknown id makes the method
        // return null.
        if (reqId.equals(REQUEST_OPENAPI_QUERY_BRAND_DETAIL)) {
            builder = new BLSQueryBrandDetailBuilder();
        }

        if (null != builder) {
            builder.setReqId(reqId);
        }
        return builder;
    }

    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        BLSDataParser parser = null;
        // Switching on a null id throws NullPointerException; any id other than 1516 leaves parser
        // null, so exec skips parsing.
        switch (request.getId()) {
            case REQUEST_OPENAPI_QUERY_BRAND_DETAIL:
                parser = new BrandInfoParser();
                break;
        }
        return parser;
    }

    @Override
    public Object parseData(BLSDataParser parser, Object data) {
        return serviceImp.parseData(parser, data);
    }

    private class BrandInfoParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // Uses Gson to map the JSON text held by the base parser into a BLSCloudBrand.
            return myGson.fromJson(myJson, BLSCloudBrand.class);
        }
    }

}
