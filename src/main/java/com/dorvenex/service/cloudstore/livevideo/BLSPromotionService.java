/*
 * Routes four coupon request ids to their request builders and response parsers, and runs every
 * request through one shared open-API executor. A caller gets a builder from getRequestBuilder,
 * builds a BLSRequest and passes it to exec. exec looks up a parser by the request's id and, when
 * there is one, chains parseData onto the executor's promise so the raw result comes back as a
 * model. The two list parsers walk a "couponPackageList" array and build each entry with
 * parserCouponPackage, while the other two return a bare tagged model. All callers share the one
 * eagerly created instance, and with it the executor that clear delegates to.
 */
package com.dorvenex.service.cloudstore.livevideo;

import androidx.annotation.NonNull;

import com.dorvenex.sdk.core.net.BLSServiceOpenApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BLSPromotionService implements IBLSService {
    /**
     * The single executor behind exec, parseData and clear; because the class is a singleton,
     * every caller shares it.
     */
    private BLSServiceOpenApiImp serviceImp = new BLSServiceOpenApiImp();
    /**
     * Request ids that both getRequestBuilder and getDataParser branch on, so a new id needs an
     * entry in each.
     */
    public static final String REQUEST_OPENAPI_COUPONTEMPLATELIST = "1109";
    public static final String REQUEST_OPENAPI_COUPONTEMPLATE = "1110";
    public static final String REQUEST_OPENAPI_COUPONS = "1111";
    public static final String REQUEST_OPENAPI_RECEIVECOUPON = "1112";
    /**
     * Created eagerly at class load; the private constructor keeps this the only instance.
     */
    private static BLSPromotionService mInstance = new BLSPromotionService();

    private BLSPromotionService() {
    }

    public static BLSPromotionService getInstance() {
        return mInstance;
    }

    @Override
    public BLPromise exec(BLSRequest blsRequest) {
        // The parser is chosen before the request runs, from the request's id alone.
        final BLSDataParser parser = getDataParser(blsRequest);

        if (parser != null) {
            // With a parser, the executor's result passes through parseData once the promise
            // resolves, so callers receive the parsed model rather than the raw response.
            return serviceImp.exec(blsRequest).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {
                    return parseData(parser, result);
                }
            });
        }

        // Requests whose id has no parser, including a null id, get the executor's result
        // unchanged.
        return serviceImp.exec(blsRequest);
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String reqId) {
        // Each call returns a fresh builder, and "1110" yields a BLSSendCouponBuilder. An id
        // outside the four constants returns null, so callers must check the result before use.
        BLSRequestBuilder ret = null;

        if (reqId.equals(REQUEST_OPENAPI_COUPONTEMPLATELIST)) {
            ret = new BLSCoupontemplateListBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_COUPONTEMPLATE)) {
            ret = new BLSSendCouponBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_COUPONS)) {
            ret = new BLSCouponsBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_RECEIVECOUPON)) {
            ret = new BLSReceiveCouponBuilder();

        }

        // Only a recognised builder has the request id stored on it; a null result is returned as
        // is.
        if (ret != null) {
            ret.setReqId(reqId);
        }

        return ret;
    }

    @Override
    public BLSDataParser getDataParser(BLSRequest blsRequest) {
        String id = blsRequest.getId();

        // A request without an id gets no parser, which makes exec skip parsing.
        if (id == null) {
            return null;
        }
        BLSDataParser parser = null;
        if (id.equals(REQUEST_OPENAPI_COUPONTEMPLATELIST)) {
            parser = new CoupontemplateListParser();
        } else if (id.equals(REQUEST_OPENAPI_COUPONTEMPLATE)) {
            parser = new CoupontemplateParser();
        } else if (id.equals(REQUEST_OPENAPI_COUPONS)) {
            parser = new CouponsParser();
        } else if (id.equals(REQUEST_OPENAPI_RECEIVECOUPON)) {
            parser = new ReceiveCouponParser();
        }
        return parser;
    }

    @Override
    public Object parseData(BLSDataParser parser, Object data) {
        // The actual parsing is left to the executor, which receives the chosen parser and the raw
        // result.
        return serviceImp.parseData(parser, data);
    }

    @Override
    public void clear() {
        serviceImp.clear();
    }

    /**
     * Turns a response's "couponPackageList" array into a list named "coupontemplateList". A
     * missing key or a non-array value yields an empty list rather than an error.
     */
    private class CoupontemplateListParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList couponPackageList = new BLSBaseList("coupontemplateList");
            if (myJson.has("couponPackageList") && myJson.get("couponPackageList").isJsonArray()) {
                JsonArray array = myJson.get("couponPackageList").getAsJsonArray();
                for (JsonElement j : array) {
                    // Each element is read twice: Gson maps it to a coupon template, then
                    // parserCouponPackage reads the count fields from the same element.
                    BLSCouponTemplate couponTemplate = myGson.fromJson(j, BLSCouponTemplate.class);
                    couponPackageList.add(parserCouponPackage(j, couponTemplate));
                }
            }
            return couponPackageList;

        }
    }

    /**
     * Returns a model tagged "coupontemplate" without reading the response body.
     */
    private class CoupontemplateParser extends BLSDataParser {


        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel couponTemplate = new BLSBaseModel("coupontemplate");
            return couponTemplate;
        }
    }

    /**
     * Walks the array the same way as CoupontemplateListParser and differs only in the list name
     * "coupons".
     */
    private class CouponsParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList couponPackageList = new BLSBaseList("coupons");
            if (myJson.has("couponPackageList") && myJson.get("couponPackageList").isJsonArray()) {
                JsonArray array = myJson.get("couponPackageList").getAsJsonArray();
                for (JsonElement j : array) {
                    BLSCouponTemplate couponTemplate = myGson.fromJson(j, BLSCouponTemplate.class);
                    couponPackageList.add(parserCouponPackage(j, couponTemplate));
                }
            }
            return couponPackageList;
        }

    }


    /**
     * Like CoupontemplateParser, returns a tagged model ("receiveCoupon") and ignores the response
     * body.
     */
    private class ReceiveCouponParser extends BLSDataParser {


        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel receiveCoupon = new BLSBaseModel("receiveCoupon");
            return receiveCoupon;
        }

    }

    @NonNull
    private BLSCouponPackage parserCouponPackage(JsonElement json, BLSCouponTemplate couponTemplate) {
        // getAsJsonObject throws IllegalStateException when an array element is not a JSON object,
        // and the exception propagates out of the parser's invoke.
        JsonObject object = json.getAsJsonObject();
        BLSCouponPackage couponPackage = new BLSCouponPackage("couponPackage");
        couponPackage.setCouponTemplate(couponTemplate);
        // Each count defaults to 0 when its key is absent. For example,
        // {"maxCount":5,"availableCount":3} gives maxCount 5, availableCount 3, distributingCount
        // 0 and receivedCount 0.
        int maxCount = object.has("maxCount") ? object.get("maxCount").getAsInt(): 0;
        couponPackage.setMaxCount(maxCount);
        int availableCount = object.has("availableCount") ? object.get("availableCount").getAsInt(): 0;
        couponPackage.setAvailableCount(availableCount);
        int distributingCount = object.has("distributingCount") ? object.get("distributingCount").getAsInt(): 0;
        couponPackage.setDistributingCount(distributingCount);
        int receivedCount = object.has("receivedCount") ? object.get("receivedCount").getAsInt(): 0;
        couponPackage.setReceivedCount(receivedCount);
        // isReceived is the only field that also accepts an explicit JSON null; it falls back to 0
        // in that case as well as when the key is missing.
        if(!object.has("isReceived") || object.get("isReceived").isJsonNull()) {
            couponPackage.setIsReceived(0);
        } else {
            int isReceived = object.get("isReceived").getAsInt();
            couponPackage.setIsReceived(isReceived);
        }
        return couponPackage;
    }

}
