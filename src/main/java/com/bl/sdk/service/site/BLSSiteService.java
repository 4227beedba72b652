/*
 * A single shared service handles the two site lookups, stores by address and stores by GPS.
 * getRequestBuilder turns an interface id into the matching builder, and that builder stamps the
 * same id on the request it builds. exec then reads the id back through getDataParser and chains
 * the parse step after the network call made by BLSServiceBaseImp. Any other id gets a null
 * builder and a null parser, and exec hands back the unparsed promise.
 */
package com.bl.sdk.service.site;

import com.bl.sdk.net.BLSServiceBaseImp;
import com.bl.sdk.promise.BLPromise;
import com.bl.sdk.promise.IBLPromiseResultHandler;
import com.bl.sdk.service.BLSBaseModel;
import com.bl.sdk.service.BLSDataParser;
import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.IBLSService;
import com.bl.sdk.service.model.BLSBaseList;
import com.bl.sdk.service.model.BLSStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Map;

public class BLSSiteService implements IBLSService {
    /**
     * Created eagerly, so getInstance always returns this one object, and every call shares the
     * one serviceBaseImp.
     */
    private static BLSSiteService instance = new BLSSiteService();
    private BLSServiceBaseImp serviceBaseImp = new BLSServiceBaseImp();

    /**
     * These ids serve both as the interface name passed to getRequestBuilder and as the request id
     * checked in getDataParser.
     */
    static final public String REQUEST_SITE_STORESBYADDRESS = "203";
    static final public String REQUEST_SITE_STORESBYGPS = "603";

    private BLSSiteService() {
    }

    public static BLSSiteService getInstance() {
        return instance;
    }

    @Override
    public BLPromise exec(BLSRequest request) {
        final BLSDataParser parser = getDataParser(request);
        if (null != parser) {
            return serviceBaseImp.exec(request).then(new IBLPromiseResultHandler() {
                public Object onResult(Object result) {
                    return parseData(parser, result);
                }
            });
        } else {
            // With no parser for the id, the caller receives the network result unparsed.
            return serviceBaseImp.exec(request);
        }
    }

    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        // The request id must be non-null, because equals is called on it.
        String reqId = request.getId();
        if (reqId.equals(REQUEST_SITE_STORESBYADDRESS)) {
            return new StoreInRangeParser();
        } else if (reqId.equals(REQUEST_SITE_STORESBYGPS)) {
            return new StoreByGpsParser();
        } else {
            return null;
        }
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String interfaceName) {
        // interfaceName must be non-null, because equals is called on it.
        if (interfaceName.equals(REQUEST_SITE_STORESBYADDRESS)) {
            return new BLSQueryStoreByAddrBuilder();
        } else if (interfaceName.equals(REQUEST_SITE_STORESBYGPS)) {
            return new BLSQueryStoreByGpsBuilder();
        } else {
            return null;
        }
    }

    @Override
    public Object parseData(BLSDataParser parser, Object result) {
        return serviceBaseImp.parseData(parser, result);
    }

    /**
     * Returns null when the response has no "list" key. It converts each array element to a
     * BLSStore with myGson. If one element fails to convert, the exception leaves the method and
     * no list is returned.
     */
    static class StoreInRangeParser extends BLSDataParser {
        public static final String BASELIST_LBS_ADDRESS = "storelist";

        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            BLSBaseList storeList = null;
            Map<String, JsonElement> mapObj = getJsonMap();
            if (mapObj.containsKey("list")) {
                JsonElement ele = mapObj.get("list");
                // getAsJsonArray throws IllegalStateException when "list" holds a non-array value,
                // matching the declared throws clause.
                JsonArray itemsObject = ele.getAsJsonArray();

                storeList = new BLSBaseList(BASELIST_LBS_ADDRESS);
                for (JsonElement it : itemsObject) {
                    BLSStore item = myGson.fromJson(it, BLSStore.class);

                    storeList.add(item);
                }
            }
            return storeList;
        }
    }

    /**
     * Like StoreInRangeParser, but each element is converted inside its own try. An element that
     * fails is logged and skipped, so the list can be shorter than the input array, or empty.
     */
    static class StoreByGpsParser extends BLSDataParser {
        public static final String BASELIST_LBS_STORE = "storelist";

        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            BLSBaseList storeList = null;
            Map<String, JsonElement> mapObj = getJsonMap();
            if (mapObj.containsKey("list")) {
                JsonArray itemsObject = mapObj.get("list").getAsJsonArray();

                storeList = new BLSBaseList(BASELIST_LBS_STORE);
                for (JsonElement it : itemsObject) {
                    try{
                        BLSStore item = myGson.fromJson(it, BLSStore.class);
                        storeList.add(item);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
            return storeList;
        }
    }
}
