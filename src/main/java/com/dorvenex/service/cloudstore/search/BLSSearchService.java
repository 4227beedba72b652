/*
 * Runs the cloud-store search requests and turns their JSON replies into model objects. Each
 * request ID is mapped twice: getRequestBuilder picks the builder that creates the request, and
 * getDataParser picks the inner parser that reads the reply. exec sends the request through the
 * shared REST implementation and, when a parser exists, chains parseData onto the returned promise
 * so callers receive models instead of raw JSON. Each inner parser reads its parser's inherited
 * myJson and myGson and builds a page, a list or a single model. The private helpers below the
 * parsers rebuild commodities, promotions, feeds, coupons and live programs field by field,
 * filling defaults for keys that are missing or JSON null.
 */
package com.dorvenex.service.cloudstore.search;

import androidx.annotation.NonNull;

import com.dorvenex.sdk.core.net.BLSServiceRestfulApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodityTag;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.dorvenex.service.cloudstore.gsonToolKit.RuntimeTypeAdapterFactory;
import com.dorvenex.service.cloudstore.homepage.model.BLSBaseFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudCategory;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudMarketPromotion;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSCommodityFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSCouponFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSFeedPublisher;
import com.dorvenex.service.cloudstore.homepage.model.BLSLiveFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSLiveProgram;
import com.dorvenex.service.cloudstore.homepage.model.BLSMarketPromotionFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSPageAdapter;
import com.dorvenex.service.cloudstore.homepage.model.BLSResourceFeed;
import com.dorvenex.service.cloudstore.livechannel.model.BLSLiveChannel;
import com.dorvenex.service.cloudstore.livechannel.model.BLSLiveHoster;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberDetails;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberRole;
import com.dorvenex.service.cloudstore.member.model.BLSCloudRole;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;
import com.dorvenex.service.cloudstore.other.model.BLSCloudTag;
import com.dorvenex.service.cloudstore.search.model.BLSCloudCommonTag;
import com.dorvenex.service.cloudstore.search.model.BLSCloudFiltration;
import com.dorvenex.service.cloudstore.search.model.BLSCloudShopListCategory;
import com.dorvenex.service.cloudstore.search.model.BLSCloudShopListItem;
import com.dorvenex.service.cloudstore.search.model.BLSMatchingShopWithCommodity;
import com.dorvenex.service.cloudstore.search.model.BLSSearchResult;
import com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A single shared instance serves every search request; exec, parseData and clear all forward to
 * serviceImp, and the two lookup methods decide which builder and parser belong to each request
 * ID.
 */
public class BLSSearchService implements IBLSService {

    /**
     * Request IDs as strings; each of the twelve constants is tested in both getRequestBuilder and
     * getDataParser, so a new ID must be added to both chains or it gets a builder but no parser
     * (or the reverse).
     */
    public static final String REQUEST_RESTFUL_SEARCH_KEYWORD_MATCHING = "1216";
    public static final String REQUEST_RESTFUL_QUERY_SEARCH_OR_CATEGORY_FILTRATION = "1219";
    public static final String REQUEST_RESTFUL_QUERY_SEARCH_OR_CATEGORY_RESULT_LIST = "1218";
    public static final String REQUEST_RESTFUL_QUERY_DYNAMIC_LIST = "1207";
    public static final String REQUEST_RESTFUL_QUERY_STORE_CATEGORY = "1217";
    public static final String REQUEST_RESTFUL_QUERY_NEW_COMMODITY_BY_STORE = "1220";

    /**
     * The followed-feed and followed-new-product IDs have their own builders but reuse the parsers
     * of the dynamic list (1207) and new-commodity-by-store (1220) requests, so their replies must
     * have the same JSON shape.
     */
    public static final String REQUEST_RESTFUL_QUERY_FOLLOWED_FEED_FLOW = "1232";
    public static final String REQUEST_RESTFUL_QUERY_FOLLOWED_NEW_PRODUCT = "1233";

    public static final String REQUEST_RESTFUL_QUERY_CONTACT_LIST = "1236";
    public static final String REQUEST_QUERY_SHOP_LIST_CATEGORY = "1243";
    public static final String REQUEST_QUERY_SHOP_LIST = "1244";
    public static final String REQUEST_QUERY_INTEREST_SHOPS = "1247";


    /**
     * The REST implementation that does the network work; all requests from this singleton share
     * this one object, so clear() affects every request it has run.
     */
    private BLSServiceRestfulApiImp serviceImp = new BLSServiceRestfulApiImp();

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static BLSSearchService mInstance;

    private BLSSearchService() {
    }

    /**
     * Returns the same object on every call after the first; the private constructor means this is
     * the only way to get an instance.
     */
    public static BLSSearchService getInstance() {
        if (mInstance == null) {
            mInstance = new BLSSearchService();
        }
        return mInstance;
    }

    @Override
    public BLPromise exec(final BLSRequest request) {
        // The parser is chosen before sending, so a request whose ID has no parser still goes out
        // and simply resolves with whatever serviceImp.exec produces.
        final BLSDataParser parser = getDataParser(request);
        if (parser != null) {
            // The handler runs when the network promise resolves, and its return value becomes the
            // promise's result, so callers of exec see the parsed model rather than the raw reply.
            return serviceImp.exec(request).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    return parseData(parser, o);
                }
            });
        } else {
            // With no parser, the promise from the REST implementation is returned unchanged.
            return serviceImp.exec(request);
        }
    }

    @Override
    public Object parseData(BLSDataParser parser, Object object) {
        // Delegates to the REST implementation, which is given the chosen parser; that parser's
        // invoke() is where this class's JSON-to-model code runs.
        return serviceImp.parseData(parser, object);
    }

    @Override
    public void clear() {
        // Forwards to serviceImp, the only state this service holds besides the singleton
        // reference.
        serviceImp.clear();
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String reqID) {
        // Stays null when the ID matches none of the twelve constants, and that null is what the
        // caller receives. For example "1218" yields a BLSQuerySearchOrCategoryResultListBuilder
        // and "9999" yields null.
        BLSRequestBuilder rb = null;
        // reqID must not be null, because equals is called on it directly.
        if (reqID.equals(REQUEST_RESTFUL_SEARCH_KEYWORD_MATCHING)){
            rb = new BLSSearchKeywordMatchingBuilder();
        } else if(reqID.equals(REQUEST_RESTFUL_QUERY_SEARCH_OR_CATEGORY_FILTRATION)){
            rb = new BLSQuerySearchOrCategoryFiltrationBuilder();
        } else if(reqID.equals(REQUEST_RESTFUL_QUERY_SEARCH_OR_CATEGORY_RESULT_LIST)){
            rb = new BLSQuerySearchOrCategoryResultListBuilder();
        } else if(reqID.equals(REQUEST_RESTFUL_QUERY_DYNAMIC_LIST)) {
            rb = new BLSQueryFeedListBuilder();
        } else if(reqID.equals(REQUEST_RESTFUL_QUERY_STORE_CATEGORY)){
            rb = new BLSQueryStoreCategoryBuilder();
        } else if(reqID.equals(REQUEST_RESTFUL_QUERY_NEW_COMMODITY_BY_STORE)){
            rb = new BLSQueryNewCommodityByStoreBuilder();
        } else if(reqID.equals(REQUEST_RESTFUL_QUERY_FOLLOWED_FEED_FLOW)) {
            rb = new BLSQueryFollowedFeedFlowBuilder();
        } else if(reqID.equals(REQUEST_RESTFUL_QUERY_FOLLOWED_NEW_PRODUCT)) {
            rb = new BLSQueryFollowedNewProductBuilder();
        } else if(reqID.equals(REQUEST_RESTFUL_QUERY_CONTACT_LIST)){
            rb = new BLSQueryContactListBuilder();
        } else if(reqID.equals(REQUEST_QUERY_SHOP_LIST_CATEGORY)){
            rb = new BLSQueryShopListCategoryBuilder();
        } else if(reqID.equals(REQUEST_QUERY_SHOP_LIST)){
            rb = new BLSQueryShopListBuilder();
        } else if(reqID.equals(REQUEST_QUERY_INTEREST_SHOPS)){
            rb = new BLSQueryInterestShopsBuilder();
        }
        // The builder is stamped with the same ID it was chosen by, so the request it builds later
        // carries that ID back into getDataParser.
        if(rb != null){
            rb.setReqId(reqID);
        }
        return rb;
    }

    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        // A new parser object is created on every call, so parsers hold no state between replies.
        // request.getId() must be non-null for these equals calls.
        if(request.getId().equals(REQUEST_RESTFUL_SEARCH_KEYWORD_MATCHING)){
            return new SearchKeywordMatchingParser();
        } else if(request.getId().equals(REQUEST_RESTFUL_QUERY_SEARCH_OR_CATEGORY_FILTRATION)){
            return new FiltrationParser();
        } else if(request.getId().equals(REQUEST_RESTFUL_QUERY_SEARCH_OR_CATEGORY_RESULT_LIST)){
            return new SearchResultParser();
        } else if(request.getId().equals(REQUEST_RESTFUL_QUERY_DYNAMIC_LIST)){
            return new FeedListParser();
        } else if(request.getId().equals(REQUEST_RESTFUL_QUERY_STORE_CATEGORY)){
            return new StoreCategoryParser();
        } else if(request.getId().equals(REQUEST_RESTFUL_QUERY_NEW_COMMODITY_BY_STORE)){
            return new NewCommodityParser();
        } else if(request.getId().equals(REQUEST_RESTFUL_QUERY_FOLLOWED_FEED_FLOW)) {
            // The followed feed flow uses the same parser as the dynamic list, so both return a
            // BLSPageAdapter of BLSResourceFeed rows.
            return new FeedListParser();
        } else if(request.getId().equals(REQUEST_RESTFUL_QUERY_FOLLOWED_NEW_PRODUCT)) {
            // The followed new-product list shares NewCommodityParser with the by-store
            // new-commodity query.
            return new NewCommodityParser();
        } else if(request.getId().equals(REQUEST_RESTFUL_QUERY_CONTACT_LIST)){
            return new ContactListParser();
        } else if(request.getId().equals(REQUEST_QUERY_SHOP_LIST_CATEGORY)){
            return new ShopListCategoryParser();
        } else if(request.getId().equals(REQUEST_QUERY_SHOP_LIST)){
            return new ShopListParser();
        } else if(request.getId().equals(REQUEST_QUERY_INTEREST_SHOPS)){
            return new InterestShopsParser();
        }
        // A null here makes exec skip the parsing step.
        return null;
    }

    private class SearchKeywordMatchingParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // The keyword list is stored as the model's data; when the key is absent or JSON null
            // the model is returned with no data set.
            BLSBaseModel baseList = new BLSBaseModel(BLSBaseModel.class.getSimpleName());
            if(myJson.has("keywordList") && !myJson.get("keywordList").isJsonNull()){
                // Parsed with a raw List type, so Gson produces its default element types (strings
                // stay strings, numbers become doubles, objects become maps).
                baseList.setData(myGson.fromJson(myJson.get("keywordList"),List.class));
            }
            return baseList;
        }
    }

    private class FiltrationParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // The whole reply object is mapped by Gson straight onto BLSCloudFiltration, with no
            // extra handling of nested fields.
            BLSCloudFiltration blsCloudFiltration = myGson.fromJson(myJson, BLSCloudFiltration.class);
            return blsCloudFiltration;
        }
    }

    private class SearchResultParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // The paging fields come from Gson on the whole reply; rows are then replaced by
            // hand-built BLSSearchResult objects, because each entry may hold a commodity, a
            // market promotion or both.
            BLSPage page = myGson.fromJson(myJson, BLSPage.class);
            if(myJson.has("resultList") && !myJson.get("resultList").isJsonNull()) {
                JsonArray itemArray = myJson.get("resultList").getAsJsonArray();
                List<BLSBaseModel> baseModelList = new ArrayList<>();
                for (int i = 0; i < itemArray.size(); i++) {
                    JsonObject item = itemArray.get(i).getAsJsonObject();
                    BLSSearchResult result = new BLSSearchResult(BLSSearchResult.class.getSimpleName());
                    // A missing resultType becomes 0. A present but JSON-null resultType is not
                    // guarded here and goes straight to getAsInt.
                    result.setResultType(item.has("resultType")?item.get("resultType").getAsInt():0);
                    // The commodity is built with parseToGetCommodity, which fills the sale, shop
                    // and production sub-objects field by field.
                    if(item.has("resultCommodity") && !item.get("resultCommodity").isJsonNull()){
                        result.setResultCommodity(parseToGetCommodity(item.get("resultCommodity"),myGson));
                    }
                    // Promotions go through parseToMarketPromotion, which lets Gson map the object
                    // and then rebuilds its tag list with empty-string defaults.
                    if(item.has("resultMktPromotion") && !item.get("resultMktPromotion").isJsonNull()){
                        result.setResultMktPromotion(parseToMarketPromotion(myGson,item.get("resultMktPromotion").getAsJsonObject()));
                    }
                    baseModelList.add(result);
                }
                page.setRows(baseModelList);
            }else {
                // With no "resultList" key, the rows become a mutable empty list rather than
                // null.
                page.setRows(new ArrayList<>());
            }
            // Holds the matching shops only until they are merged into the result rows; it is
            // never returned on its own.
            BLSPage matchingData = new BLSPage("tempMatchingData");
            // Each matching shop entry pairs a shop with its commodity list; entries lacking
            // either key are still added, with that part left unset.
            if (myJson.has("matchingShopList")&& !myJson.get("matchingShopList").isJsonNull()) {
                JsonArray itemArray = myJson.get("matchingShopList").getAsJsonArray();
                List<BLSBaseModel> baseModelList = new ArrayList<>();
                for (int i = 0; i < itemArray.size(); i++) {
                    // The element is created before its fields are known, so an entry whose shop
                    // and commodityList are both missing still adds an empty row.
                    BLSMatchingShopWithCommodity matchingShopData = new BLSMatchingShopWithCommodity("");
                    JsonObject item = itemArray.get(i).getAsJsonObject();
                    if(item.has("shop") && !item.get("shop").isJsonNull()) {
                        matchingShopData.setShop(parseToGetShop(myGson,item.get("shop").getAsJsonObject()));
                    }
                    if(item.has("commodityList")&& !item.get("commodityList").isJsonNull()) {
                        List<BLSCloudCommodity> commodityList = new ArrayList<>();
                        JsonArray array = item.get("commodityList").getAsJsonArray();
                        for(int o = 0; o<array.size(); o++) {
                            // Commodities in a matching shop use the same builder as search-result
                            // commodities, so defaults such as stockStatus -1 are the same in both
                            // places.
                            BLSCloudCommodity commodity = parseToGetCommodity(array.get(o),myGson);
                            commodityList.add(commodity);
                        }
                        matchingShopData.setCommodityList(commodityList);
                    }
                    baseModelList.add(matchingShopData);
                }
                matchingData.setRows(baseModelList);
            }
            // the matching shops are put in front of the search results as a single row
            if (matchingData.getRows().size() > 0) {
                // Example: with three results and two matching shops, the rows become
                // [matchingData, r1, r2, r3], and matchingData itself holds the two shops as its
                // rows. With no results the list becomes [matchingData].
                List<BLSBaseModel> baseModelList = page.getRows();
                // Both branches end with matchingData as the first row; the size check only
                // chooses between add(0, …) and add(…).
                if (baseModelList != null)
                    try {
                        if (baseModelList.size() > 0) {
                            baseModelList.add(0, matchingData);
                        } else {
                            baseModelList.add(matchingData);
                        }
                    } catch (Exception e) {
                        // If the row list rejects the insert, the error is printed and the page is
                        // returned without the matching-shop row rather than failing the whole
                        // parse.
                        e.printStackTrace();
                    }
            }
            return page;
        }
    }

    private class FeedListParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // Paging fields come from Gson; rows are replaced only when resourceList is a real
            // array, so otherwise they keep whatever Gson mapped.
            BLSPageAdapter page = myGson.fromJson(myJson, BLSPageAdapter.class);
            // isJsonArray also rules out JSON null and non-array values, so a null resourceList
            // leaves the rows as Gson set them.
            if(myJson.has("resourceList") && myJson.get("resourceList").isJsonArray()) {
                JsonArray array = myJson.get("resourceList").getAsJsonArray();
                List<BLSBaseModel> baseModelList = new ArrayList<>(array.size());
                for (JsonElement item : array){
                    JsonObject obj = item.getAsJsonObject();
                    // This placeholder is kept only when the entry has no feed object; otherwise
                    // it is replaced by the result of feedParser.
                    BLSResourceFeed blsResourceFeed = new BLSResourceFeed("blsResourceFeed");
                    if(obj.has("feed") && obj.get("feed").isJsonObject()){
                        JsonObject feed = obj.get("feed").getAsJsonObject();
                        // feedParser builds the concrete feed type from feedType (live, commodity,
                        // coupon, promotion or plain base feed), and the cast assumes that result
                        // is a BLSResourceFeed.
                        blsResourceFeed = (BLSResourceFeed) feedParser(feed,myGson);
                    }
                    // The resource code and type are attached after the feed is chosen, so they
                    // survive the replacement above.
                    if(obj.has("resource") && obj.get("resource").isJsonObject()){
                        JsonObject resource = obj.get("resource").getAsJsonObject();
                        BLSCloudResource cloudResource = new BLSCloudResource("cloudResource");
                        cloudResource.setCode(extraOptionalString(resource,"code"));
                        cloudResource.setType(extraOptionalString(resource,"type"));
                        blsResourceFeed.setBlsCloudResource(cloudResource);
                    }
                    baseModelList.add(blsResourceFeed);
                }
                page.setRows(baseModelList);
            }
            return page;
        }
    }

    private class StoreCategoryParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList baseList = new BLSBaseList("");
            // Any exception inside the block is printed and an empty list is returned, because
            // addAll only runs after the loop has finished.
            try {
                // Gson returns null for a missing categoryList, so the loop below throws and the
                // catch returns the empty list.
                List<BLSCloudCategory> categories = myGson.fromJson(myJson.get("categoryList"),
                        new com.google.gson.reflect.TypeToken<ArrayList<BLSCloudCategory>>() { }.getType());
                List<BLSBaseModel> categoryModels = new ArrayList<>();
                for(BLSCloudCategory category : categories){
                    categoryModels.add(category);
                }
                // The categories are copied into a List<BLSBaseModel> first because the list
                // expects base models, not BLSCloudCategory items.
                baseList.addAll(categoryModels);
            }catch (Exception e){
                e.printStackTrace();
            }
            return baseList;
        }
    }

    private class NewCommodityParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // Paging fields come from Gson on the whole reply; the rows are always replaced below,
            // either with parsed recommendations or with an empty list.
            BLSPageAdapter baseList = myGson.fromJson(myJson, BLSPageAdapter.class);

            // The null test is already covered by isJsonArray, which is false for JSON null;
            // either way a missing or non-array list leads to the empty-row branch.
            if(myJson.has("recommendCommodityList") && ! myJson.get("recommendCommodityList").isJsonNull() && myJson.get("recommendCommodityList").isJsonArray()){

                JsonArray commodityResourcesList = myJson.get("recommendCommodityList").getAsJsonArray();

                List<BLSBaseModel> recommendCommodities = new ArrayList<>(commodityResourcesList.size());

                for(JsonElement item : commodityResourcesList){

                    JsonObject obj = item.getAsJsonObject();
                    BLSRecommendCommodity recommendCommodity = new BLSRecommendCommodity("blsRecommendCommodity");
                    // The shop is mapped wholesale by Gson, while each commodity resource goes
                    // through resourceCommodityParser.
                    if(obj.has("shop") && obj.get("shop").isJsonObject()){
                        BLSCloudShop blsCloudShop = myGson.fromJson(obj.get("shop").getAsJsonObject(),BLSCloudShop.class);
                        recommendCommodity.setShop(blsCloudShop);
                    }
                    if(obj.has("commodityResourceList") && obj.get("commodityResourceList").isJsonArray()){
                        JsonArray array = obj.get("commodityResourceList").getAsJsonArray();
                        // An empty commodityResourceList leaves the recommendation's commodity
                        // list unset rather than empty, so readers must handle both null and
                        // populated lists.
                        if(array.size() != 0){
                            List<BLSCloudResourceCommodity> cloudResourceCommodities = new ArrayList<>();
                            for(JsonElement resource : array){
                                JsonObject resourceObj = resource.getAsJsonObject();
                                BLSCloudResourceCommodity blsCloudResourceCommodity = resourceCommodityParser(resourceObj,myGson);
                                cloudResourceCommodities.add(blsCloudResourceCommodity);
                            }
                            recommendCommodity.setCloudResourceCommodities(cloudResourceCommodities);
                        }
                    }
                    // count and publishDate are read with the parser's optional-value helpers, so
                    // absent keys do not stop the entry from being added.
                    recommendCommodity.setCount(extraOptionalInt(obj,"count"));
                    recommendCommodity.setPublishDate(extraOptionalString(obj,"publishDate"));
                    recommendCommodities.add(recommendCommodity);
                }

                baseList.setRows(recommendCommodities);
            } else {
                // Keeps rows non-null when the reply has no recommendation array.
                baseList.setRows(new ArrayList<>());
            }
            return baseList;
        }
    }

    private class ContactListParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // Contacts are collected first and added in one addAll; a missing or non-array
            // contactInfoList returns an empty list.
            BLSBaseList baseList = new BLSBaseList("");
            List<BLSBaseModel> modelList = new ArrayList<>();
            if(myJson.has("contactInfoList") && myJson.get("contactInfoList").isJsonArray()){
                JsonArray array = myJson.get("contactInfoList").getAsJsonArray();
                for (JsonElement item : array){
                    JsonObject obj = item.getAsJsonObject();
                    // roleType picks the concrete role class: "0" maps to BLSCloudMemberRole and
                    // "1" to BLSCloudEmployeeRole. The factory and Gson are rebuilt for every
                    // contact, using the same exclusion strategy type as the shared parser.
                    RuntimeTypeAdapterFactory local = RuntimeTypeAdapterFactory.of(BLSCloudRole.class,"roleType")
                            .registerSubtype(BLSCloudMemberRole.class,"0")
                            .registerSubtype(BLSCloudEmployeeRole.class,"1");
                    // This Gson is separate from myGson, so only the annotation exclusion strategy
                    // and the role factory apply to contact parsing.
                    GsonBuilder gsonBuilder = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy());
                    gsonBuilder.registerTypeAdapterFactory(local);
                    Gson gson = gsonBuilder.create();
                    BLSCloudContact cloudContact = gson.fromJson(obj,BLSCloudContact.class);
                    // Employee roles get roleType 1 set explicitly, so the field agrees with the
                    // subtype that was chosen; member roles are left as parsed.
                    if(cloudContact.getRoleInfo() instanceof BLSCloudEmployeeRole){
                        cloudContact.getRoleInfo().setRoleType(1);
                    }
                    modelList.add(cloudContact);
                }
            }
            // Always returns a list, possibly empty, never null.
            baseList.addAll(modelList);
            return baseList;
        }
    }

    private class ShopListCategoryParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // Each array element is mapped by Gson directly; elements that are not JSON objects
            // would fail at getAsJsonObject.
            BLSBaseList baseList = new BLSBaseList("categoryList");
            if(myJson.has("categoryList") && myJson.get("categoryList").isJsonArray()){
                JsonArray array = myJson.get("categoryList").getAsJsonArray();
                for(JsonElement item : array){
                    JsonObject obj = item.getAsJsonObject();
                    BLSCloudShopListCategory blsCloudShopListCategory = myGson.fromJson(obj,BLSCloudShopListCategory.class);
                    baseList.add(blsCloudShopListCategory);
                }
            }
            return baseList;
        }
    }

    /**
     * Each shop-list entry becomes a BLSCloudShopListItem holding the shop and, when present, its
     * tag list.
     */
    private class ShopListParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList baseList = new BLSBaseList("shopList");
            if(myJson.has("shopList")&&myJson.get("shopList").isJsonArray()){
                JsonArray array = myJson.get("shopList").getAsJsonArray();
                for(JsonElement item : array){
                    JsonObject obj = item.getAsJsonObject();
                    // The item is added even when the entry has no shop, so the output keeps one
                    // row per input entry.
                    BLSCloudShopListItem blsCloudShopListItem = new BLSCloudShopListItem("");
                    if(obj.has("shop") && !obj.get("shop").isJsonNull()){
                        JsonObject shop = obj.get("shop").getAsJsonObject();
                        BLSCloudShop blsCloudShop = myGson.fromJson(shop,BLSCloudShop.class);
                        // The shop's integer shopTag value is stored through setData on the shop
                        // model.
                        blsCloudShop.setData(extraOptionalInt(shop,"shopTag"));
                        blsCloudShopListItem.setShop(blsCloudShop);
                        // Tags are read only inside the shop branch, so an entry without a shop
                        // never gets tags, even if tagList is present.
                        if(obj.has("tagList") && obj.get("tagList").isJsonArray() && !obj.get("tagList").isJsonNull()){
                            List<BLSCloudCommonTag> blsCloudCommonTagList = myGson.fromJson(obj.get("tagList").getAsJsonArray(),new TypeToken<List<BLSCloudCommonTag>>() {}.getType());
                            blsCloudShopListItem.setTagList(blsCloudCommonTagList);
                        }
                    }
                    baseList.add(blsCloudShopListItem);
                }
            }
            return baseList;
        }
    }

    private class InterestShopsParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // Returns a nested list: the outer list holds one child list per category, and each
            // child list holds that category's shops.
            BLSBaseList baseList = new BLSBaseList("");
            if(myJson.has("categoryList") && myJson.get("categoryList").isJsonArray()){
                JsonArray array = myJson.get("categoryList").getAsJsonArray();
                for(JsonElement item : array){
                    JsonObject obj = item.getAsJsonObject();
                    // The child list is named after categoryTitle. Example: [{categoryTitle:"A",
                    // shopList:[s1,s2]}] gives an outer list with one child "A" containing s1 and
                    // s2.
                    BLSBaseList childList = new BLSBaseList(extraOptionalString(obj,"categoryTitle"));
                    // shopList is read without a presence check, so each category object is
                    // expected to carry a shopList array.
                    JsonArray shopList = obj.get("shopList").getAsJsonArray();
                    for(JsonElement shop : shopList){
                        JsonObject shopObj = shop.getAsJsonObject();
                        BLSCloudShop shopItem = myGson.fromJson(shopObj,BLSCloudShop.class);
                        childList.add(shopItem);
                    }
                    baseList.add(childList);
                }
            }
            return baseList;
        }
    }




    /**
     * Builds a resource commodity from an entry with an optional commodity object and an optional
     * resourceInfo object; either part is skipped when absent, and the object is returned either
     * way.
     */
    private BLSCloudResourceCommodity resourceCommodityParser(JsonObject obj,Gson gson){
        BLSCloudResourceCommodity cloudResourceCommodity = new BLSCloudResourceCommodity("commodity");
        if(obj.has("commodity") && obj.get("commodity").isJsonObject()){
            JsonObject commodity = obj.get("commodity").getAsJsonObject();
            BLSCloudSale blsCloudSale = new BLSCloudSale("cloudSale");
            // Defaults for missing or JSON-null values: prices 0.0, stockStatus -1, promotionFlag
            // 0. Example: {goodsPrice: 12.5, marketPrice: null} gives goodsPrice 12.5, marketPrice
            // 0.0, stockStatus -1.
            blsCloudSale.setGoodsPrice(commodity.has("goodsPrice") && !commodity.get("goodsPrice").isJsonNull() ? commodity.get("goodsPrice").getAsDouble() : 0d);
            blsCloudSale.setMarketPrice(commodity.has("marketPrice") && !commodity.get("marketPrice").isJsonNull() ? commodity.get("marketPrice").getAsDouble() : 0d);
            blsCloudSale.setStockStatus(commodity.has("stockStatus") && !commodity.get("stockStatus").isJsonNull() ? commodity.get("stockStatus").getAsInt() : -1);
            blsCloudSale.setPromotionPrice(commodity.has("promotionPrice") && !commodity.get("promotionPrice").isJsonNull() ? commodity.get("promotionPrice").getAsDouble() : 0d);
            blsCloudSale.setPromotionFlag(commodity.has("promotionFlag") && !commodity.get("promotionFlag").isJsonNull() ? commodity.get("promotionFlag").getAsInt() : 0);
            cloudResourceCommodity.setSaleInfo(blsCloudSale);
            BLSCloudShop blsCloudShop = new BLSCloudShop("cloudShop");
            // Only presence is checked for shopCode, so a missing key becomes an empty string.
            blsCloudShop.setShopCode(commodity.has("shopCode")?commodity.get("shopCode").getAsString():"");
            cloudResourceCommodity.setShop(blsCloudShop);
            BLSCloudProduction cloudProduction = new BLSCloudProduction("cloudProduction");
            if(commodity.has("goodsSalesName") && !commodity.get("goodsSalesName").isJsonNull()){
                cloudProduction.setGoodsSalesName(commodity.get("goodsSalesName").getAsString());
            }
            if(commodity.has("goodsStandaName") && !commodity.get("goodsStandaName").isJsonNull()){
                cloudProduction.setGoodsStandaName(commodity.get("goodsStandaName").getAsString());
            }
            if(commodity.has("publishDate") && !commodity.get("publishDate").isJsonNull()){
                cloudProduction.setMarketDate(commodity.get("publishDate").getAsString());
            }
            // A missing productId becomes an empty string, so the production info always has a
            // non-null id.
            cloudProduction.setProductId(commodity.has("productId")?commodity.get("productId").getAsString():"");

            // The number is read as a flag: 0 gives false, any other value (for example 1 or 2)
            // gives true. With no key the availability is left as the model sets it.
            if(commodity.has("isAvailable")){
                cloudProduction.setAvailable(commodity.get("isAvailable").getAsInt() != 0);
            }
            // Unlike parseToGetCommodity, this path also checks for JSON null before reading the
            // image URL; both paths fall back to an empty string.
            if(commodity.has("imageUrl") && !commodity.get("imageUrl").isJsonNull()){
                cloudProduction.setImageUrl(commodity.get("imageUrl").getAsString());
            } else {
                cloudProduction.setImageUrl("");
            }
            if(commodity.has("tags") && commodity.get("tags").isJsonArray()){
                JsonArray array = commodity.get("tags").getAsJsonArray();
                List<BLSCloudCommodityTag> commodityTags = new ArrayList<>(array.size());
                for(JsonElement tag : array){
                    BLSCloudCommodityTag commodityTag = gson.fromJson(tag,BLSCloudCommodityTag.class);
                    commodityTags.add(commodityTag);
                }
                cloudProduction.setTags(commodityTags);
            }
            cloudResourceCommodity.setProductionInfo(cloudProduction);
        }

        // Only the code, type and deployId keys that are present and non-null are copied; the
        // resource object is attached whenever resourceInfo is an object.
        if(obj.has("resourceInfo") && obj.get("resourceInfo").isJsonObject()){
            BLSCloudResource blsCloudResource = new BLSCloudResource("blsCloudResource");
            JsonObject resource = obj.get("resourceInfo").getAsJsonObject();
            if(resource.has("code") && !resource.get("code").isJsonNull()){
                blsCloudResource.setCode(resource.get("code").getAsString());
            }
            if(resource.has("type") && !resource.get("type").isJsonNull()){
                blsCloudResource.setType(resource.get("type").getAsString());
            }
            if(resource.has("deployId") && !resource.get("deployId").isJsonNull()){
                blsCloudResource.setDeployId(resource.get("deployId").getAsString());
            }
            cloudResourceCommodity.setBlsCloudResource(blsCloudResource);
        }
        return cloudResourceCommodity;
    }

    /**
     * Plain Gson mapping of the shop object, shared by the search-result matching shops.
     */
    private BLSCloudShop parseToGetShop(Gson gson,JsonObject object){
        BLSCloudShop shop = gson.fromJson(object, BLSCloudShop.class);
        return shop;
    }

    /**
     * Same field rules as the commodity part of resourceCommodityParser, but without resource
     * info, and the element must be a JSON object.
     */
    private BLSCloudCommodity parseToGetCommodity(JsonElement element,Gson gson){
        BLSCloudCommodity blsCloudCommodity = new BLSCloudCommodity("commodity");
        JsonObject commodity = element.getAsJsonObject();
        BLSCloudSale blsCloudSale = new BLSCloudSale("cloudSale");
        blsCloudSale.setGoodsPrice(commodity.has("goodsPrice") && !commodity.get("goodsPrice").isJsonNull() ? commodity.get("goodsPrice").getAsDouble() : 0d);
        blsCloudSale.setMarketPrice(commodity.has("marketPrice") && !commodity.get("marketPrice").isJsonNull() ? commodity.get("marketPrice").getAsDouble() : 0d);
        blsCloudSale.setStockStatus(commodity.has("stockStatus") && !commodity.get("stockStatus").isJsonNull() ? commodity.get("stockStatus").getAsInt() : -1);
        blsCloudSale.setPromotionPrice(commodity.has("promotionPrice") && !commodity.get("promotionPrice").isJsonNull() ? commodity.get("promotionPrice").getAsDouble() : 0d);
        blsCloudSale.setPromotionFlag(commodity.has("promotionFlag") && !commodity.get("promotionFlag").isJsonNull() ? commodity.get("promotionFlag").getAsInt() : 0);
        blsCloudCommodity.setSaleInfo(blsCloudSale);
        BLSCloudShop blsCloudShop = new BLSCloudShop("cloudShop");
        blsCloudShop.setShopCode(commodity.has("shopCode")?commodity.get("shopCode").getAsString():"");
        blsCloudCommodity.setShop(blsCloudShop);
        BLSCloudProduction cloudProduction = new BLSCloudProduction("cloudProduction");
        if(commodity.has("goodsSalesName") && !commodity.get("goodsSalesName").isJsonNull()){
            cloudProduction.setGoodsSalesName(commodity.get("goodsSalesName").getAsString());
        }
        if(commodity.has("goodsStandaName") && !commodity.get("goodsStandaName").isJsonNull()){
            cloudProduction.setGoodsStandaName(commodity.get("goodsStandaName").getAsString());
        }
        if(commodity.has("publishDate") && !commodity.get("publishDate").isJsonNull()){
            cloudProduction.setMarketDate(commodity.get("publishDate").getAsString());
        }
        cloudProduction.setProductId(commodity.has("productId")?commodity.get("productId").getAsString():"");

        if(commodity.has("isAvailable")){
            cloudProduction.setAvailable(commodity.get("isAvailable").getAsInt() != 0);
        }
        // A missing imageUrl becomes an empty string.
        cloudProduction.setImageUrl(commodity.has("imageUrl")?commodity.get("imageUrl").getAsString():"");
        if(commodity.has("tags") && commodity.get("tags").isJsonArray()){
            JsonArray array = commodity.get("tags").getAsJsonArray();
            List<BLSCloudCommodityTag> commodityTags = new ArrayList<>(array.size());
            for(JsonElement tag : array){
                BLSCloudCommodityTag commodityTag = gson.fromJson(tag,BLSCloudCommodityTag.class);
                commodityTags.add(commodityTag);
            }
            cloudProduction.setTags(commodityTags);
        }

        blsCloudCommodity.setProductionInfo(cloudProduction);
        return blsCloudCommodity;
    }

    /**
     * Gson maps the promotion first; the tag list is then rebuilt by hand, which overwrites any
     * tag list Gson produced.
     */
    private BLSCloudMarketPromotion parseToMarketPromotion(Gson gson,JsonObject object){
        BLSCloudMarketPromotion promotion = gson.fromJson(object, BLSCloudMarketPromotion.class);
        if(object.has("shop") && !object.get("shop").isJsonNull()){
            BLSCloudShop shop = new BLSCloudShop("");
            JsonObject shopObject = object.get("shop").getAsJsonObject();
            shop.setName(shopObject.has("shopName") && !shopObject.get("shopName").isJsonNull() ? shopObject.get("shopName").getAsString() : "");
        }
        // Each tag field falls back to an empty string when missing or null, so every tag's
        // strings are non-null.
        if(object.has("tagList") && object.get("tagList").isJsonArray()){
            JsonArray array = object.get("tagList").getAsJsonArray();
            ArrayList<BLSCloudTag> cloudTagList = new ArrayList<>(array.size());
            for (JsonElement item : array){
                JsonObject obj = item.getAsJsonObject();
                BLSCloudTag blsCloudTag = new BLSCloudTag("tag");
                blsCloudTag.setTagId(obj.has("tagId") && !obj.get("tagId").isJsonNull() ? obj.get("tagId").getAsString() : "");
                blsCloudTag.setTitle(obj.has("title") && !obj.get("title").isJsonNull() ? obj.get("title").getAsString() : "");
                blsCloudTag.setTitleColor(obj.has("titleColor") && !obj.get("titleColor").isJsonNull() ? obj.get("titleColor").getAsString() : "");
                blsCloudTag.setBackgroundColor(obj.has("backgroundColor") && !obj.get("backgroundColor").isJsonNull() ? obj.get("backgroundColor").getAsString() : "");
                cloudTagList.add(blsCloudTag);
            }
            promotion.setTagList(cloudTagList);
        }
        return promotion;
    }


    // 以下涉及Feed的
    private BLSBaseFeed feedParser(JsonObject feed,Gson gson){
        // Stays null when the feed has no feedType key; in that case none of the common fields
        // below are set and null is returned.
        BLSBaseFeed blsBaseFeed = null;
        if(feed.has("feedType")){
            // feedType values 0 to 4 select a concrete feed class; any other number gives a plain
            // BLSBaseFeed that carries only the common fields set after the switch.
            switch (feed.get("feedType").getAsInt()){
                case 0:
//            直播
                    blsBaseFeed = new BLSLiveFeed("liveFeed");
                    // The program object is turned into a BLSLiveProgram, including its channel
                    // and hoster, by getBlsLiveProgram.
                    if(feed.has("program") && !feed.get("program").isJsonNull()){
                        JsonElement program = feed.get("program");
                        BLSLiveProgram blsLiveProgram = getBlsLiveProgram(program);
                        ((BLSLiveFeed) blsBaseFeed).setProgram(blsLiveProgram);
                    }
                    break;
                case 1:
//            普通商品
                    blsBaseFeed = new BLSCommodityFeed("commodityFeed");
                    getCommodityParser(gson, (BLSCommodityFeed) blsBaseFeed, feed);
                    break;
                case 2:
//            优惠券
                    blsBaseFeed = new BLSCouponFeed("coupon");
                    // Coupon packages are mapped by Gson from couponPackageList; the key is read
                    // with getAsJsonArray, so its value should be an array.
                    if(feed.has("couponPackageList")){
                        List<BLSCouponPackage> couponPackages = gson.fromJson(feed.getAsJsonArray("couponPackageList"),new TypeToken<List<BLSCouponPackage>>(){}.getType());
                        ((BLSCouponFeed)blsBaseFeed).setCouponPackageList(couponPackages);
                    }
                    break;
                case 3:
//            市场活动
                    blsBaseFeed = new BLSMarketPromotionFeed("promotion");
                    if(feed.has("promotion") && !feed.get("promotion").isJsonNull()){
                        JsonObject promotion = feed.get("promotion").getAsJsonObject();
                        ((BLSMarketPromotionFeed) blsBaseFeed).setImgUrl(promotion.has("imgUrl") && !promotion.get("imgUrl").isJsonNull() ? promotion.get("imgUrl").getAsString() : "");
                        ((BLSMarketPromotionFeed) blsBaseFeed).setMktPromotionId(promotion.has("mktPromotionId") && !promotion.get("mktPromotionId").isJsonNull() ? promotion.get("mktPromotionId").getAsString() : "");
                        ((BLSMarketPromotionFeed) blsBaseFeed).setTitle(promotion.has("title") && !promotion.get("title").isJsonNull() ? promotion.get("title").getAsString() : "");
                        ((BLSMarketPromotionFeed) blsBaseFeed).setContent(promotion.has("content") && !promotion.get("content").isJsonNull() ? promotion.get("content").getAsString() : "");
                        ((BLSMarketPromotionFeed) blsBaseFeed).setStartTime(promotion.has("startTime") && !promotion.get("startTime").isJsonNull() ? promotion.get("startTime").getAsString() : "");
                        ((BLSMarketPromotionFeed) blsBaseFeed).setEndTime(promotion.has("endTime") && !promotion.get("endTime").isJsonNull() ? promotion.get("endTime").getAsString() : "");
                        // The image list is read with a new default Gson, not the gson passed in.
                        if(promotion.has("imgList") && promotion.get("imgList").isJsonArray()){
                            List<String> imgList = new Gson().fromJson(promotion.get("imgList").getAsJsonArray(),new TypeToken<ArrayList<String>>(){}.getType());
                            ((BLSMarketPromotionFeed) blsBaseFeed).setImgList(imgList);
                        }
                    }
                    break;
                // Type 4 builds the same BLSCommodityFeed class as type 1 with the same commodity
                // parsing, told apart only by the model name and the feedType copied below.
                case 4:
//            推荐商品
                    blsBaseFeed = new BLSCommodityFeed("recommendFeed");
                    getCommodityParser(gson, (BLSCommodityFeed) blsBaseFeed,feed);
                    break;
                // Unknown types still produce a feed, so callers get the id, publisher and the
                // other common fields.
                default:
                    blsBaseFeed = new BLSBaseFeed("baseFeed");
            }
            // Fields shared by every feed type are filled after the switch, so each concrete feed
            // gets them the same way.
            blsBaseFeed.setFeedId(feed.has("feedId") && !feed.get("feedId").isJsonNull() ? feed.get("feedId").getAsString() : "");
            // feedType is stored as a string even though the switch read it as an int; for example
            // 3 is stored as "3".
            blsBaseFeed.setFeedType(feed.has("feedType") && !feed.get("feedType").isJsonNull() ? feed.get("feedType").getAsString() : "");
            if(feed.has("feedPublisher") && !feed.get("feedPublisher").isJsonNull()){
                JsonObject publisher = feed.get("feedPublisher").getAsJsonObject();
                BLSFeedPublisher blsFeedPublisher = new BLSFeedPublisher("feedPublisher");
                blsFeedPublisher.setPublisherType(publisher.has("publisherType") && !publisher.get("publisherType").isJsonNull() ? publisher.get("publisherType").getAsString() : "");
                blsFeedPublisher.setPublisherId(publisher.has("publisherId") && !publisher.get("publisherId").isJsonNull() ? publisher.get("publisherId").getAsString() : "");
                blsFeedPublisher.setName(publisher.has("name") && !publisher.get("name").isJsonNull() ? publisher.get("name").getAsString() : "");
                blsFeedPublisher.setAvatarUrl(publisher.has("avatarUrl") && !publisher.get("avatarUrl").isJsonNull() ? publisher.get("avatarUrl").getAsString() : "");
                blsBaseFeed.setFeedPublisher(blsFeedPublisher);
            }
            blsBaseFeed.setPublishDate(feed.has("publishDate") && !feed.get("publishDate").isJsonNull() ? feed.get("publishDate").getAsString() : "");
            // likeCount and isLiked check only for presence, not JSON null; absent keys give 0 and
            // false.
            blsBaseFeed.setLikeCount(feed.has("likeCount") ? feed.get("likeCount").getAsInt() : 0);
            blsBaseFeed.setLiked(feed.has("isLiked") ? (feed.get("isLiked").getAsBoolean()) : false);
            blsBaseFeed.setLocation(feed.has("location") && !feed.get("location").isJsonNull() ? feed.get("location").getAsString() : "");
            // hideFlag defaults to -1, not 0, when missing or null.
            blsBaseFeed.setHideFlag(feed.has("hideFlag") && !feed.get("hideFlag").isJsonNull() ? feed.get("hideFlag").getAsInt() : -1);
            // Tags are copied as plain strings with a fresh default Gson.
            if(feed.has("feedTagList") && feed.get("feedTagList").isJsonArray()){
                List<String> feedTagList = new Gson().fromJson(feed.get("feedTagList").getAsJsonArray(),new TypeToken<ArrayList<String>>(){}.getType());
                blsBaseFeed.setFeedTagList(feedTagList);
            }
        }
        return blsBaseFeed;
    }

    /**
     * Fills the given commodity feed in place from the feed object's commodityList and count keys.
     */
    private void getCommodityParser(final Gson gson, final BLSCommodityFeed commodityFeed, JsonObject byteObj) {
        // Without commodityList the feed's commodity list is never set, but count is still set
        // below.
        if (byteObj.has("commodityList")) {
            JsonArray commodityArray = byteObj.getAsJsonArray("commodityList");
            List<BLSCloudCommodity> cloudCommodities = new ArrayList<>(commodityArray.size());
            for (JsonElement commodity : commodityArray) {
                JsonObject item = commodity.getAsJsonObject();
                BLSCloudCommodity cloudCommodity = new BLSCloudCommodity("cloudCommodity");
                BLSCloudShop shop = new BLSCloudShop("cloudShop");
                shop.setShopCode(item.has("shopCode") ? item.get("shopCode").getAsString() : "");
                cloudCommodity.setShop(shop);
                BLSCloudProduction production = new BLSCloudProduction("cloudProduction");
                // Unlike parseToGetCommodity, every production string here defaults to an empty
                // string, and no stockStatus is read.
                production.setProductId(item.has("productId") && !item.get("productId").isJsonNull() ? item.get("productId").getAsString() : "");
                production.setGoodsSalesName(item.has("goodsSalesName") && !item.get("goodsSalesName").isJsonNull() ? item.get("goodsSalesName").getAsString() : "");
                production.setGoodsStandaName(item.has("goodsStandaName") && !item.get("goodsStandaName").isJsonNull() ? item.get("goodsStandaName").getAsString() : "");
                production.setImageUrl(item.has("imageUrl") && !item.get("imageUrl").isJsonNull() ? item.get("imageUrl").getAsString() : "");
                production.setMarketDate(item.has("publishDate") && !item.get("publishDate").isJsonNull() ? item.get("publishDate").getAsString() : "");
                if (item.has("tags") && item.get("tags").isJsonArray()) {
                    JsonArray tagsArray = item.get("tags").getAsJsonArray();
                    List<BLSCloudCommodityTag> commodityTags = new ArrayList<>();
                    for (JsonElement element : tagsArray) {
                        BLSCloudCommodityTag commodityTag = gson.fromJson(element, BLSCloudCommodityTag.class);
                        commodityTags.add(commodityTag);
                    }
                    production.setTags(commodityTags);
                }
                cloudCommodity.setProductionInfo(production);
                // The sale defaults are 0 for every price and 0 for promotionFlag.
                BLSCloudSale sale = new BLSCloudSale("cloudSale");
                sale.setMarketPrice(item.has("marketPrice") && !item.get("marketPrice").isJsonNull() ? item.get("marketPrice").getAsDouble() : 0d);
                sale.setGoodsPrice(item.has("goodsPrice") && !item.get("goodsPrice").isJsonNull() ? item.get("goodsPrice").getAsDouble() : 0);
                sale.setPromotionPrice(item.has("promotionPrice") && !item.get("promotionPrice").isJsonNull() ? item.get("promotionPrice").getAsDouble() : 0);
                sale.setPromotionFlag(item.has("promotionFlag") && !item.get("promotionFlag").isJsonNull() ? item.get("promotionFlag").getAsInt() : 0);
                cloudCommodity.setSaleInfo(sale);
                // followedCount is only read in this feed path and defaults to 0.
                cloudCommodity.setFollowedCount(item.has("followedCount")&&!item.get("followedCount").isJsonNull()?item.get("followedCount").getAsInt():0);
                cloudCommodities.add(cloudCommodity);
            }
            commodityFeed.setCommodityList(cloudCommodities);
        }
        // count falls back to 0 when the key is absent.
        commodityFeed.setCount(byteObj.has("count") ? byteObj.get("count").getAsInt() : 0);
    }

    /**
     * Returns null for a null input; otherwise a package whose counts and acquired flag default to
     * 0.
     */
    private BLSCouponPackage getCouponPackage(JsonObject jsonObject, Gson gson) {
        if (jsonObject == null) {
            return null;
        }
        BLSCouponPackage blscp = new BLSCouponPackage("couponPackage");
        blscp.setDistributingCount(jsonObject.has("distributingCount") && !jsonObject.get("distributingCount").isJsonNull() ? jsonObject.get("distributingCount").getAsInt() : 0);
        blscp.setReceivedCount(jsonObject.has("receivedCount") && !jsonObject.get("receivedCount").isJsonNull() ? jsonObject.get("receivedCount").getAsInt() : 0);
        // isAcquiredCoupon stays a raw integer here, not a boolean.
        if (jsonObject.has("isAcquiredCoupon") && !jsonObject.get("isAcquiredCoupon").isJsonNull()) {
            blscp.setIsAcquiredCoupon(jsonObject.get("isAcquiredCoupon").getAsInt());
        } else {
            blscp.setIsAcquiredCoupon(0);
        }
        // The template is read from the same JSON object as the package, so template keys sit next
        // to the package keys rather than in a nested object.
        blscp.setCouponTemplate(getCouponTemplate(jsonObject, gson));
        return blscp;
    }

    /**
     * Returns null for a null input; every string field defaults to an empty string and
     * couponAmount to 0.0.
     */
    private BLSCouponTemplate getCouponTemplate(JsonObject jsonObject, Gson gson) {
        if (jsonObject == null) {
            return null;
        }
        BLSCouponTemplate blsCt = new BLSCouponTemplate("couponTemplate");
        blsCt.setCouponTemplateId(jsonObject.has("couponTemplateId") && !jsonObject.get("couponTemplateId").isJsonNull() ? jsonObject.get("couponTemplateId").getAsString() : "");
        blsCt.setCouponTypeId(jsonObject.has("couponTypeId") && !jsonObject.get("couponTypeId").isJsonNull() ? jsonObject.get("couponTypeId").getAsString() : "");
        blsCt.setEnableTimeStartDate(jsonObject.has("enableTimeStartDate") && !jsonObject.get("enableTimeStartDate").isJsonNull() ? jsonObject.get("enableTimeStartDate").getAsString() : "");
        blsCt.setEnableTimeEndDate(jsonObject.has("enableTimeEndDate") && !jsonObject.get("enableTimeEndDate").isJsonNull() ? jsonObject.get("enableTimeEndDate").getAsString() : "");
        blsCt.setCouponName(jsonObject.has("couponName") && !jsonObject.get("couponName").isJsonNull() ? jsonObject.get("couponName").getAsString() : "");
        if (jsonObject.has("couponShortDesc") && !jsonObject.get("couponShortDesc").isJsonNull()) {
            blsCt.setCouponShortDesc(jsonObject.get("couponShortDesc").getAsString());
        }else{
            blsCt.setCouponShortDesc("");
        }
        blsCt.setCouponDesc(jsonObject.has("couponDesc") && !jsonObject.get("couponDesc").isJsonNull() ? jsonObject.get("couponDesc").getAsString() : "");
        if (jsonObject.has("couponAmount") && !jsonObject.get("couponAmount").isJsonNull()) {
            blsCt.setCouponAmount(jsonObject.get("couponAmount").getAsDouble());
        }else{
            blsCt.setCouponAmount(0.0);
        }

        if (jsonObject.has("couponTitle") && !jsonObject.get("couponTitle").isJsonNull()) {
            blsCt.setCouponTitle(jsonObject.get("couponTitle").getAsString());
        }else{
            blsCt.setCouponTitle("");
        }
        if (jsonObject.has("couponSubtitle") && !jsonObject.get("couponSubtitle").isJsonNull()) {
            blsCt.setCouponSubtitle(jsonObject.get("couponSubtitle").getAsString());
        }else{
            blsCt.setCouponSubtitle("");
        }

        return blsCt;
    }

    @NonNull
    private BLSLiveProgram getBlsLiveProgram(JsonElement program) {
        // The program element must be a JSON object. Only keys that are present and non-null are
        // copied, so absent fields keep the model's own defaults.
        JsonObject liveProgram = program.getAsJsonObject();
        BLSLiveProgram liveProgram1 = new BLSLiveProgram("liveprogram");

        // The JSON key id becomes the program id.
        if(liveProgram.has("id") && !liveProgram.get("id").isJsonNull()){
            liveProgram1.setProgramId(liveProgram.get("id").getAsString());
        }
        if(liveProgram.has("title") && !liveProgram.get("title").isJsonNull()){
            liveProgram1.setTitle(liveProgram.get("title").getAsString());
        }
        if(liveProgram.has("imgUrl") && !liveProgram.get("imgUrl").isJsonNull()){
            liveProgram1.setImgUrl(liveProgram.get("imgUrl").getAsString());
        }
        if(liveProgram.has("beginAt") && !liveProgram.get("beginAt").isJsonNull()){
            liveProgram1.setBeginAt(liveProgram.get("beginAt").getAsString());
        }
        if(liveProgram.has("playerCount") && !liveProgram.get("playerCount").isJsonNull()){
            liveProgram1.setPlayerCount(liveProgram.get("playerCount").getAsInt());
        }
        if(liveProgram.has("isBonus") && !liveProgram.get("isBonus").isJsonNull()){
            // isBonus is numeric: 0 means false and any other value means true.
            liveProgram1.setBonus(liveProgram.get("isBonus").getAsInt() != 0);
        }
        if(liveProgram.has("status") && !liveProgram.get("status").isJsonNull()){
            liveProgram1.setStatus(liveProgram.get("status").getAsString());
        }
        if(liveProgram.has("isHosterFollowed") && !liveProgram.get("isHosterFollowed").isJsonNull()){
            // isHosterFollowed is compared as text: "0" (or the number 0, read as "0") gives
            // false, and anything else, such as "1", gives true.
            liveProgram1.setHosterFollowed(!liveProgram.get("isHosterFollowed").getAsString().equals("0"));
        }
        // Every label is read with getAsString, so labels are expected to be strings or numbers.
        if(liveProgram.has("labelList") && !liveProgram.get("labelList").isJsonNull() && liveProgram.get("labelList").isJsonArray()){
            JsonArray labelString = liveProgram.get("labelList").getAsJsonArray();
            List<String> labelList = new ArrayList<>();
            for(JsonElement element : labelString){
                labelList.add(element.getAsString());
            }
            liveProgram1.setLabelList(labelList);
        }

        if(liveProgram.has("historyPlayerCount") && !liveProgram.get("historyPlayerCount").isJsonNull()){
            liveProgram1.setHistoryPlayerCount(liveProgram.get("historyPlayerCount").getAsInt());
        }
        // A shop is attached only when shopCode is given, and it carries only that code.
        if(liveProgram.has("shopCode") && !liveProgram.get("shopCode").isJsonNull()){
            BLSCloudShop shop = new BLSCloudShop("shop");
            shop.setShopCode(liveProgram.get("shopCode").getAsString());
            liveProgram1.setShop(shop);
        }

        // The channel and hoster are read from the same program object, so channelId and replayUrl
        // sit at the program level.
        liveProgram1.setChannel(getLiveChannel(liveProgram));
        liveProgram1.setHoster(getBlsLiveHoster(liveProgram));
        return liveProgram1;
    }

    /**
     * Always returns a channel object, empty when neither channelId nor replayUrl is present.
     */
    private BLSLiveChannel getLiveChannel(JsonObject liveProgram) {
        BLSLiveChannel channel = new BLSLiveChannel("liveChannel");
        if(liveProgram.has("channelId") && !liveProgram.get("channelId").isJsonNull()){
            channel.setChannelId(liveProgram.get("channelId").getAsString());
        }
        if(liveProgram.has("replayUrl") && !liveProgram.get("replayUrl").isJsonNull()){
            channel.setReplayUrl(liveProgram.get("replayUrl").getAsString());
        }
        // The caller sets this channel even when no channel keys were found.
        return channel;
    }

    @NonNull
    private BLSLiveHoster getBlsLiveHoster(JsonObject liveProgram) {
        // The hoster object is read without a presence check, so every program passed in is
        // expected to carry a hoster object.
        JsonObject hoster = liveProgram.get("hoster").getAsJsonObject();
        BLSLiveHoster liveHoster = new BLSLiveHoster("liveHoster");
        BLSMember member = new BLSMember("member");
        if(hoster.has("nickname") && !hoster.get("nickname").isJsonNull()){
            member.setNickName(hoster.get("nickname").getAsString());
        }
        if(hoster.has("avatarUrl") && !hoster.get("avatarUrl").isJsonNull()){
            member.setAvatarUrl(hoster.get("avatarUrl").getAsString());
        }
        if(hoster.has("memberId") && !hoster.get("memberId").isJsonNull()){
            member.setMemberId(hoster.get("memberId").getAsString());
        }

        if(hoster.has("levelId") && !hoster.get("levelId").isJsonNull()){
            liveHoster.setLevelId(hoster.get("levelId").getAsString());
        }
        // Member details are created only when relationship is present, so hosters without one
        // have no details object.
        if(hoster.has("relationship") && !hoster.get("relationship").isJsonNull()){
            BLSCloudMemberDetails memberDetails = new BLSCloudMemberDetails("detail");
            memberDetails.setRelationship(hoster.get("relationship").getAsInt());
            liveHoster.setDetails(memberDetails);
        }

        // The member is attached whatever fields it received, so the hoster always has a member,
        // possibly with no fields set.
        liveHoster.setMember(member);
        return liveHoster;
    }
}
