/*
 * Serves store and merchant open API calls the same way as the live video service. A request id
 * picks a builder in getRequestBuilder and, in exec, a parser whose output is chained onto the
 * promise from the shared BLSServiceOpenApiImp. The parsers turn the response into a single store
 * or into lists of shops, goods categories, or a mix of shops and stores.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.net.BLSServiceOpenApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.livevideo.model.BLSLiveGoodsCategory;
import com.google.gson.JsonElement;

public class BLSMerchantService implements IBLSService {
    private BLSServiceOpenApiImp serviceImp;

    /**
     * Eager single instance; the private constructor keeps all callers on one serviceImp.
     */
    private static BLSMerchantService instance = new BLSMerchantService();

    public static BLSMerchantService getInstance() {
        return instance;
    }

    private BLSMerchantService() {
        serviceImp = new BLSServiceOpenApiImp();
    }

    /**
     * The parser is chosen before sending; when one exists the promise yields parseData's result,
     * otherwise the raw result.
     */
    @Override
    public BLPromise exec(BLSRequest request) {
        final BLSDataParser parser = getDataParser(request);
        if (parser != null) {
            return serviceImp.exec(request).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    return parseData(parser, o);
                }
            });
        }
        return serviceImp.exec(request);
    }


    /** 1.查询店铺 */
    public static final String REQUEST_OPENAPI_STORES = "1113";
    /** 2.查询商品分类 */
    public static final String REQUEST_OPENAPI_COMMODITYCATEGORIES = "1114";
    /** 3.查询店铺（带GPS）*/
    public static final String REQUEST_OPENAPI_STOREBYGPS = "1108";
    /** 4.查询店铺下的店铺列表 */
    public static final String REQUEST_OPENAPI_SHOPSTORELIST = "1040";

    /**
     * Each branch creates a new builder and returns it with the id already set, which works
     * because setReqId returns a builder; an unknown id returns null and a null id throws at the
     * first equals.
     */
    @Override
    public BLSRequestBuilder getRequestBuilder(String reqId) {
        if (reqId.equals(REQUEST_OPENAPI_STOREBYGPS)) {
            return new BLSQueryStoreByGpsBuilder().setReqId(REQUEST_OPENAPI_STOREBYGPS);
        }else if (reqId.equals(REQUEST_OPENAPI_STORES)) {
            return new BLSQueryMerchantListBuild().setReqId(REQUEST_OPENAPI_STORES);
        }else if (reqId.equals(REQUEST_OPENAPI_COMMODITYCATEGORIES)) {
            return new BLSQueryCommodityCategoriesBuilder().setReqId(REQUEST_OPENAPI_COMMODITYCATEGORIES);
        }else if (reqId.equals(REQUEST_OPENAPI_SHOPSTORELIST)) {
            return new BLSQueryStoreShopListBuilder().setReqId(REQUEST_OPENAPI_SHOPSTORELIST);
        }
        return null;
    }

    /**
     * Each of the four ids with a builder also has a parser, so exec parses them all; other or
     * null ids get null.
     */
    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        String reqId = request.getId();
        if (reqId == null) {
            return null;
        }
        if (reqId.equals(REQUEST_OPENAPI_STOREBYGPS)) {
            return new StoreParser();
        } else if (reqId.equals(REQUEST_OPENAPI_STORES)) {
            return new MerchantListParser();
        } else if (reqId.equals(REQUEST_OPENAPI_COMMODITYCATEGORIES)) {
            return new QueryCommodityCategoriesParser();
        } else if (reqId.equals(REQUEST_OPENAPI_SHOPSTORELIST)) {
            return new StoreShopListParser();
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

    private class StoreParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // Gson maps the whole response onto one BLSCloudStore.
            return myGson.fromJson(myJson,BLSCloudStore.class);
        }
    }

    private class MerchantListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // An absent or non-array shopList gives an empty list, not null; each element becomes
            // a BLSCloudShop through Gson.
            BLSBaseList areaList = new BLSBaseList("shopList");
            if (myJson.has("shopList") && myJson.get("shopList").isJsonArray()) {
                for (JsonElement e : myJson.get("shopList").getAsJsonArray()) {
                	areaList.add(myGson.fromJson(e, BLSCloudShop.class));
                }
            }
            return areaList;
        }

    }

    private class QueryCommodityCategoriesParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // Same shape for categoryList, with each element mapped to BLSLiveGoodsCategory.
            BLSBaseList areaList = new BLSBaseList("categorylist");
            if (myJson.has("categoryList") && myJson.get("categoryList").isJsonArray()) {
                for (JsonElement e : myJson.get("categoryList").getAsJsonArray()) {
                	areaList.add(myGson.fromJson(e, BLSLiveGoodsCategory.class));
                }
            }
            return areaList;
        }

    }

    private class StoreShopListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // Builds one mixed list from the list key, where each element becomes a store or a
            // shop depending on shopName.
            BLSBaseList areaList = new BLSBaseList("shopandstore");
            if (myJson.has("list") && myJson.get("list").isJsonArray()) {
                for (JsonElement e : myJson.get("list").getAsJsonArray()) {
                    // Only a shopName key holding JSON null marks a store; any other element goes
                    // to the else branch, which reads shopName as a string, so it must be present
                    // and non-null there. For example {"shopName":null} gives a BLSCloudStore,
                    // while {"shopName":"A","shopId":"7"} gives a BLSCloudShop named A with shop
                    // code 7.
                    if(e.getAsJsonObject().has("shopName") && e.getAsJsonObject().get("shopName").isJsonNull()){
                    	areaList.add(myGson.fromJson(e, BLSCloudStore.class));
                    }else{
                    	BLSCloudShop shop = myGson.fromJson(e, BLSCloudShop.class);
                    	// The name is set after the Gson mapping, so this value wins over anything
                    	// the mapping filled in.
                    	shop.setName(e.getAsJsonObject().get("shopName").getAsString());
                        // The second check tests the shopId value, so a JSON-null shopId is
                        // skipped.
                        if(e.getAsJsonObject().has("shopId") && !e.getAsJsonObject().get("shopId").isJsonNull()){
                        	// shopId is copied into shopCode; without it the shop keeps what Gson
                        	// mapped.
                        	shop.setShopCode(e.getAsJsonObject().get("shopId").getAsString());
                        }
                    	areaList.add(shop);
                    }
                }
            }
            return areaList;
        }

    }

}
