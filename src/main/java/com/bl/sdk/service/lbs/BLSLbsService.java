/*
 * A singleton service for two location requests. It picks a builder and a parser by request id and
 * runs the request through BLSServiceBaseImp. When a parser exists, it chains parsing onto the
 * returned promise. The nested parsers turn response JSON into a BLSBaseList of input tips or
 * points of interest. Any other id returns the unparsed promise from BLSServiceBaseImp.
 */
package com.bl.sdk.service.lbs;

import com.bl.sdk.net.BLSServiceBaseImp;
import com.bl.sdk.promise.BLPromise;
import com.bl.sdk.promise.IBLPromiseResultHandler;
import com.bl.sdk.service.BLSBaseModel;
import com.bl.sdk.service.BLSDataParser;
import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.IBLSService;
import com.bl.sdk.service.lbs.model.BLSInputTip;
import com.bl.sdk.service.lbs.model.BLSPoi;
import com.bl.sdk.service.model.BLSBaseList;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

public class BLSLbsService implements IBLSService{
    public static final String REQUEST_LBS_REGEO_POI = "49";               // 根据经纬坐标获取周围的Poi
    public static final String REQUEST_LBS_INPUTTIPS = "604";               // 根据关键字和城市查询Poi

    private BLSServiceBaseImp serviceBaseImp;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static BLSLbsService instance = new BLSLbsService();

    private BLSLbsService(){
        serviceBaseImp = new BLSServiceBaseImp();
    }

    public static BLSLbsService getInstance(){
        return instance;
    }

    @Override
   public BLPromise exec(final BLSRequest request) {
        // Looked up once before execution so that the callback below captures this same parser.
        final BLSDataParser parser = getDataParser(request);
        if(parser != null){
            BLPromise promise = serviceBaseImp.exec(request).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    // o is whatever the base promise resolves with, passed on to
                    // serviceBaseImp.parseData unchanged.
                    return parseData(parser,o);
                }
            });
            return promise;
        } else {
            return serviceBaseImp.exec(request);
        }
    }

    @Override
    public BLSDataParser getDataParser(BLSRequest request){
        BLSDataParser parser = null;
        // Requires a request with a non-null id. Any id other than the two constants gives null,
        // which makes exec return the unparsed promise.
        if(request.getId().equals(REQUEST_LBS_INPUTTIPS)){
            parser = new InputTipsParser();
        } else if (request.getId().equals(REQUEST_LBS_REGEO_POI)){
            parser = new RegeoPoiParser();
        }
        return parser;
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String requestId) {
        BLSRequestBuilder builder = null;
        // Returns null for ids other than the two constants, so callers must check the builder
        // before setting its fields.
        if(requestId.equals(REQUEST_LBS_INPUTTIPS)){
            builder = new BLSQueryInputTipsBuilder();
        } else if(requestId.equals(REQUEST_LBS_REGEO_POI)){
            builder = new BLSQueryPoiByGpsBuilder();
        }
        return builder;
    }

    @Override
    public Object parseData(BLSDataParser parser, Object input) {
       return serviceBaseImp.parseData(parser,input);
    }

    static class InputTipsParser extends BLSDataParser{
        public static final String BASELIST_LBS_TIPS = "tiplist";                   // 输入提示

        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            BLSBaseModel model = null;
            Map<String,JsonElement> mapObj = getJsonMap();
            if(mapObj.containsKey("tips")) {
                JsonArray array = mapObj.get("tips").getAsJsonArray();
                BLSBaseList<BLSInputTip> list = new BLSBaseList<>(BASELIST_LBS_TIPS);
                for (JsonElement el : array) {
                    BLSInputTip tip = myGson.fromJson(el,BLSInputTip.class);
                    list.add(tip);
                }
                model = list;
            }
            return model;
        }
    }

    static class RegeoPoiParser extends BLSDataParser{
        public static final String BASELIST_LBS_POIS = "poilist";               // 获取poi列表

        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            BLSBaseModel model = null;
            Map<String,JsonElement> mapObj = getJsonMap();
            if(mapObj.containsKey("regeocode")) {
                JsonElement regeoEl = mapObj.get("regeocode");
                // Expects "regeocode" to be an object that holds a "pois" array.
                JsonArray array = getJsonMap(regeoEl).get("pois").getAsJsonArray();
                BLSBaseList<BLSPoi> list = new BLSBaseList<>(BASELIST_LBS_POIS);
                for (JsonElement el : array) {
                    // Unlike the tips parser, an element that fails to map is printed and skipped,
                    // so the list keeps the remaining points.
                    try{
                        BLSPoi poi = myGson.fromJson(el,BLSPoi.class);
                        list.add(poi);
                    } catch (JsonSyntaxException e){
                        e.printStackTrace();
                    }
                }
                model = list;
            }
            return model;
        }
    }
}
