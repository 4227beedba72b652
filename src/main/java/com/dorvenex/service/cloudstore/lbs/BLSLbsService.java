/*
 * Singleton service for location lookups. getRequestBuilder hands out a BLSGeoLocationBuilder for
 * the geocode_location ID, and exec sends the built request through BLSServiceLBSImp. When
 * getDataParser knows the request ID, the raw result is passed through parseData, so the promise
 * resolves to a BLSLocationAddress. Other IDs get no parser and resolve to whatever
 * BLSServiceLBSImp returns.
 */
package com.dorvenex.service.cloudstore.lbs;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.service.cloudstore.lbs.model.BLSLocationAddress;
import com.dorvenex.service.cloudstore.net.BLSServiceLBSImp;
import com.google.gson.JsonElement;

/**
 * 位置服务：逆地理编码。响应以 status 为 "1" 表示成功（BLSServiceLBSImp），
 * 地址信息在 "regeocode" 下。
 */
public class BLSLbsService implements IBLSService {

    /** 根据经纬度查询地址 */
    public static final String REQUEST_LBS_GEOCODE_LOCATION = "geocode_location";

    /**
     * Created eagerly when the class loads, so every caller shares one BLSServiceLBSImp.
     */
    private static BLSLbsService mInstance = new BLSLbsService();

    private BLSServiceLBSImp serviceImp;

    public static BLSLbsService getInstance() {
        return mInstance;
    }

    private BLSLbsService() {
        serviceImp = new BLSServiceLBSImp();
    }

    @Override
    public BLPromise exec(BLSRequest request) {
        final BLSDataParser parser = getDataParser(request);
        if (parser != null) {
            // The parser is chosen before sending and captured by the handler, which applies it to
            // the result once it arrives.
            return serviceImp.exec(request).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    return parseData(parser, o);
                }
            });
        }
        return serviceImp.exec(request);
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String reqId) {
        BLSRequestBuilder builder = null;
        // reqId.equals throws NullPointerException on a null ID, and an unknown ID returns null.
        // getDataParser compares the other way round, so it tolerates a null ID.
        if (reqId.equals(REQUEST_LBS_GEOCODE_LOCATION)) {
            builder = new BLSGeoLocationBuilder();
        }
        if (builder != null) {
            builder.setReqId(reqId);
        }
        return builder;
    }

    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        if (REQUEST_LBS_GEOCODE_LOCATION.equals(request.getId())) {
            return new GeoLocationParser();
        }
        return null;
    }

    @Override
    public Object parseData(BLSDataParser parser, Object o) {
        return serviceImp.parseData(parser, o);
    }

    @Override
    public void clear() {
        serviceImp.clear();
    }

    /** 逆地理编码解析："regeocode" 对象映射为 BLSLocationAddress */
    private class GeoLocationParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // If the response has no "regeocode" member, Gson returns null here. address is then
            // null and setModelName throws NullPointerException, which invoke declares.
            JsonElement regeocode = myJson.get("regeocode");
            BLSLocationAddress address = myGson.fromJson(regeocode, BLSLocationAddress.class);
            // Gson builds the object without calling its String constructor, so the model name is
            // set here instead.
            address.setModelName("locationAddress");
            return address;
        }
    }
}
