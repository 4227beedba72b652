/*
 * Routes home-page requests by string id: each id gets a request builder and a response parser,
 * and the requests run through one shared REST implementation. A caller takes the singleton, gets
 * a builder from getRequestBuilder using one of the id constants, builds a BLSRequest and passes
 * it to exec. exec looks up the parser for the same id and chains parseData onto the returned
 * promise, so the caller receives models built from the response instead of the raw result. Each
 * parser is a private inner class whose invoke reads the Gson tree in myJson and assembles
 * BLSBaseModel subclasses, mostly by hand with presence checks and defaults. Shared outer helpers
 * build live programs, hot items, commodities, promotions, coupon packages and feeds. An id added
 * to only one of the two dispatch chains either gets no builder or comes back unparsed.
 */
package com.dorvenex.service.cloudstore.homepage;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dorvenex.sdk.core.net.BLSServiceRestfulApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodityTag;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotion;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotionRule;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.dorvenex.service.cloudstore.homepage.model.BLSBaseFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSCMSCouponContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSCMSPanicBuyingContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSClassification;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudComponent;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudMarketPromotion;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudPayResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSCommodityFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSCouponFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSFeedPublisher;
import com.dorvenex.service.cloudstore.homepage.model.BLSHomePop;
import com.dorvenex.service.cloudstore.homepage.model.BLSHot;
import com.dorvenex.service.cloudstore.homepage.model.BLSLiveFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSLiveProgram;
import com.dorvenex.service.cloudstore.homepage.model.BLSMarketPromotionFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSNewGiftPack;
import com.dorvenex.service.cloudstore.homepage.model.BLSPageAdapter;
import com.dorvenex.service.cloudstore.homepage.model.BLSResourceCloudMarketPromotion;
import com.dorvenex.service.cloudstore.homepage.model.BLSSafetyTips;
import com.dorvenex.service.cloudstore.homepage.model.BLSSearchTag;
import com.dorvenex.service.cloudstore.homepage.model.BLSTab;
import com.dorvenex.service.cloudstore.livechannel.model.BLSLiveChannel;
import com.dorvenex.service.cloudstore.livechannel.model.BLSLiveHoster;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberDetails;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;
import com.dorvenex.service.cloudstore.other.model.BLSCloudTag;
import com.dorvenex.service.cloudstore.other.model.BLSLaunchItem;
import com.dorvenex.service.cloudstore.other.model.BLSLauncher;
import com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides serviceImp. Every parser is a non-static inner class, so its invoke can
 * call the outer helpers such as getBlsLiveProgram, commodityParser and parseCloudMarketPromotion
 * without receiving the service as a parameter.
 */
public class BLSHomePageService implements IBLSService {

    /**
     * Request ids are compared as strings in getRequestBuilder and in getDataParser, so the string
     * value routes a request, not the constant name. Each of the 35 ids below appears in both
     * chains. Changing a value changes the routing for every caller that uses the constant.
     */
    public static final String REQUEST_OPENAPI_GET_NEW_GIFT_PACK = "1222";
    public static final String REQUEST_OPENAPI_HOME_TEMPLATE_PREVIEW = "1240";
    public static final String REQUEST_OPENAPI_QUERY_AD_RESOURCE = "1213";
    public static final String REQUEST_OPENAPI_QUERY_COMMODITYLIST_BYFEEDID = "1210";
    public static final String REQUEST_OPENAPI_QUERY_COUPON_CENTER_LIST = "1211";
    public static final String REQUEST_OPENAPI_QUERY_CRM_COUPON_CENTER = "1242";
    public static final String REQUEST_OPENAPI_QUERY_HOME_PAGE_FUNCTION = "1205";
    public static final String REQUEST_OPENAPI_QUERY_HOME_POPUP = "1200";
    public static final String REQUEST_OPENAPI_QUERY_HOME_TEMPLATE = "1234";
    public static final String REQUEST_OPENAPI_QUERY_INVITE_FRIEND_QR_CODE = "1224";
    public static final String REQUEST_OPENAPI_QUERY_LIVE_TRAILER = "1202";
    public static final String REQUEST_OPENAPI_QUERY_NEW_CONTENT_HINT = "1231";
    public static final String REQUEST_OPENAPI_QUERY_NEW_GIFT_PACK = "1221";
    public static final String REQUEST_OPENAPI_QUERY_PAGE_PROPAGANDA = "1229";
    public static final String REQUEST_OPENAPI_QUERY_PAY_ACTIVITY = "1241";
    public static final String REQUEST_OPENAPI_QUERY_PROGRAM_LIST = "1203";
    public static final String REQUEST_OPENAPI_QUERY_PROMOTION_DETAILS = "1209";
    public static final String REQUEST_OPENAPI_QUERY_PROMOTION_GOODS_LIST = "1214";
    public static final String REQUEST_OPENAPI_QUERY_PROMOTION_LIST_BY_STORE = "1215";
    public static final String REQUEST_OPENAPI_QUERY_RECOMMEND_CONTACT_SHOP_LIST = "1237";
    public static final String REQUEST_OPENAPI_QUERY_RECOMMEND_SHOP_LIST = "1228";
    public static final String REQUEST_OPENAPI_QUERY_RESOURCE = "1201";
    /**
     * This request id happens to have the same value as one of the content types that
     * QueryResourceListParser switches on. The two are compared in unrelated places and do not
     * affect each other.
     */
    public static final String REQUEST_OPENAPI_QUERY_RESOURCELIST = "5001";
    public static final String REQUEST_OPENAPI_QUERY_SEARCH_TAG_LIST = "1227";
    public static final String REQUEST_OPENAPI_QUERY_SHOP_SEND_TYPE = "1238";
    public static final String REQUEST_OPENAPI_QUERY_STORE_BRAND_LIST = "1230";
    public static final String REQUEST_OPENAPI_QUERY_STORE_LIST = "1206";
    public static final String REQUEST_OPENAPI_QUERY_STORE_LIST_FOR_SHOP = "1212";
    public static final String REQUEST_OPENAPI_QUERY_STORE_SHOP_RESOURCE = "1204";
    public static final String REQUEST_OPENAPI_RECORD_CHANGE_STORE = "1239";
    /**
     * Like the popup id, this id uses the generic BLSRestfulReqBuilder. The two builders differ
     * only by the reqId stamped on them, and each id has its own parser.
     */
    public static final String REQUEST_PAY_SECURITY_TIPS = "1250";
    public static final String REQUEST_QPENAPI_QUERY_POPULAR_RECOMMEND_LIST = "1208";
    public static final String REQUEST_QUERY_INTEREST_SHOP_REST = "1245";
    public static final String REQUEST_QUERY_MY_FOLLOWER_JUMPURL = "1246";
    public static final String REQUEST_READ_FOLLOW_CONTENT = "1248";

    /**
     * Created lazily by getInstance and then reused, so every caller shares this instance and its
     * single serviceImp.
     */
    private static BLSHomePageService mInstance;
    /**
     * exec, parseData and clear all forward to this one object. Because the service is a
     * singleton, a clear call made through any caller reaches the instance that every other caller
     * also uses.
     */
    private BLSServiceRestfulApiImp serviceImp = new BLSServiceRestfulApiImp();

    /**
     * The constructor is private, so getInstance is the only way to obtain the service.
     */
    private BLSHomePageService() {
    }

    /**
     * Creates the instance on the first call. Every later call returns that same object.
     */
    public static BLSHomePageService getInstance() {
        if (mInstance == null) {
            mInstance = new BLSHomePageService();
        }
        return mInstance;
    }

    /**
     * The parser is looked up before the request is sent, so the promise chain is extended only
     * when a parser exists. With a parser, the raw result of serviceImp.exec is passed to
     * parseData inside then, and the promise resolves to whatever parseData returns. With no
     * parser, which only happens for an id missing from getDataParser, the unmodified promise from
     * serviceImp is returned. The parser variable is final because the anonymous handler captures
     * it.
     */
    @Override
    public BLPromise exec(BLSRequest request) {
        final BLSDataParser parser = getDataParser(request);
        if (parser != null) {
            return serviceImp.exec(request).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {
                    return parseData(parser, result);
                }
            });
        }
        // This path runs only for ids that have no parser. The caller then receives whatever
        // serviceImp.exec resolves to, without parsing.
        return serviceImp.exec(request);
    }

    /**
     * Walks an if-else chain over reqId. A null reqId throws NullPointerException at the first
     * equals, and an unknown id returns null, which the caller must check before building. Most
     * ids have their own builder class. The popup id and the pay-security-tips id share
     * BLSRestfulReqBuilder.
     */
    @Override
    public BLSRequestBuilder getRequestBuilder(String reqId) {
        BLSRequestBuilder builder;
        if (reqId.equals(REQUEST_OPENAPI_QUERY_HOME_POPUP)) {
            builder = new BLSRestfulReqBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_RESOURCE)) {
            builder = new BLSQueryResourceBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_LIVE_TRAILER)) {
            builder = new BLSQueryLiveTrailerBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_PROGRAM_LIST)) {
            builder = new BLSQueryProgramListBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_STORE_SHOP_RESOURCE)) {
            builder = new BLSQueryStoreShopResourceBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_HOME_PAGE_FUNCTION)) {
            builder = new BLSQueryHomePageFunctionBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_STORE_LIST)) {
            builder = new BLSQueryStoreListBuilder();
        } else if (reqId.equals(REQUEST_QPENAPI_QUERY_POPULAR_RECOMMEND_LIST)) {
            builder = new BLSQueryPopularRecommendListBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_PROMOTION_DETAILS)) {
            builder = new BLSQueryPromotionDetailsBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_COMMODITYLIST_BYFEEDID)) {
            builder = new BLSQueryCommodityListByFeedIdBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_COUPON_CENTER_LIST)) {
            builder = new BLSQueryCouponCenterListBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_STORE_LIST_FOR_SHOP)) {
            builder = new BLSQueryStoreListForShopBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_AD_RESOURCE)) {
            builder = new BLSQueryADResourceBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_PROMOTION_GOODS_LIST)) {
            builder = new BLSQueryPromotionGoodsListBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_PROMOTION_LIST_BY_STORE)) {
            builder = new BLSQueryPromotionListByStoreBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_NEW_GIFT_PACK)) {
            builder = new BLSQueryNewGiftPackBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_GET_NEW_GIFT_PACK)) {
            builder = new BLSGetNewGiftPackBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_INVITE_FRIEND_QR_CODE)) {
            builder = new BLSQueryInviteFriendQRCodeBuilder();
        } else if (reqId.equalsIgnoreCase(REQUEST_OPENAPI_QUERY_SEARCH_TAG_LIST)) {
            builder = new BLSQuerySearchTagListBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_RECOMMEND_SHOP_LIST)) {
            builder = new BLSQueryRecommendShopListBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_PAGE_PROPAGANDA)) {
            builder = new BLSQueryPropagandaBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_STORE_BRAND_LIST)) {
            builder = new BLSQueryStoreBrandListBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_NEW_CONTENT_HINT)) {
            builder = new BLSQueryNewContentHintBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_RECOMMEND_CONTACT_SHOP_LIST)) {
            builder = new BLSQueryContactShopListBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_HOME_TEMPLATE)) {
            builder = new BLSQueryHomeTemplateBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_RESOURCELIST)) {
            builder = new BLSQueryResourceListBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_SHOP_SEND_TYPE)) {
            builder = new BLSQueryShopSendTypeBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_RECORD_CHANGE_STORE)) {
            builder = new BLSRecordChangeStoreBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_HOME_TEMPLATE_PREVIEW)) {
            builder = new BLSHomeTemplatePreviewBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_PAY_ACTIVITY)) {
            builder = new BLSQueryPayActivityBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_CRM_COUPON_CENTER)) {
            builder = new BLSQueryCRMCouponCenterBuilder();
        } else if (reqId.equals(REQUEST_QUERY_INTEREST_SHOP_REST)) {
            builder = new BLSQueryInterestShopRestBuilder();
        } else if (reqId.equals(REQUEST_QUERY_MY_FOLLOWER_JUMPURL)) {
            builder = new BLSQueryMyFollowerJumpUrlBuilder();
        } else if (reqId.equals(REQUEST_READ_FOLLOW_CONTENT)) {
            builder = new BLSReadFollowContentBuilder();
        } else if (reqId.equals(REQUEST_PAY_SECURITY_TIPS)) {
            builder = new BLSRestfulReqBuilder();
        } else {
            builder = null;
        }
        // The id is set once here instead of in every branch, so each builder carries the id it
        // was chosen for. Unknown ids skip this step because builder is null.
        if (builder != null) {
            builder.setReqId(reqId);
        }
        return builder;
    }

    /**
     * Uses the same id table as getRequestBuilder, written as a series of early returns. Each call
     * creates a new parser object, so no parser instance is shared between requests. Several ids
     * share a parser class: 1222, 1239 and 1248 all use DataParser, and 1211 and 1242 both use
     * CouponCenterParser. An unknown id returns null, which exec treats as "return the raw
     * result".
     */
    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_HOME_POPUP)) {
            return new HomePopupParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_RESOURCE)) {
            return new ResourceParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_LIVE_TRAILER)) {
            return new LivePredictParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_PROGRAM_LIST)) {
            return new ProgramListParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_STORE_SHOP_RESOURCE)) {
            return new HomeResourceParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_HOME_PAGE_FUNCTION)) {
            return new ClassificationParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_STORE_LIST)) {
            return new StoreListParser();
        }
        if (request.getId().equals(REQUEST_QPENAPI_QUERY_POPULAR_RECOMMEND_LIST)) {
            return new HotListParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_PROMOTION_DETAILS)) {
            return new QueryPromotionDetailsParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_COMMODITYLIST_BYFEEDID)) {
            return new CommodityListParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_COUPON_CENTER_LIST)) {
            return new CouponCenterParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_STORE_LIST_FOR_SHOP)) {
            return new StoreListForShopParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_AD_RESOURCE)) {
            return new AdResourceParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_PROMOTION_GOODS_LIST)) {
            return new PromotionGoodsListParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_PROMOTION_LIST_BY_STORE)) {
            return new QueryPromotionListByStoreParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_NEW_GIFT_PACK)) {
            return new QueryNewGiftPackParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_GET_NEW_GIFT_PACK)) {
            return new DataParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_INVITE_FRIEND_QR_CODE)) {
            return new QueryInviteFriendQrCodeParser();
        }
        // This comparison is case-sensitive, unlike the builder lookup. For this digit-only id
        // both lookups match the same string.
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_SEARCH_TAG_LIST)) {
            return new SearchTagListParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_RECOMMEND_SHOP_LIST)) {
            return new QueryRecommendShopListParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_PAGE_PROPAGANDA)) {
            return new PagePropagandaParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_STORE_BRAND_LIST)) {
            return new QueryStoreBrandListParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_NEW_CONTENT_HINT)) {
            return new QueryNewContentHintParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_RECOMMEND_CONTACT_SHOP_LIST)) {
            return new RecommendContactShopListParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_HOME_TEMPLATE)) {
            return new QueryHomeTemplateParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_RESOURCELIST)) {
            return new QueryResourceListParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_SHOP_SEND_TYPE)) {
            return new ShopSendTypeParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_RECORD_CHANGE_STORE)) {
            return new DataParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_HOME_TEMPLATE_PREVIEW)) {
            return new QueryPreviewHomeTemplateParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_PAY_ACTIVITY)) {
            return new QueryPayActivityParser();
        }
        if (request.getId().equals(REQUEST_OPENAPI_QUERY_CRM_COUPON_CENTER)) {
            return new CouponCenterParser();
        }
        if (request.getId().equals(REQUEST_QUERY_INTEREST_SHOP_REST)) {
            return new QueryInterestShopRestParser();
        }
        if (request.getId().equals(REQUEST_QUERY_MY_FOLLOWER_JUMPURL)) {
            return new MyFollowerJumpUrlParser();
        }
        if (request.getId().equals(REQUEST_READ_FOLLOW_CONTENT)) {
            return new DataParser();
        }
        if (request.getId().equals(REQUEST_PAY_SECURITY_TIPS)) {
            return new TipsParser();
        }
        return null;
    }

    /**
     * Forwards to serviceImp together with the chosen parser. exec calls this method from its
     * promise handler, so the value returned here is what the caller's promise resolves to.
     */
    @Override
    public Object parseData(BLSDataParser parser, Object result) {
        return serviceImp.parseData(parser, result);
    }

    /**
     * Forwards to the shared serviceImp. The service itself keeps nothing else to reset.
     */
    @Override
    public void clear() {
        serviceImp.clear();
    }

    /**
     * Reads url and iconUrl without presence checks. A missing key makes get return null, so the
     * chained getAsString throws NullPointerException. A JSON null value throws
     * UnsupportedOperationException. Both exceptions are listed in the invoke signature.
     */
    private class HomePopupParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSHomePop blsHomePop = new BLSHomePop("homepopup");
            blsHomePop.setUrl(myJson.get("url").getAsString());
            blsHomePop.setIconUrl(myJson.get("iconUrl").getAsString());
            return blsHomePop;
        }
    }

    /**
     * Returns one BLSCloudResource per element of resourceList, each mapped by Gson reflection. If
     * resourceList is missing or is not an array, the result is an empty list rather than an
     * error.
     */
    private class ResourceParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList blsBaseList = new BLSBaseList("resource");
            if (myJson.has("resourceList") && myJson.get("resourceList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("resourceList").getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    blsBaseList.add(myGson.fromJson(jsonElement, BLSCloudResource.class));
                }
            }
            return blsBaseList;
        }
    }

    /**
     * Runs every element of programList through getBlsLiveProgram, so each element must be an
     * object that contains a hoster object. If programList is missing or is not an array, the
     * result is an empty BLSBaseList.
     */
    private class LivePredictParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList blsBaseList = new BLSBaseList("livepredict");
            if (myJson.has("programList") && myJson.get("programList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("programList").getAsJsonArray();
                List<BLSLiveProgram> programs = new ArrayList<>(jsonArray.size());
                for (JsonElement jsonElement : jsonArray) {
                    blsBaseList.add(getBlsLiveProgram(jsonElement));
                }
            }
            return blsBaseList;
        }
    }

    /**
     * Maps one program object field by field. Each optional key is copied only when it is present
     * and not JSON null, so absent keys leave the model's own defaults in place. isBonus becomes
     * true for any nonzero int. isHosterFollowed becomes true for any string other than "0": 1 or
     * "1" give true, 0 or "0" give false. A shop is attached only when shopCode exists, but a
     * channel and a hoster are always attached. The live trailer, program list and live-feed
     * parsing all call this.
     */
    @NonNull
    private BLSLiveProgram getBlsLiveProgram(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        BLSLiveProgram program = new BLSLiveProgram("liveprogram");
        if (jsonObject.has("id") && !jsonObject.get("id").isJsonNull()) {
            program.setProgramId(jsonObject.get("id").getAsString());
        }
        if (jsonObject.has("title") && !jsonObject.get("title").isJsonNull()) {
            program.setTitle(jsonObject.get("title").getAsString());
        }
        if (jsonObject.has("imgUrl") && !jsonObject.get("imgUrl").isJsonNull()) {
            program.setImgUrl(jsonObject.get("imgUrl").getAsString());
        }
        if (jsonObject.has("beginAt") && !jsonObject.get("beginAt").isJsonNull()) {
            program.setBeginAt(jsonObject.get("beginAt").getAsString());
        }
        if (jsonObject.has("playerCount") && !jsonObject.get("playerCount").isJsonNull()) {
            program.setPlayerCount(jsonObject.get("playerCount").getAsInt());
        }
        if (jsonObject.has("isBonus") && !jsonObject.get("isBonus").isJsonNull()) {
            program.setBonus(jsonObject.get("isBonus").getAsInt() != 0);
        }
        if (jsonObject.has("status") && !jsonObject.get("status").isJsonNull()) {
            program.setStatus(jsonObject.get("status").getAsString());
        }
        if (jsonObject.has("isHosterFollowed") && !jsonObject.get("isHosterFollowed").isJsonNull()) {
            program.setHosterFollowed(!jsonObject.get("isHosterFollowed").getAsString().equals("0"));
        }

        // The isJsonArray test alone would also reject null. Each label is read with getAsString,
        // so the array must hold primitives; an object element throws
        // UnsupportedOperationException.
        if (jsonObject.has("labelList")&&!jsonObject.get("labelList").isJsonNull()&&jsonObject.get("labelList").isJsonArray()) {

            JsonArray  labelString = jsonObject.get("labelList").getAsJsonArray();
            List<String> labelList = new ArrayList<>();
            for (JsonElement jsonElement1 : labelString) {
                labelList.add(jsonElement1.getAsString());
            }
            program.setLabelList(labelList);
        }

        if (jsonObject.has("historyPlayerCount") && !jsonObject.get("historyPlayerCount").isJsonNull()) {
            program.setHistoryPlayerCount(jsonObject.get("historyPlayerCount").getAsInt());
        }
        // Only the shop code is available on the program, so the attached BLSCloudShop carries
        // nothing else.
        if (jsonObject.has("shopCode") && !jsonObject.get("shopCode").isJsonNull()) {
            BLSCloudShop shop = new BLSCloudShop("shop");
            shop.setShopCode(jsonObject.get("shopCode").getAsString());
            program.setShop(shop);
        }
        // channelId and replayUrl are fields of the program object itself, not of a nested object,
        // so the whole program JSON is passed in.
        BLSLiveChannel channel = getLiveChannel(jsonObject);
        program.setChannel(channel);

        BLSLiveHoster hoster = getBlsLiveHoster(jsonObject);
        program.setHoster(hoster);
        return program;
    }

    /**
     * Always returns a channel, even when neither channelId nor replayUrl is present, so the
     * program's channel is never null.
     */
    private BLSLiveChannel getLiveChannel(JsonObject jsonObject) {
        BLSLiveChannel channel = new BLSLiveChannel("liveChannel");
        if (jsonObject.has("channelId") && !jsonObject.get("channelId").isJsonNull()) {
            channel.setChannelId(jsonObject.get("channelId").getAsString());
        }
        if (jsonObject.has("replayUrl") && !jsonObject.get("replayUrl").isJsonNull()) {
            channel.setReplayUrl(jsonObject.get("replayUrl").getAsString());
        }
        return channel;
    }

    /**
     * Reads the nested hoster object. Unlike every other program field it is not checked first, so
     * a program without hoster throws NullPointerException, and a non-object hoster throws
     * IllegalStateException. Either exception aborts the whole parse. nickname, avatarUrl and
     * memberId go into a BLSMember. levelId is set on the hoster itself. relationship is wrapped
     * in a BLSCloudMemberDetails that is created only when relationship is present.
     */
    @NonNull
    private BLSLiveHoster getBlsLiveHoster(JsonObject jsonObject) {
        JsonObject hoster = jsonObject.get("hoster").getAsJsonObject();
        BLSLiveHoster blsLiveHoster = new BLSLiveHoster("liveHoster");

        BLSMember member = new BLSMember("member");
        if (hoster.has("nickname") && !hoster.get("nickname").isJsonNull()) {
            member.setNickName(hoster.get("nickname").getAsString());
        }
        if (hoster.has("avatarUrl") && !hoster.get("avatarUrl").isJsonNull()) {
            member.setAvatarUrl(hoster.get("avatarUrl").getAsString());
        }
        if (hoster.has("memberId") && !hoster.get("memberId").isJsonNull()) {
            member.setMemberId(hoster.get("memberId").getAsString());
        }
        if (hoster.has("levelId") && !hoster.get("levelId").isJsonNull()) {
            blsLiveHoster.setLevelId(hoster.get("levelId").getAsString());
        }

        if (hoster.has("relationship") && !hoster.get("relationship").isJsonNull()) {
            BLSCloudMemberDetails blsCloudMemberDetails=new BLSCloudMemberDetails("detail");
            blsCloudMemberDetails.setRelationship(hoster.get("relationship").getAsInt());
            blsLiveHoster.setDetails(blsCloudMemberDetails);
        }

        // The member is attached even when none of its three keys were present, so getMember on
        // the hoster is never null.
        blsLiveHoster.setMember(member);
        return blsLiveHoster;
    }

    /**
     * Builds a paged result. Gson first fills the BLSPage paging fields from the top-level object,
     * then the rows are replaced with BLSLiveProgram items built from programList. If programList
     * is missing or is not an array, the rows stay as Gson mapped them.
     */
    private class ProgramListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSPage blsPage = myGson.fromJson(myJson, BLSPage.class);
            if (myJson.has("programList") && myJson.get("programList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("programList").getAsJsonArray();
                List<BLSBaseModel> programs = new ArrayList<>(jsonArray.size());
                for (JsonElement jsonElement : jsonArray) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    BLSLiveProgram program = getBlsLiveProgram(jsonElement);
                    if (jsonObject.has("isBonus") && !jsonObject.get("isBonus").isJsonNull()) {
                        program.setBonus(jsonObject.get("isBonus").getAsInt() != 0);
                    }
                    programs.add(program);
                }
                blsPage.setRows(programs);
            }
            return blsPage;
        }
    }

    /**
     * Uses the same key and item type as ResourceParser: each resourceList element becomes a
     * BLSCloudResource via Gson. The result is empty when the key is missing or is not an array.
     */
    private class HomeResourceParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList blsBaseList = new BLSBaseList("livepredict");
            if (myJson.has("resourceList") && myJson.get("resourceList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("resourceList").getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    blsBaseList.add(myGson.fromJson(jsonElement, BLSCloudResource.class));
                }
            }
            return blsBaseList;
        }
    }

    /**
     * Each classificationList element is mapped wholesale by Gson into BLSClassification. If the
     * key is missing or is not an array, the list is empty.
     */
    private class ClassificationParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList blsBaseList = new BLSBaseList("classificationList");
            if (myJson.has("classificationList") && myJson.get("classificationList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("classificationList").getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    blsBaseList.add(myGson.fromJson(jsonElement, BLSClassification.class));
                }
            }
            return blsBaseList;
        }
    }

    /**
     * Each storeList element is mapped by Gson into BLSCloudStore. Any non-array or missing
     * storeList gives an empty list.
     */
    private class StoreListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList blsBaseList = new BLSBaseList("storeList");
            if (myJson.has("storeList") && myJson.get("storeList").isJsonArray()) {
                JsonArray jsonElements = myJson.get("storeList").getAsJsonArray();
                for (JsonElement jsonElement : jsonElements) {
                    blsBaseList.add(myGson.fromJson(jsonElement, BLSCloudStore.class));
                }
            }
            return blsBaseList;
        }
    }

    /**
     * Builds one hot item in two steps. If hot is an object, Gson maps it and replaces the empty
     * BLSHot created first; otherwise that empty placeholder is returned. resourceInfo is read
     * from the outer object, as a sibling of hot rather than from inside it, and only its code,
     * type and deployId are copied, each when present and not null. HotListParser uses this
     * helper, and so does type 3001 content in QueryResourceListParser.
     */
    private BLSHot parserBlsHot(JsonObject jsonObject,Gson gson) {

        BLSHot blsHot = new BLSHot("hot");
        if (jsonObject.has("hot") && jsonObject.get("hot").isJsonObject()) {
            blsHot = gson.fromJson(jsonObject.get("hot").getAsJsonObject(), BLSHot.class);
        }

        JsonObject resourceInfo = null;
        if (jsonObject.has("resourceInfo") && jsonObject.get("resourceInfo").isJsonObject()) {
            resourceInfo = jsonObject.get("resourceInfo").getAsJsonObject();
            BLSCloudResource cloudResource = new BLSCloudResource("cloudResource");
            if (resourceInfo.has("code") && !resourceInfo.get("code").isJsonNull()) {
                cloudResource.setCode(resourceInfo.get("code").getAsString());
            }
            if (resourceInfo.has("type") && !resourceInfo.get("type").isJsonNull()) {
                cloudResource.setType(resourceInfo.get("type").getAsString());
            }
            if (resourceInfo.has("deployId") && !resourceInfo.get("deployId").isJsonNull()) {
                cloudResource.setDeployId(resourceInfo.get("deployId").getAsString());
            }
            blsHot.setResourceInfo(cloudResource);
        }
        return blsHot;
    }

    /**
     * Each hotList element is handed to parserBlsHot, so every element must be an object;
     * getAsJsonObject throws IllegalStateException for anything else.
     */
    private class HotListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList blsBaseList = new BLSBaseList("hotList");
            if (myJson.has("hotList") && myJson.get("hotList").isJsonArray()) {
                JsonArray hotJsons = myJson.get("hotList").getAsJsonArray();
                for (JsonElement hotJson : hotJsons) {
                    JsonObject jsonObject = hotJson.getAsJsonObject();
                    blsBaseList.add(parserBlsHot(jsonObject,myGson));
                }
            }
            return blsBaseList;
        }
    }

    /**
     * Maps a single market-promotion detail by hand. Scalar fields go through the inherited
     * extraOptional helpers. The image list, coupon packages and shop are built in explicit loops.
     * The result is one BLSCloudMarketPromotion, not a list.
     */
    private class QueryPromotionDetailsParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSCloudMarketPromotion promotion = new BLSCloudMarketPromotion("promotion");

            promotion.setMktPromotionId(extraOptionalString("mktPromotionId"));
            promotion.setImgUrl(extraOptionalString("imgUrl"));
            promotion.setHeaderImgUrl(extraOptionalString("headerImgUrl"));
            // imgList is kept only when it is an array, and each entry is read as a string, so an
            // object entry throws.
            if (myJson.has("imgList") && myJson.get("imgList").isJsonArray()) {
                JsonArray imgList = myJson.getAsJsonArray("imgList");
                ArrayList<String> stringList = new ArrayList<>(imgList.size());
                for (JsonElement imgElement : imgList) {
                    stringList.add(imgElement.getAsString());
                }
                promotion.setImgList(stringList);
            }
            promotion.setType(extraOptionalInt("type"));
            promotion.setTitle(extraOptionalString("title"));
            promotion.setStartTime(extraOptionalString("startTime"));
            promotion.setEndTime(extraOptionalString("endTime"));
            promotion.setRuleDesc(extraOptionalString("ruleDesc"));
            promotion.setContent(extraOptionalString("content"));
            promotion.setJumpUrl(extraOptionalString("jumpUrl"));
            promotion.setJumpType(extraOptionalInt("jumpType"));
            promotion.setStatus(extraOptionalInt("status"));

            // couponPackageList is checked only with has, so when present it must be an array,
            // because getAsJsonArray casts. Each element must be an object. A package gets a
            // template only when couponTemplate is an object, but distributingCount and
            // receivedCount are read for every package.
            if (myJson.has("couponPackageList")) {
                JsonArray couponTempList = myJson.getAsJsonArray("couponPackageList");
                ArrayList<BLSCouponPackage> packageList = new ArrayList<>();
                for (JsonElement temp : couponTempList) {
                    JsonObject packageJson = temp.getAsJsonObject();
                    BLSCouponPackage blsCouponPackage = new BLSCouponPackage("couponPackage");
                    if (packageJson.has("couponTemplate") && packageJson.get("couponTemplate").isJsonObject()) {
                        JsonObject couponTemplate = packageJson.get("couponTemplate").getAsJsonObject();
                        BLSCouponTemplate blsCouponTemplate = new BLSCouponTemplate("couponTemplate");
                        // The two-argument extraOptional overloads read from the nested
                        // couponTemplate object instead of from myJson. couponAmount is read as a
                        // double through extraOptionalDouble.
                        blsCouponTemplate.setCouponTemplateId(extraOptionalString(couponTemplate, "couponTemplateId"));
                        blsCouponTemplate.setCouponTypeId(extraOptionalString(couponTemplate, "couponTypeId"));
                        blsCouponTemplate.setEnableTimeEndDate(extraOptionalString(couponTemplate, "enableTimeEndDate"));
                        blsCouponTemplate.setEnableTimeStartDate(extraOptionalString(couponTemplate, "enableTimeStartDate"));
                        blsCouponTemplate.setCouponName(extraOptionalString(couponTemplate, "couponName"));
                        blsCouponTemplate.setCouponShortDesc(extraOptionalString(couponTemplate, "couponShortDesc"));
                        blsCouponTemplate.setCouponAmount(extraOptionalDouble(couponTemplate, "couponAmount"));
                        blsCouponTemplate.setCouponTitle(extraOptionalString(couponTemplate, "couponTitle"));
                        blsCouponTemplate.setCouponSubtitle(extraOptionalString(couponTemplate, "couponSubtitle"));
                        blsCouponTemplate.setCouponAvailableDesc(extraOptionalString(couponTemplate, "couponAvailableDesc"));
                        blsCouponPackage.setCouponTemplate(blsCouponTemplate);
                    }
                    blsCouponPackage.setDistributingCount(extraOptionalInt(packageJson, "distributingCount"));
                    blsCouponPackage.setReceivedCount(extraOptionalInt(packageJson, "receivedCount"));
                    packageList.add(blsCouponPackage);
                }
                promotion.setCouponPackageList(packageList);
            }

            // shop must be an object when present and not null. Each of its seven string fields
            // falls back to "" when missing or null, so the attached shop never carries null for
            // them.
            if (myJson.has("shop") && !myJson.get("shop").isJsonNull()) {
                JsonObject shop = myJson.get("shop").getAsJsonObject();
                BLSCloudShop blsCloudShop = new BLSCloudShop("shop");
                blsCloudShop.setShopCode(shop.has("shopCode") && !shop.get("shopCode").isJsonNull() ? shop.get("shopCode").getAsString() : "");
                blsCloudShop.setName(shop.has("shopName") && !shop.get("shopName").isJsonNull() ? shop.get("shopName").getAsString() : "");
                blsCloudShop.setStoreCode(shop.has("storeCode") && !shop.get("storeCode").isJsonNull() ? shop.get("storeCode").getAsString() : "");
                blsCloudShop.setStoreType(shop.has("storeType") && !shop.get("storeType").isJsonNull() ? shop.get("storeType").getAsString() : "");
                blsCloudShop.setStoreName(shop.has("storeName") && !shop.get("storeName").isJsonNull() ? shop.get("storeName").getAsString() : "");
                blsCloudShop.setLogoImgUrl(shop.has("logoImgUrl") && !shop.get("logoImgUrl").isJsonNull() ? shop.get("logoImgUrl").getAsString() : "");
                blsCloudShop.setAddress(shop.has("address") && !shop.get("address").isJsonNull() ? shop.get("address").getAsString() : "");
                promotion.setShop(blsCloudShop);
            }
            return promotion;
        }
    }

    /**
     * Gson maps the whole response into BLSPageAdapter to get the paging fields, and the rows are
     * then rebuilt from commodityList through commodityParser. A commodity that fails to parse is
     * logged and dropped, so rows can be shorter than the list: five entries with one non-object
     * give four rows. If commodityList is missing or is not an array, the rows stay as Gson mapped
     * them.
     */
    private class CommodityListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSPageAdapter blsPageAdapter = myGson.fromJson(myJson, BLSPageAdapter.class);
            if (myJson.has("commodityList") && myJson.get("commodityList").isJsonArray()) {
                JsonArray commodityList = myJson.get("commodityList").getAsJsonArray();
                List<BLSBaseModel> bls_commodityList = new ArrayList<>(commodityList.size());
                for (JsonElement jsonElement : commodityList) {
                    try {
                        bls_commodityList.add(commodityParser(jsonElement.getAsJsonObject(), myGson));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                blsPageAdapter.setRows(bls_commodityList);
            }
            return blsPageAdapter;
        }
    }

    /**
     * Works like CommodityListParser but returns a BLSPage, reads commodityList tolerantly and can
     * add a promotion row. A commodityList that is present but not an array is logged and replaced
     * with an empty array. An absent commodityList sets rows to an empty list. Both branches end
     * by calling setRows.
     */
    private class PromotionGoodsListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSPage blsPage = myGson.fromJson(myJson, BLSPage.class);
            if (myJson.has("commodityList")) {
                JsonArray commodityList;
                try {
                    commodityList = myJson.get("commodityList").getAsJsonArray();
                } catch (Exception e) {
                    e.printStackTrace();
                    commodityList = new JsonArray();
                }
                List<BLSBaseModel> bls_commodityList = new ArrayList<>(commodityList.size());
                for (JsonElement jsonElement : commodityList) {
                    try {
                        bls_commodityList.add(commodityParser(jsonElement.getAsJsonObject(), myGson));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // the promotion itself becomes the first row, ahead of its commodities
                if (myJson.has("promotion") && !myJson.get("promotion").isJsonNull()) {
                    // This check runs only inside the commodityList branch. A response that has a
                    // promotion but no commodityList gets empty rows through the else branch, and
                    // the promotion is ignored.
                    try {
                        BLSCloudPromotion blsCloudPromotion = parseCloudPromotion(myJson.get("promotion").getAsJsonObject());
                        // Both branches leave the promotion at index 0. With three commodities the
                        // rows become promotion, c1, c2, c3. With none, the rows hold only the
                        // promotion.
                        if(bls_commodityList.size() > 0) {
                            bls_commodityList.add(0, blsCloudPromotion);
                        } else {
                            bls_commodityList.add(blsCloudPromotion);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                blsPage.setRows(bls_commodityList);
            } else {
                blsPage.setRows(new ArrayList<BLSBaseModel>());
            }
            return blsPage;
        }
    }

    /**
     * A null argument returns an empty promotion rather than null. promotionId, promotionName,
     * startTime and endTime default to "". ruleList is set only when it is an array. Each rule
     * must be an object, and its ruleId, ruleName and desc default to "".
     */
    private BLSCloudPromotion parseCloudPromotion(JsonObject promotionJson) {
        BLSCloudPromotion blsCloudPromotion = new BLSCloudPromotion("blsCloudPromotion");
        if (promotionJson == null) {
            return blsCloudPromotion;
        }

        blsCloudPromotion.setPromotionId(promotionJson.has("promotionId") && !promotionJson.get("promotionId").isJsonNull() ? promotionJson.get("promotionId").getAsString() : "");
        blsCloudPromotion.setPromotionName(promotionJson.has("promotionName") && !promotionJson.get("promotionName").isJsonNull() ? promotionJson.get("promotionName").getAsString() : "");
        blsCloudPromotion.setStartTime(promotionJson.has("startTime") && !promotionJson.get("startTime").isJsonNull() ? promotionJson.get("startTime").getAsString() : "");
        blsCloudPromotion.setEndTime(promotionJson.has("endTime") && !promotionJson.get("endTime").isJsonNull() ? promotionJson.get("endTime").getAsString() : "");

        if (promotionJson.has("ruleList") && promotionJson.get("ruleList").isJsonArray()) {
            JsonArray jsonArray = promotionJson.get("ruleList").getAsJsonArray();
            List<BLSCloudPromotionRule> blsCloudPromotionRuleList = new ArrayList<>();

            for (JsonElement jsonElement : jsonArray) {
                JsonObject promotionItemJson = jsonElement.getAsJsonObject();

                BLSCloudPromotionRule blsCloudPromotionRule = new BLSCloudPromotionRule("blsCloudPromotionRule");
                blsCloudPromotionRule.setRuleId(promotionItemJson.has("ruleId") && !promotionItemJson.get("ruleId").isJsonNull() ? promotionItemJson.get("ruleId").getAsString() : "");
                blsCloudPromotionRule.setRuleName(promotionItemJson.has("ruleName") && !promotionItemJson.get("ruleName").isJsonNull() ? promotionItemJson.get("ruleName").getAsString() : "");
                blsCloudPromotionRule.setDesc(promotionItemJson.has("desc") && !promotionItemJson.get("desc").isJsonNull() ? promotionItemJson.get("desc").getAsString() : "");
                blsCloudPromotionRuleList.add(blsCloudPromotionRule);
            }
            blsCloudPromotion.setRuleList(blsCloudPromotionRuleList);
        }
        return blsCloudPromotion;
    }

    /**
     * Splits one flat commodity object into three sub-models. Sale holds prices, stock status and
     * the promotion flag. Shop holds the shop code, store code and store type. Production holds
     * the names, date, product id, availability, image and tags. Defaults are 0.0 for prices, -1
     * for stockStatus, 0 for promotionFlag and "" for the codes, product id and image. The goods
     * names, publishDate and isAvailable are set only when present, so otherwise the model
     * defaults apply.
     */
    private BLSCloudCommodity commodityParser(JsonObject jsonObject, Gson gson) {
        BLSCloudCommodity bls_commodity = new BLSCloudCommodity("commodity");
        BLSCloudSale bls_commoditySale = new BLSCloudSale("cloudSale");
        bls_commoditySale.setGoodsPrice(jsonObject.has("goodsPrice") && !jsonObject.get("goodsPrice").isJsonNull() ? jsonObject.get("goodsPrice").getAsDouble() : 0.0);
        bls_commoditySale.setMarketPrice(jsonObject.has("marketPrice") && !jsonObject.get("marketPrice").isJsonNull() ? jsonObject.get("marketPrice").getAsDouble() : 0.0);
        bls_commoditySale.setStockStatus(jsonObject.has("stockStatus") && !jsonObject.get("stockStatus").isJsonNull() ? jsonObject.get("stockStatus").getAsInt() : -1);
        bls_commoditySale.setPromotionPrice(jsonObject.has("promotionPrice") && !jsonObject.get("promotionPrice").isJsonNull() ? jsonObject.get("promotionPrice").getAsDouble() : 0.0);
        bls_commoditySale.setPromotionFlag(jsonObject.has("promotionFlag") && !jsonObject.get("promotionFlag").isJsonNull() ? jsonObject.get("promotionFlag").getAsInt() : 0);
        bls_commodity.setSaleInfo(bls_commoditySale);

        BLSCloudShop bls_commodityShop = new BLSCloudShop("cloudShop");
        bls_commodityShop.setShopCode(jsonObject.has("shopCode") && !jsonObject.get("shopCode").isJsonNull() ? jsonObject.get("shopCode").getAsString() : "");
        bls_commodityShop.setStoreCode(jsonObject.has("storeCode") && !jsonObject.get("storeCode").isJsonNull() ? jsonObject.get("storeCode").getAsString() : "");
        bls_commodityShop.setStoreType(jsonObject.has("storeType") && !jsonObject.get("storeType").isJsonNull() ?  jsonObject.get("storeType").getAsString() : "");
        bls_commodity.setShop(bls_commodityShop);

        BLSCloudProduction bls_commodityProduction = new BLSCloudProduction("cloudProduction");
        if (jsonObject.has("goodsSalesName") && !jsonObject.get("goodsSalesName").isJsonNull()) {
            bls_commodityProduction.setGoodsSalesName(jsonObject.get("goodsSalesName").getAsString());
        }
        if (jsonObject.has("goodsStandaName") && !jsonObject.get("goodsStandaName").isJsonNull()) {
            bls_commodityProduction.setGoodsStandaName(jsonObject.get("goodsStandaName").getAsString());
        }
        // The server's publishDate is stored as the production's market date.
        if (jsonObject.has("publishDate") && !jsonObject.get("publishDate").isJsonNull()) {
            bls_commodityProduction.setMarketDate(jsonObject.get("publishDate").getAsString());
        }
        bls_commodityProduction.setProductId(jsonObject.has("productId") && !jsonObject.get("productId").isJsonNull() ? jsonObject.get("productId").getAsString() : "");
        // isAvailable arrives as an int: 0 maps to false, and any other value maps to true.
        if (jsonObject.has("isAvailable") && !jsonObject.get("isAvailable").isJsonNull()) {
            bls_commodityProduction.setAvailable(jsonObject.get("isAvailable").getAsInt() != 0);
        }
        bls_commodityProduction.setImageUrl(jsonObject.has("imageUrl") && !jsonObject.get("imageUrl").isJsonNull() ? jsonObject.get("imageUrl").getAsString() : "");

        // Tags are mapped wholesale by Gson into BLSCloudCommodityTag. A missing or non-array tags
        // key leaves the production's tags unset.
        if (jsonObject.has("tags") && jsonObject.get("tags").isJsonArray()) {
            JsonArray jsonArray = jsonObject.get("tags").getAsJsonArray();
            List<BLSCloudCommodityTag> bls_commodityProductionTagList = new ArrayList<>(jsonArray.size());
            for (JsonElement jsonElement : jsonArray) {
                bls_commodityProductionTagList.add(gson.fromJson(jsonElement, BLSCloudCommodityTag.class));
            }
            bls_commodityProduction.setTags(bls_commodityProductionTagList);
        }
        bls_commodity.setProductionInfo(bls_commodityProduction);
        return bls_commodity;
    }

    /**
     * Returns a bare BLSBaseModel whose data is the count field, read with the inherited
     * extraOptionalInt.
     */
    private class QueryInterestShopRestParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("");
            int num = extraOptionalInt("count");
            model.setData(num);
            return model;
        }
    }

    /**
     * Returns a bare BLSBaseModel whose data is the jumpUrl string, read with the inherited
     * extraOptionalString.
     */
    private class MyFollowerJumpUrlParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("");
            model.setData(extraOptionalString("jumpUrl"));
            return model;
        }
    }

    /**
     * Each resourceList element becomes a BLSCloudPayResource. showFlag and showPosition are 0
     * when their key is absent. When resource is present, it is mapped by Gson into
     * BLSCloudResource. These keys are checked with has only, so an explicit JSON null for
     * showFlag or showPosition throws UnsupportedOperationException from getAsInt.
     */
    private class QueryPayActivityParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList blsBaseList = new BLSBaseList("resourceList");
            if (myJson.has("resourceList") && myJson.get("resourceList").isJsonArray()) {
                JsonArray resourceList = myJson.get("resourceList").getAsJsonArray();
                for (JsonElement jsonElement : resourceList) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    BLSCloudPayResource resource=new BLSCloudPayResource("pay");

                    resource.setShowFlag(jsonObject.has("showFlag") ?jsonObject.get("showFlag").getAsInt() : 0);
                    resource.setShowPosition(jsonObject.has("showPosition") ?jsonObject.get("showPosition").getAsInt() : 0);
                    if (jsonObject.has("resource")){
                        resource.setResource(myGson.fromJson(jsonObject.get("resource"), BLSCloudResource.class));
                    }
                    blsBaseList.add(resource);
                }
            }
            return blsBaseList;
        }
    }

    /**
     * Builds the same BLSCloudResource list as ResourceParser. When showFlag is present and not
     * null, it is stored as the list's data as an int; otherwise the data stays unset.
     */
    private class PagePropagandaParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList blsBaseList = new BLSBaseList("resource");
            if (myJson.has("resourceList") && myJson.get("resourceList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("resourceList").getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    blsBaseList.add(myGson.fromJson(jsonElement, BLSCloudResource.class));
                }
            }
            if (myJson.has("showFlag") && !myJson.get("showFlag").isJsonNull()) {
                int showFlag = extraOptionalInt("showFlag");
                blsBaseList.setData(showFlag);
            }
            return blsBaseList;
        }
    }

    /**
     * Serves both the coupon center id and the CRM coupon center id. Gson fills the paging fields,
     * then maps couponPackageList in a single call through a TypeToken for List<BLSCouponPackage>.
     * The copy loop re-types the elements as BLSBaseModel for setRows, because Java generics do
     * not accept a List<BLSCouponPackage> where a List<BLSBaseModel> is expected. Unlike
     * getCouponPackage, these packages are mapped by Gson reflection, not by hand.
     */
    private class CouponCenterParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSPage blsPage = myGson.fromJson(myJson, BLSPage.class);
            if (myJson.has("couponPackageList") && !myJson.get("couponPackageList").isJsonNull() && myJson.get("couponPackageList").isJsonArray()) {
                JsonArray couponPackageList = myJson.get("couponPackageList").getAsJsonArray();
                List<BLSCouponPackage> temp = myGson.fromJson(couponPackageList, new TypeToken<List<BLSCouponPackage>>() {
                }.getType());
                List<BLSBaseModel> couponPackages = new ArrayList<>(couponPackageList.size());
                for (BLSCouponPackage blsCouponPackage : temp) {
                    couponPackages.add(blsCouponPackage);
                }
                blsPage.setRows(couponPackages);
            }
            return blsPage;
        }
    }

    /**
     * The whole body is mapped by Gson into BLSSafetyTips; there is no manual field handling.
     */
    private class TipsParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSSafetyTips safetyTips = myGson.fromJson(myJson, BLSSafetyTips.class);
            return safetyTips;
        }
    }

    /**
     * Turns the layout array into BLSCloudComponent entries in server order. Each entry gets a
     * type (-1 when absent or null) and a contentId ("" when absent or null). Each layout element
     * must be an object.
     */
    private class QueryHomeTemplateParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSBaseList blsBaseList = new BLSBaseList("");
            if (myJson.has("layout") && !myJson.get("layout").isJsonNull() && myJson.get("layout").isJsonArray()) {
                JsonArray layout = myJson.get("layout").getAsJsonArray();
                for (JsonElement jsonElement : layout) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    BLSCloudComponent blsCloudComponent = new BLSCloudComponent("");
                    blsCloudComponent.setType(jsonObject.has("type") && !jsonObject.get("type").isJsonNull() ? jsonObject.get("type").getAsInt() : -1);
                    blsCloudComponent.setContentId(jsonObject.has("contentId") && !jsonObject.get("contentId").isJsonNull() ? jsonObject.get("contentId").getAsString() : "");
                    blsBaseList.add(blsCloudComponent);
                }
            }
            // templateId is stored even when layout is missing, so a response that has only
            // templateId gives an empty list that still carries the id as its data.
            String templateId = extraOptionalString("templateId");
            blsBaseList.setData(templateId);
            return blsBaseList;
        }
    }

    /**
     * Parses layout exactly as QueryHomeTemplateParser does. Instead of using the list's data, it
     * attaches two children in a fixed order: first a BLSCloudStore with storeCode and storeType,
     * then a BLSBaseModel labelled templateId whose data is the template id. Code that reads the
     * children relies on that order.
     */
    private class QueryPreviewHomeTemplateParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSBaseList blsBaseList = new BLSBaseList("");
            if (myJson.has("layout") && !myJson.get("layout").isJsonNull() && myJson.get("layout").isJsonArray()) {
                JsonArray layout = myJson.get("layout").getAsJsonArray();
                for (JsonElement jsonElement : layout) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    BLSCloudComponent blsCloudComponent = new BLSCloudComponent("");
                    blsCloudComponent.setType(jsonObject.has("type") && !jsonObject.get("type").isJsonNull() ? jsonObject.get("type").getAsInt() : -1);
                    blsCloudComponent.setContentId(jsonObject.has("contentId") && !jsonObject.get("contentId").isJsonNull() ? jsonObject.get("contentId").getAsString() : "");
                    blsBaseList.add(blsCloudComponent);
                }
            }
            BLSCloudStore cloudStore = new BLSCloudStore("store");
            cloudStore.setStoreCode(extraOptionalString("storeCode"));
            cloudStore.setStoreType(extraOptionalString("storeType"));
            blsBaseList.addChild(cloudStore);

            BLSBaseModel blsBaseModel = new BLSBaseModel("templateId");
            String templateId = extraOptionalString("templateId");
            blsBaseModel.setData(templateId);
            blsBaseList.addChild(blsBaseModel);
            return blsBaseList;
        }
    }

    /**
     * Casts each shopList element straight to JsonObject, so a non-object element throws
     * ClassCastException. The instanceof JsonNull tests behave like isJsonNull. Each of the six
     * shop fields is set only when present and not null. Each shop also receives a BLSBaseFeed
     * child labelled shopTag, whose data is the shopTag int.
     */
    private class StoreListForShopParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSPage blsPage = myGson.fromJson(myJson, BLSPage.class);
            if (myJson.has("shopList") && myJson.get("shopList").isJsonArray()) {
                JsonArray shopList = myJson.get("shopList").getAsJsonArray();
                List<BLSBaseModel> bls_shopList = new ArrayList<>(shopList.size());
                for (JsonElement jsonElement : shopList) {
                    JsonObject jsonObject = (JsonObject) jsonElement;
                    BLSCloudShop blsCloudShop = new BLSCloudShop("BLSCloudShop");
                    if (jsonObject.has("shopCode") && !(jsonObject.get("shopCode") instanceof JsonNull)) {
                        blsCloudShop.setShopCode(jsonObject.get("shopCode").getAsString());
                    }
                    if (jsonObject.has("shopName") && !(jsonObject.get("shopName") instanceof JsonNull)) {
                        blsCloudShop.setName(jsonObject.get("shopName").getAsString());
                    }
                    if (jsonObject.has("storeCode") && !(jsonObject.get("storeCode") instanceof JsonNull)) {
                        blsCloudShop.setStoreCode(jsonObject.get("storeCode").getAsString());
                    }
                    if (jsonObject.has("storeName") && !(jsonObject.get("storeName") instanceof JsonNull)) {
                        blsCloudShop.setStoreName(jsonObject.get("storeName").getAsString());
                    }
                    if (jsonObject.has("logoImgUrl") && !(jsonObject.get("logoImgUrl") instanceof JsonNull)) {
                        blsCloudShop.setLogoImgUrl(jsonObject.get("logoImgUrl").getAsString());
                    }
                    if (jsonObject.has("address") && !(jsonObject.get("address") instanceof JsonNull)) {
                        blsCloudShop.setAddress(jsonObject.get("address").getAsString());
                    }

                    BLSBaseFeed tag = new BLSBaseFeed("shopTag");
                    int data = extraOptionalInt(jsonObject, "shopTag");
                    tag.setData(data);
                    blsCloudShop.addChild(tag);

                    bls_shopList.add(blsCloudShop);
                }
                blsPage.setRows(bls_shopList);
            }
            return blsPage;
        }
    }

    /**
     * Shops are mapped wholesale by Gson into BLSCloudShop, unlike the field-by-field mapping in
     * StoreListForShopParser. When showFlag is present and not null, it becomes the page's data as
     * an int.
     */
    private class QueryRecommendShopListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSPage blsPage = myGson.fromJson(myJson, BLSPage.class);
            if (myJson.has("shopList") && myJson.get("shopList").isJsonArray()) {
                JsonArray shopList = myJson.get("shopList").getAsJsonArray();
                List<BLSBaseModel> bls_shopList = new ArrayList<>(shopList.size());
                for (JsonElement jsonElement : shopList) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    bls_shopList.add(myGson.fromJson(jsonObject, BLSCloudShop.class));
                }
                blsPage.setRows(bls_shopList);
            }
            if (myJson.has("showFlag") && !myJson.get("showFlag").isJsonNull()) {
                blsPage.setData(myJson.get("showFlag").getAsInt());
            }
            return blsPage;
        }
    }

    /**
     * Produces no items. The only result is sendTypeFlag, stored as the list's data as an int, and
     * left unset when the flag is missing or null.
     */
    private class ShopSendTypeParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSBaseList blsBaseList = new BLSBaseList("sendType");
            if (myJson.has("sendTypeFlag") && !myJson.get("sendTypeFlag").isJsonNull()) {
                blsBaseList.setData(myJson.get("sendTypeFlag").getAsInt());
            }
            return blsBaseList;
        }
    }

    /**
     * Maps shopList into BLSCloudShop items via Gson and turns showFlag into a Boolean data value.
     * "1", or the number 1 that getAsString renders as "1", gives true. Any other value, such as 0
     * or "2", gives false. A missing or null showFlag leaves the data unset.
     */
    private class RecommendContactShopListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSBaseList blsBaseList = new BLSBaseList("resource");
            if (myJson.has("shopList") && myJson.get("shopList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("shopList").getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    blsBaseList.add(myGson.fromJson(jsonElement, BLSCloudShop.class));
                }
            }
            if (myJson.has("showFlag") && !myJson.get("showFlag").isJsonNull()) {
                String showFlag = myJson.get("showFlag").getAsString();
                if (showFlag.equals("1")) {
                    blsBaseList.setData(true);
                } else {
                    blsBaseList.setData(false);
                }
            }
            return blsBaseList;
        }
    }

    /**
     * Each resourceList element pairs an optional mktPromotion with an optional resource. When
     * mktPromotion is an object, the placeholder is replaced by the result of
     * parseCloudMarketPromotion; otherwise the empty placeholder is kept, so every element
     * produces exactly one entry. The attached resource carries only code and type. Type 2001
     * content in QueryResourceListParser uses the same pairing.
     */
    private class QueryPromotionListByStoreParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSBaseList blsBaseList = new BLSBaseList("promotionList");
            if (myJson.has("resourceList") && myJson.get("resourceList").isJsonArray()) {
                JsonArray promotionList = myJson.get("resourceList").getAsJsonArray();
                for (JsonElement jsonElement : promotionList) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    BLSResourceCloudMarketPromotion promotion = new BLSResourceCloudMarketPromotion("blsResourceCloudMarketPromotion");
                    if (jsonObject.has("mktPromotion") && jsonObject.get("mktPromotion").isJsonObject()) {
                        JsonObject mktPromotion = jsonObject.get("mktPromotion").getAsJsonObject();
                        promotion = parseCloudMarketPromotion(mktPromotion);
                    }
                    if (jsonObject.has("resource") && jsonObject.get("resource").isJsonObject()) {
                        BLSCloudResource blsCloudResource = new BLSCloudResource("resource");
                        JsonObject resource = jsonObject.get("resource").getAsJsonObject();
                        blsCloudResource.setCode(extraOptionalString(resource, "code"));
                        blsCloudResource.setType(extraOptionalString(resource, "type"));
                        promotion.setBlsCloudResource(blsCloudResource);
                    }
                    blsBaseList.add(promotion);
                }
            }
            return blsBaseList;
        }
    }

    /**
     * A null argument returns an empty promotion rather than null. mktPromotionId, title, imgUrl
     * and headerImgUrl default to "". An array tagList becomes BLSCloudTag entries whose four
     * strings also default to "". A shop that is present and not null must be an object, and its
     * seven string fields default to "".
     */
    private BLSResourceCloudMarketPromotion parseCloudMarketPromotion(JsonObject jsonObject) {
        BLSResourceCloudMarketPromotion promotion = new BLSResourceCloudMarketPromotion("marketPromotion");
        if (jsonObject == null) {
            return promotion;
        }
        promotion.setMktPromotionId(jsonObject.has("mktPromotionId") && !jsonObject.get("mktPromotionId").isJsonNull() ? jsonObject.get("mktPromotionId").getAsString() : "");
        promotion.setTitle(jsonObject.has("title") && !jsonObject.get("title").isJsonNull() ? jsonObject.get("title").getAsString() : "");
        promotion.setImgUrl(jsonObject.has("imgUrl") && !jsonObject.get("imgUrl").isJsonNull() ? jsonObject.get("imgUrl").getAsString() : "");
        promotion.setHeaderImgUrl(jsonObject.has("headerImgUrl") && !jsonObject.get("headerImgUrl").isJsonNull() ? jsonObject.get("headerImgUrl").getAsString() : "");

        if (jsonObject.has("tagList") && jsonObject.get("tagList").isJsonArray()) {
            JsonArray tagList = jsonObject.get("tagList").getAsJsonArray();
            ArrayList<BLSCloudTag> cloudTagList = new ArrayList<>(tagList.size());
            for (JsonElement tagElement : tagList) {
                JsonObject tagObject = tagElement.getAsJsonObject();
                BLSCloudTag cloudTag = new BLSCloudTag("tag");
                cloudTag.setTagId(tagObject.has("tagId") && !tagObject.get("tagId").isJsonNull() ? tagObject.get("tagId").getAsString() : "");
                cloudTag.setTitle(tagObject.has("title") && !tagObject.get("title").isJsonNull() ? tagObject.get("title").getAsString() : "");
                cloudTag.setTitleColor(tagObject.has("titleColor") && !tagObject.get("titleColor").isJsonNull() ? tagObject.get("titleColor").getAsString() : "");
                cloudTag.setBackgroundColor(tagObject.has("backgroundColor") && !tagObject.get("backgroundColor").isJsonNull() ? tagObject.get("backgroundColor").getAsString() : "");
                cloudTagList.add(cloudTag);
            }
            promotion.setTagList(cloudTagList);
        }
        if (jsonObject.has("shop") && !jsonObject.get("shop").isJsonNull()) {
            JsonObject shop = jsonObject.get("shop").getAsJsonObject();
            BLSCloudShop blsCloudShop = new BLSCloudShop("shop");
            blsCloudShop.setShopCode(shop.has("shopCode") && !shop.get("shopCode").isJsonNull() ? shop.get("shopCode").getAsString() : "");
            blsCloudShop.setName(shop.has("shopName") && !shop.get("shopName").isJsonNull() ? shop.get("shopName").getAsString() : "");
            blsCloudShop.setStoreCode(shop.has("storeCode") && !shop.get("storeCode").isJsonNull() ? shop.get("storeCode").getAsString() : "");
            blsCloudShop.setStoreType(shop.has("storeType") && !shop.get("storeType").isJsonNull() ? shop.get("storeType").getAsString() : "");
            blsCloudShop.setStoreName(shop.has("storeName") && !shop.get("storeName").isJsonNull() ? shop.get("storeName").getAsString() : "");
            blsCloudShop.setLogoImgUrl(shop.has("logoImgUrl") && !shop.get("logoImgUrl").isJsonNull() ? shop.get("logoImgUrl").getAsString() : "");
            blsCloudShop.setAddress(shop.has("address") && !shop.get("address").isJsonNull() ? shop.get("address").getAsString() : "");
            promotion.setShop(blsCloudShop);
        }
        return promotion;
    }

    /**
     * Maps brandList by hand into BLSCloudBrand entries whose id, name and logo default to "".
     * Each element must be an object. A missing, null or non-array brandList gives an empty list.
     */
    private class QueryStoreBrandListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSBaseList blsBaseList = new BLSBaseList("");
            if (myJson.has("brandList") && !myJson.get("brandList").isJsonNull() && myJson.get("brandList").isJsonArray()) {
                JsonArray brandList = myJson.get("brandList").getAsJsonArray();
                for (JsonElement jsonElement : brandList) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    BLSCloudBrand blsCloudBrand = new BLSCloudBrand("");
                    blsCloudBrand.setBrandId(jsonObject.has("brandId") && !jsonObject.get("brandId").isJsonNull() ? jsonObject.get("brandId").getAsString() : "");
                    blsCloudBrand.setBrandName(jsonObject.has("brandName") && !jsonObject.get("brandName").isJsonNull() ? jsonObject.get("brandName").getAsString() : "");
                    blsCloudBrand.setLogoImgUrl(jsonObject.has("logoImgUrl") && !jsonObject.get("logoImgUrl").isJsonNull() ? jsonObject.get("logoImgUrl").getAsString() : "");
                    blsBaseList.add(blsCloudBrand);
                }
            }
            return blsBaseList;
        }
    }

    /**
     * Sets newContentCount as the list's data before reading any shops, so the count is returned
     * even when shopList is absent. Each shop carries only its code and logo, both defaulting to
     * "".
     */
    private class QueryNewContentHintParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSBaseList blsBaseList = new BLSBaseList("");
            int newContentCount = extraOptionalInt("newContentCount");
            blsBaseList.setData(newContentCount);
            if (myJson.has("shopList") && !myJson.get("shopList").isJsonNull() && myJson.get("shopList").isJsonArray()) {
                JsonArray shopList = myJson.get("shopList").getAsJsonArray();
                for (JsonElement jsonElement : shopList) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    BLSCloudShop blsCloudShop = new BLSCloudShop("");
                    blsCloudShop.setShopCode(jsonObject.has("shopCode") && !jsonObject.get("shopCode").isJsonNull() ? jsonObject.get("shopCode").getAsString() : "");
                    blsCloudShop.setLogoImgUrl(jsonObject.has("logoImgUrl") && !jsonObject.get("logoImgUrl").isJsonNull() ? jsonObject.get("logoImgUrl").getAsString() : "");
                    blsBaseList.add(blsCloudShop);
                }
            }
            return blsBaseList;
        }
    }

    /**
     * Decodes one home-template component's content, whose shape depends on the type. type and
     * contentId are copied first. Object content is handled for types 2011, 4001, 5001 and 2021.
     * Array content is handled for types 1001 to 1004, 1006 to 1008, 1011, 2001, 3001 and 9001.
     * Any other type, or content whose shape does not match its type (for example type 2011 with
     * an array), leaves the content unset while type and contentId are still returned.
     */
    private class QueryResourceListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSCloudContent cloudContent = new BLSCloudContent("cloudContent");
            int type = extraOptionalInt("type");
            String contentId = extraOptionalString("contentId");
            cloudContent.setType(type);
            cloudContent.setContentId(contentId);
            if (myJson.has("content") && !myJson.get("content").isJsonNull()) {
                if (myJson.get("content").isJsonObject()) {
                    JsonObject content=myJson.get("content").getAsJsonObject();
                    // Coupon component: the content object is mapped directly to
                    // BLSCMSCouponContent.
                    if (cloudContent.getType() == 2011) {
                        cloudContent.setContent(myGson.fromJson(content, BLSCMSCouponContent.class));
                    } else if (cloudContent.getType() == 4001) {
                        BLSPage blsPage=myGson.fromJson(content,BLSPage.class);
                        if(content.has("shopList") && content.get("shopList").isJsonArray()){
                            JsonArray shopList=content.get("shopList").getAsJsonArray();
                            List<BLSBaseModel> rows=new ArrayList<BLSBaseModel>();
                            for(JsonElement jsonElement:shopList){
                                JsonObject item=jsonElement.getAsJsonObject();
                                BLSCloudShop cloudShop=myGson.fromJson(item,BLSCloudShop.class);
                                rows.add(cloudShop);
                            }
                            blsPage.setRows(rows);
                        }
                        if(content.has("showFlag") && !content.get("showFlag").isJsonNull()){
                            Integer showFlag=content.get("showFlag").getAsInt();
                            blsPage.setData(showFlag);
                        }

                        cloudContent.setContent(blsPage);
                    }  else if (cloudContent.getType() == 5001) {
                        cloudContent.setContent((JsonObject) myJson.get("content"));
                    }  else if (cloudContent.getType() == 2021) {
                        cloudContent.setContent(myGson.fromJson(content, BLSCMSPanicBuyingContent.class));
                    }
                }  else if(myJson.get("content").isJsonArray()){
                    JsonArray contentJson = myJson.get("content").getAsJsonArray();

                    // The switch has no default branch, so for array content of any unlisted type
                    // the content stays unset.
                    switch (cloudContent.getType()) {
                        // All these types share one mapping: each element must be an object and
                        // becomes a BLSCloudResource via Gson.
                        case 1001:
                        case 1002:
                        case 1003:
                        case 1004:
                        case 1006:
                        case 1007:
                        case 1008:
                        case 1011:
                            List<BLSCloudResource> cloudResources = new ArrayList<>();
                            for (JsonElement jsonElement : contentJson) {
                                JsonObject resourceJson = jsonElement.getAsJsonObject();
                                BLSCloudResource cloudResource = myGson.fromJson(resourceJson, BLSCloudResource.class);
                                cloudResources.add(cloudResource);
                            }
                            cloudContent.setContent(cloudResources);
                            break;
                        // Uses the same mktPromotion and resource pairing as
                        // QueryPromotionListByStoreParser: one entry per element, with
                        // parseCloudMarketPromotion applied only when mktPromotion is an object.
                        case 2001:
                            List<BLSResourceCloudMarketPromotion> resourceCloudMarketPromotions = new ArrayList<>();
                            for (JsonElement jsonElement : contentJson) {
                                JsonObject mktPromotionObject = jsonElement.getAsJsonObject();
                                BLSResourceCloudMarketPromotion promotion = new BLSResourceCloudMarketPromotion("");
                                if (mktPromotionObject.has("mktPromotion") && mktPromotionObject.get("mktPromotion").isJsonObject()) {
                                    JsonObject mktObject = mktPromotionObject.get("mktPromotion").getAsJsonObject();
                                    promotion = parseCloudMarketPromotion(mktObject);
                                }
                                if (mktPromotionObject.has("resource") && mktPromotionObject.get("resource").isJsonObject()) {
                                    BLSCloudResource cloudResource = new BLSCloudResource("resource");
                                    JsonObject resource = mktPromotionObject.get("resource").getAsJsonObject();
                                    cloudResource.setCode(extraOptionalString(resource,"code"));
                                    cloudResource.setType(extraOptionalString(resource,"type"));
                                    promotion.setBlsCloudResource(cloudResource);
                                }

                                resourceCloudMarketPromotions.add(promotion);
                            }
                            cloudContent.setContent(resourceCloudMarketPromotions);
                            break;
                        // Each element goes through parserBlsHot, the same path HotListParser
                        // uses.
                        case 3001:
                            List<BLSHot> cloudHotCloudFeeds = new ArrayList<>();
                            for (JsonElement jsonElement : contentJson) {
                                JsonObject hotJson = jsonElement.getAsJsonObject();
                                cloudHotCloudFeeds.add(parserBlsHot(hotJson,myGson));
                            }
                            cloudContent.setContent(cloudHotCloudFeeds);
                            break;
                        // Each element must be an object and is mapped by Gson into BLSTab.
                        case 9001:
                            List<BLSTab> cloudTabCloudFeeds = new ArrayList<>();
                            for (JsonElement jsonElement : contentJson) {
                                JsonObject hotJson = jsonElement.getAsJsonObject();
                                cloudTabCloudFeeds.add(myGson.fromJson(hotJson, BLSTab.class));
                            }
                            cloudContent.setContent(cloudTabCloudFeeds);
                            break;
                    }
                }
            }
            return cloudContent;
        }
    }

    private class AdResourceParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            if (myJson.has("couponPackageList")) {
                myJson.get("couponPackageList").isJsonArray();
            }

            // enableStatus, closableType, countDownTime and launchItemList are read without
            // presence checks, so each must be present. A missing int key throws
            // NullPointerException, and a missing launchItemList leaves launchItems null, so the
            // size call in the loop throws.
            final BLSLauncher launcher = new BLSLauncher("");
            launcher.setEnableStatus(myJson.get("enableStatus").getAsInt());
            launcher.setClosableType(myJson.get("closableType").getAsInt());
            launcher.setCountDownTime(myJson.get("countDownTime").getAsInt());

            JsonArray launchItems = myJson.getAsJsonArray("launchItemList");
            List<BLSLaunchItem> cloudLaunchItems = new ArrayList<>();
            // Indexed loop with a direct cast, so each launch item must be a JSON object. Every
            // item is added even when none of its five optional keys is present.
            for (int i = 0; i < launchItems.size(); i++) {
                BLSLaunchItem cloudLaunchItem = new BLSLaunchItem("");
                JsonObject launchItem = (JsonObject) launchItems.get(i);
                if (launchItem.has("imgUrl") && !(launchItem.get("imgUrl") instanceof JsonNull)) {
                    cloudLaunchItem.setImgUrl(launchItem.get("imgUrl").getAsString());
                }
                if (launchItem.has("jumpUrl") && !(launchItem.get("jumpUrl") instanceof JsonNull)) {
                    cloudLaunchItem.setJumpUrl(launchItem.get("jumpUrl").getAsString());
                }
                if (launchItem.has("picDesc1") && !(launchItem.get("picDesc1") instanceof JsonNull)) {
                    cloudLaunchItem.setPicDesc1(launchItem.get("picDesc1").getAsString());
                }
                if (launchItem.has("picDesc2") && !(launchItem.get("picDesc2") instanceof JsonNull)) {
                    cloudLaunchItem.setPicDesc2(launchItem.get("picDesc2").getAsString());
                }
                if (launchItem.has("hint") && !(launchItem.get("hint") instanceof JsonNull)) {
                    cloudLaunchItem.setHint(launchItem.get("hint").getAsString());
                }
                cloudLaunchItems.add(cloudLaunchItem);
            }
            launcher.setLaunchItemList(cloudLaunchItems);
            return launcher;
        }
    }

    /**
     * The whole body is mapped by Gson into BLSNewGiftPack.
     */
    private class QueryNewGiftPackParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSNewGiftPack blsNewGiftPack = myGson.fromJson(myJson, BLSNewGiftPack.class);
            return blsNewGiftPack;
        }
    }

    /**
     * Builds paged recommendation rows. Gson maps the paging fields into BLSPageAdapter. Each
     * element of recommendCommodityList becomes a BLSRecommendCommodity with an optional shop,
     * resource commodities and a count. When the list is missing, null or not an array, the rows
     * are set to an empty list.
     */
    private class NewCommodityParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSPageAdapter blsPageAdapter = myGson.fromJson(myJson, BLSPageAdapter.class);
            if (myJson.has("recommendCommodityList") && !myJson.get("recommendCommodityList").isJsonNull() && myJson.get("recommendCommodityList").isJsonArray()) {
                JsonArray recommendList = myJson.get("recommendCommodityList").getAsJsonArray();
                List<BLSBaseModel> recommendCommodities = new ArrayList<>(recommendList.size());
                for (JsonElement jsonElement : recommendList) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    BLSRecommendCommodity recommendCommodity = new BLSRecommendCommodity("blsRecommendCommodity");
                    // The shop is attached only when it is an object. Its six strings are read
                    // through the nested extraOptionalString overload.
                    if (jsonObject.has("shop") && jsonObject.get("shop").isJsonObject()) {
                        JsonObject shop = jsonObject.get("shop").getAsJsonObject();
                        BLSCloudShop blsCloudShop = new BLSCloudShop("shop");
                        blsCloudShop.setName(extraOptionalString(shop, "shopName"));
                        blsCloudShop.setShopCode(extraOptionalString(shop, "shopCode"));
                        blsCloudShop.setStoreCode(extraOptionalString(shop, "storeCode"));
                        blsCloudShop.setStoreName(extraOptionalString(shop, "storeName"));
                        blsCloudShop.setLogoImgUrl(extraOptionalString(shop, "logoImgUrl"));
                        blsCloudShop.setAddress(extraOptionalString(shop, "address"));
                        recommendCommodity.setShop(blsCloudShop);
                    }
                    if (jsonObject.has("commodityResourceList") && jsonObject.get("commodityResourceList").isJsonArray()) {
                        JsonArray resourceList = jsonObject.get("commodityResourceList").getAsJsonArray();
                        // An empty commodityResourceList leaves the commodity's resource list
                        // unset instead of setting an empty one.
                        if (resourceList.size() != 0) {
                            List resourceCommodities = new ArrayList<>();
                            for (JsonElement resourceElement : resourceList) {
                                JsonObject resourceJson = resourceElement.getAsJsonObject();
                                resourceCommodities.add(resourceCommodityParser(resourceJson, myGson));
                            }
                            recommendCommodity.setCloudResourceCommodities(resourceCommodities);
                        }
                    }
                    // count is checked with has only, so it is 0 when absent, while an explicit
                    // JSON null throws UnsupportedOperationException.
                    recommendCommodity.setCount(jsonObject.has("count") ? jsonObject.get("count").getAsInt() : 0);
                    recommendCommodities.add(recommendCommodity);
                }
                blsPageAdapter.setRows(recommendCommodities);
            } else {
                blsPageAdapter.setRows(new ArrayList<BLSBaseModel>());
            }
            return blsPageAdapter;
        }
    }

    /**
     * Ignores the body and returns an empty-labelled BLSBaseModel. It serves 1222, 1239 and 1248,
     * so invoke yields the same empty model whatever those responses contain.
     */
    private class DataParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            return new BLSBaseModel("");
        }
    }

    /**
     * Returns a bare BLSBaseModel whose data is the qrCode string, read with the inherited
     * extraOptionalString.
     */
    private class QueryInviteFriendQrCodeParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSBaseModel blsBaseModel = new BLSBaseModel("");
            String qrCode = extraOptionalString("qrCode");
            blsBaseModel.setData(qrCode);
            return blsBaseModel;
        }
    }

    /**
     * Maps searchTagList through a TypeToken for ArrayList<BLSSearchTag>. Any failure is logged
     * and swallowed, so the caller gets an empty list instead of an error. For example, when
     * searchTagList is absent, Gson returns null for the null element, the loop throws
     * NullPointerException, and the catch block handles it. A non-array value fails inside Gson
     * and is caught the same way.
     */
    private class SearchTagListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList blsBaseList = new BLSBaseList("");
            try {
                List<BLSSearchTag> temp = myGson.fromJson(myJson.get("searchTagList"), new TypeToken<ArrayList<BLSSearchTag>>() {
                }.getType());
                List<BLSBaseModel> cloudHots = new ArrayList<>();
                for (BLSSearchTag blsSearchTag : temp) {
                    cloudHots.add(blsSearchTag);
                }
                // The tags are added in a single addAll after the whole mapping and copy succeed,
                // so the list holds either every tag or none.
                blsBaseList.addAll(cloudHots);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return blsBaseList;
        }
    }

    /**
     * Builds one feed item whose concrete class depends on feedType. 0 gives a live feed with a
     * program, 1 a commodity feed, 2 a coupon feed, 3 a market-promotion feed, 4 a commodity feed
     * labelled recommendFeed, and any other value a plain BLSBaseFeed. Returns null when feedType
     * is absent. Otherwise the common fields (id, type, publisher, date, likes, location,
     * hideFlag, tags) are filled on whichever subclass was chosen.
     */
    private BLSBaseFeed feedParser(JsonObject jsonObject, Gson gson) {

        BLSBaseFeed feed = null;
        if (jsonObject.has("feedType")) {
            // feedType is guarded by has alone, so a JSON null here throws
            // UnsupportedOperationException. It is read as an int for the switch and stored as a
            // string below: the number 3 becomes "3".
            switch (jsonObject.get("feedType").getAsInt()) {
                case 0:
                    feed = new BLSLiveFeed("liveFeed");
                    // The program goes through getBlsLiveProgram, so it must contain a hoster
                    // object.
                    if (jsonObject.has("program") && !jsonObject.get("program").isJsonNull()) {
                        BLSLiveProgram blsLiveProgram = getBlsLiveProgram(jsonObject.get("program"));
                        ((BLSLiveFeed) feed).setProgram(blsLiveProgram);
                    }
                    break;
                case 3:
                    // The promotion object supplies six strings, each defaulting to "" when
                    // missing or null. A null or absent promotion leaves the feed with only its
                    // common fields.
                    feed = new BLSMarketPromotionFeed("promotion");
                    if (jsonObject.has("promotion") && !jsonObject.get("promotion").isJsonNull()) {
                        JsonObject promotion = jsonObject.get("promotion").getAsJsonObject();
                        ((BLSMarketPromotionFeed) feed).setImgUrl(promotion.has("imgUrl") && !promotion.get("imgUrl").isJsonNull() ? promotion.get("imgUrl").getAsString() : "");
                        ((BLSMarketPromotionFeed) feed).setMktPromotionId(promotion.has("mktPromotionId") && !promotion.get("mktPromotionId").isJsonNull() ? promotion.get("mktPromotionId").getAsString() : "");
                        ((BLSMarketPromotionFeed) feed).setTitle(promotion.has("title") && !promotion.get("title").isJsonNull() ? promotion.get("title").getAsString() : "");
                        ((BLSMarketPromotionFeed) feed).setContent(promotion.has("content") && !promotion.get("content").isJsonNull() ? promotion.get("content").getAsString() : "");
                        ((BLSMarketPromotionFeed) feed).setStartTime(promotion.has("startTime") && !promotion.get("startTime").isJsonNull() ? promotion.get("startTime").getAsString() : "");
                        ((BLSMarketPromotionFeed) feed).setEndTime(promotion.has("endTime") && !promotion.get("endTime").isJsonNull() ? promotion.get("endTime").getAsString() : "");
                    }
                    break;
                // Types 1 and 4 both fill the feed through getCommodityParser. They differ only in
                // the label passed to BLSCommodityFeed.
                case 1:
                    feed = new BLSCommodityFeed("commodityFeed");
                    getCommodityParser(gson, (BLSCommodityFeed) feed, jsonObject);
                    break;
                case 2:
                    feed = new BLSCouponFeed("coupon");
                    // couponPackageList is checked with has only, so when present it must be an
                    // array of objects. Each object is built by hand through getCouponPackage.
                    if (jsonObject.has("couponPackageList")) {
                        JsonArray couponPackageList = jsonObject.getAsJsonArray("couponPackageList");
                        Log.i("sck220", "feedParser: ");
                        List<BLSCouponPackage> packageList = new ArrayList<>(couponPackageList.size());
                        for (JsonElement element : couponPackageList) {
                            packageList.add(getCouponPackage(element.getAsJsonObject(), gson));
                        }
                        ((BLSCouponFeed) feed).setCouponPackageList(packageList);
                    }
                    break;
                case 4:
                    feed = new BLSCommodityFeed("recommendFeed");
                    getCommodityParser(gson, (BLSCommodityFeed) feed, jsonObject);
                    break;
                default:
                    // Unknown feed types still produce a feed, so the common fields below are
                    // filled for them too.
                    feed = new BLSBaseFeed("baseFeed");
                    break;
            }

            // Runs for every branch, so all feed subclasses share the id, type, publisher and date
            // handling. Missing strings become "".
            feed.setFeedId(jsonObject.has("feedId") && !jsonObject.get("feedId").isJsonNull() ? jsonObject.get("feedId").getAsString() : "");
            feed.setFeedType(jsonObject.has("feedType") && !jsonObject.get("feedType").isJsonNull() ? jsonObject.get("feedType").getAsString() : "");

            // A publisher is attached only when feedPublisher is present and not null. Its four
            // strings default to "".
            if (jsonObject.has("feedPublisher") && !jsonObject.get("feedPublisher").isJsonNull()) {

                JsonObject feedPublisher = jsonObject.get("feedPublisher").getAsJsonObject();
                BLSFeedPublisher publisher = new BLSFeedPublisher("feedPublisher");
                publisher.setPublisherType(feedPublisher.has("publisherType") && !feedPublisher.get("publisherType").isJsonNull() ? feedPublisher.get("publisherType").getAsString() : "");
                publisher.setPublisherId(feedPublisher.has("publisherId") && !feedPublisher.get("publisherId").isJsonNull() ? feedPublisher.get("publisherId").getAsString() : "");
                publisher.setName(feedPublisher.has("name") && !feedPublisher.get("name").isJsonNull() ? feedPublisher.get("name").getAsString() : "");
                publisher.setAvatarUrl(feedPublisher.has("avatarUrl") && !feedPublisher.get("avatarUrl").isJsonNull() ? feedPublisher.get("avatarUrl").getAsString() : "");
                feed.setFeedPublisher(publisher);
            }
            feed.setPublishDate(jsonObject.has("publishDate") && !jsonObject.get("publishDate").isJsonNull() ? jsonObject.get("publishDate").getAsString() : "");
            // likeCount and isLiked are guarded by has only. Absent values give 0 and false, but
            // an explicit JSON null throws UnsupportedOperationException.
            feed.setLikeCount(jsonObject.has("likeCount") ? jsonObject.get("likeCount").getAsInt() : 0);
            feed.setLiked(jsonObject.has("isLiked") ? jsonObject.get("isLiked").getAsBoolean() : false);
            feed.setLocation(jsonObject.has("location") && !jsonObject.get("location").isJsonNull() ? jsonObject.get("location").getAsString() : "");
            // hideFlag defaults to -1 when it is missing or null.
            feed.setHideFlag(jsonObject.has("hideFlag")&&!jsonObject.get("hideFlag").isJsonNull() ?  jsonObject.get("hideFlag").getAsInt() : -1);

            if (jsonObject.has("feedTagList") && !jsonObject.get("feedTagList").isJsonNull()) {

                // A new Gson instance maps the tags instead of the gson argument. When present and
                // not null, the value must be an array of strings.
                List<String> tagList = new Gson().fromJson(jsonObject.get("feedTagList").getAsJsonArray(), new TypeToken<ArrayList<String>>() {
                }.getType());

                feed.setFeedTagList(tagList);
            }
        }
        return feed;
    }

    /**
     * Fills a commodity feed in place. Each commodityList item becomes a BLSCloudCommodity with a
     * shop code, production info, sale prices and followedCount, and then the feed's count is set.
     * Unlike commodityParser, it does not set stockStatus, the store code, the store type or
     * availability. count is set even when commodityList is absent, and defaults to 0.
     */
    private void getCommodityParser(Gson gson, BLSCommodityFeed feed, JsonObject jsonObject) {
        if (jsonObject.has("commodityList")) {
            JsonArray commodityList = jsonObject.getAsJsonArray("commodityList");
            List<BLSCloudCommodity> commodities = new ArrayList<>(commodityList.size());
            for (JsonElement commodityElement : commodityList) {
                JsonObject commodityItem = commodityElement.getAsJsonObject();
                BLSCloudCommodity commodity = new BLSCloudCommodity("cloudCommodity");
                BLSCloudShop shop = new BLSCloudShop("cloudShop");
                // shopCode is guarded by has only: absent gives "", but an explicit JSON null
                // throws UnsupportedOperationException.
                shop.setShopCode(commodityItem.has("shopCode") ? commodityItem.get("shopCode").getAsString() : "");
                commodity.setShop(shop);
                BLSCloudProduction info = new BLSCloudProduction("cloudProduction");
                info.setProductId(commodityItem.has("productId") && !commodityItem.get("productId").isJsonNull() ? commodityItem.get("productId").getAsString() : "");
                info.setGoodsSalesName(commodityItem.has("goodsSalesName") && !commodityItem.get("goodsSalesName").isJsonNull() ? commodityItem.get("goodsSalesName").getAsString() : "");
                info.setGoodsStandaName(commodityItem.has("goodsStandaName") && !commodityItem.get("goodsStandaName").isJsonNull() ? commodityItem.get("goodsStandaName").getAsString() : "");
                info.setImageUrl(commodityItem.has("imageUrl") && !commodityItem.get("imageUrl").isJsonNull() ? commodityItem.get("imageUrl").getAsString() : "");
                info.setMarketDate(commodityItem.has("publishDate") && !commodityItem.get("publishDate").isJsonNull() ? commodityItem.get("publishDate").getAsString() : "");
                // Tags are kept only when they form an array, and each tag is mapped by the
                // passed-in Gson.
                if (commodityItem.has("tags") && commodityItem.get("tags").isJsonArray()) {
                    JsonArray tagList = commodityItem.get("tags").getAsJsonArray();
                    List<BLSCloudCommodityTag> tags = new ArrayList<>();
                    for (JsonElement tagElement : tagList) {
                        tags.add(gson.fromJson(tagElement, BLSCloudCommodityTag.class));
                    }
                    info.setTags(tags);
                }

                commodity.setProductionInfo(info);
                BLSCloudSale sale = new BLSCloudSale("cloudSale");
                // Prices and the promotion flag default to 0 when missing or null. followedCount
                // below follows the same rule.
                sale.setMarketPrice(commodityItem.has("marketPrice") && !commodityItem.get("marketPrice").isJsonNull() ? commodityItem.get("marketPrice").getAsDouble() : 0);
                sale.setGoodsPrice(commodityItem.has("goodsPrice") && !commodityItem.get("goodsPrice").isJsonNull() ? commodityItem.get("goodsPrice").getAsDouble() : 0);
                sale.setPromotionPrice(commodityItem.has("promotionPrice") && !commodityItem.get("promotionPrice").isJsonNull() ? commodityItem.get("promotionPrice").getAsDouble() : 0);
                sale.setPromotionFlag(commodityItem.has("promotionFlag") && !commodityItem.get("promotionFlag").isJsonNull() ? commodityItem.get("promotionFlag").getAsInt() : 0);
                commodity.setSaleInfo(sale);
                commodity.setFollowedCount(commodityItem.has("followedCount") && !commodityItem.get("followedCount").isJsonNull() ? commodityItem.get("followedCount").getAsInt() : 0);
                commodities.add(commodity);
            }
            feed.setCommodityList(commodities);
        }
        feed.setCount(jsonObject.has("count") ? jsonObject.get("count").getAsInt() : 0);
    }

    /**
     * Reads the template fields from the coupon package object itself: here they sit flat on the
     * package, not nested under couponTemplate as in QueryPromotionDetailsParser. A null argument
     * returns null. Every string defaults to "" and couponAmount defaults to 0.0. The if-else
     * blocks and the ternaries apply the same present-and-not-null rule. The shop is mapped by
     * Gson whenever the key exists.
     */
    private BLSCouponTemplate getCouponTemplate(JsonObject couponPackage, Gson gson) {
        if (couponPackage == null) {
            return null;
        }

        BLSCouponTemplate couponTemplate = new BLSCouponTemplate("couponTemplate");
        couponTemplate.setCouponTemplateId(couponPackage.has("couponTemplateId") && !couponPackage.get("couponTemplateId").isJsonNull() ? couponPackage.get("couponTemplateId").getAsString() : "");
        couponTemplate.setCouponTypeId(couponPackage.has("couponTypeId") && !couponPackage.get("couponTypeId").isJsonNull() ? couponPackage.get("couponTypeId").getAsString() : "");
        couponTemplate.setEnableTimeStartDate(couponPackage.has("enableTimeStartDate") && !couponPackage.get("enableTimeStartDate").isJsonNull() ? couponPackage.get("enableTimeStartDate").getAsString() : "");
        couponTemplate.setEnableTimeEndDate(couponPackage.has("enableTimeEndDate") && !couponPackage.get("enableTimeEndDate").isJsonNull() ? couponPackage.get("enableTimeEndDate").getAsString() : "");
        couponTemplate.setCouponName(couponPackage.has("couponName") && !couponPackage.get("couponName").isJsonNull() ? couponPackage.get("couponName").getAsString() : "");
        if (couponPackage.has("couponShortDesc")  &&  !couponPackage.get("couponShortDesc").isJsonNull()) {

            couponTemplate.setCouponShortDesc(couponPackage.get("couponShortDesc").getAsString());

        } else {
            couponTemplate.setCouponShortDesc("");
        }
        couponTemplate.setCouponDesc(couponPackage.has("couponDesc") && !couponPackage.get("couponDesc").isJsonNull() ? couponPackage.get("couponDesc").getAsString() : "");
        if (couponPackage.has("couponAmount") && !couponPackage.get("couponAmount").isJsonNull()) {

            couponTemplate.setCouponAmount(couponPackage.get("couponAmount").getAsDouble());

        } else {
            couponTemplate.setCouponAmount(0.0);
        }
        if (couponPackage.has("couponTitle") && !couponPackage.get("couponTitle").isJsonNull()) {
            couponTemplate.setCouponTitle(couponPackage.get("couponTitle").getAsString());
        } else {
            couponTemplate.setCouponTitle("");
        }
        if (couponPackage.has("couponSubtitle") && !couponPackage.get("couponSubtitle").isJsonNull()) {
            couponTemplate.setCouponSubtitle(couponPackage.get("couponSubtitle").getAsString());
        } else {
            couponTemplate.setCouponSubtitle("");
        }
        if (couponPackage.has("couponAvailableDesc") && !couponPackage.get("couponAvailableDesc").isJsonNull()) {
            couponTemplate.setCouponAvailableDesc(couponPackage.get("couponAvailableDesc").getAsString());
        } else {
            couponTemplate.setCouponAvailableDesc("");
        }

        if (couponPackage.has("shop")) {
            BLSCloudShop shop=gson.fromJson(couponPackage.get("shop"), BLSCloudShop.class);
            couponTemplate.setShop(shop);
        }
        return couponTemplate;
    }

    /**
     * A null argument returns null. distributingCount, receivedCount and isAcquiredCoupon default
     * to 0. The template is built from the same object by getCouponTemplate, so a package built
     * from non-null input always has a template.
     */
    private BLSCouponPackage getCouponPackage(JsonObject couponPackageJson, Gson gson) {
        if (couponPackageJson == null) {
            return null;
        }
        BLSCouponPackage couponPackage = new BLSCouponPackage("couponPackage");
        couponPackage.setDistributingCount(couponPackageJson.has("distributingCount") && !couponPackageJson.get("distributingCount").isJsonNull() ? couponPackageJson.get("distributingCount").getAsInt() : 0);
        couponPackage.setReceivedCount(couponPackageJson.has("receivedCount") && !couponPackageJson.get("receivedCount").isJsonNull() ? couponPackageJson.get("receivedCount").getAsInt() : 0);
        if (couponPackageJson.has("isAcquiredCoupon") && !couponPackageJson.get("isAcquiredCoupon").isJsonNull()) {

            couponPackage.setIsAcquiredCoupon(couponPackageJson.get("isAcquiredCoupon").getAsInt());
        } else {
            couponPackage.setIsAcquiredCoupon(0);
        }
        couponPackage.setCouponTemplate(getCouponTemplate(couponPackageJson, gson));
        return couponPackage;
    }

    /**
     * Builds one resource commodity from two optional parts: commodity (sale, shop code,
     * production) and resourceInfo (code, type, deployId). Either part can be missing, which
     * leaves the matching sub-models unset. The defaults match commodityParser: 0 for prices, -1
     * for stockStatus and 0 for promotionFlag.
     */
    private BLSCloudResourceCommodity resourceCommodityParser(JsonObject jsonObject, Gson gson) {

        BLSCloudResourceCommodity resourceCommodity = new BLSCloudResourceCommodity("commodity");
        if (jsonObject.has("commodity") && jsonObject.get("commodity").isJsonObject()) {
            JsonObject commodity = jsonObject.get("commodity").getAsJsonObject();
            BLSCloudSale sale = new BLSCloudSale("cloudSale");
            sale.setGoodsPrice(commodity.has("goodsPrice") && !commodity.get("goodsPrice").isJsonNull() ? commodity.get("goodsPrice").getAsDouble() : 0);
            sale.setMarketPrice(commodity.has("marketPrice") && !commodity.get("marketPrice").isJsonNull() ? commodity.get("marketPrice").getAsDouble() : 0);
            sale.setStockStatus(commodity.has("stockStatus") && !commodity.get("stockStatus").isJsonNull() ? commodity.get("stockStatus").getAsInt() : -1);
            sale.setPromotionPrice(commodity.has("promotionPrice") && !commodity.get("promotionPrice").isJsonNull() ? commodity.get("promotionPrice").getAsDouble() : 0);
            sale.setPromotionFlag(commodity.has("promotionFlag") && !commodity.get("promotionFlag").isJsonNull() ? commodity.get("promotionFlag").getAsInt() : 0);
            resourceCommodity.setSaleInfo(sale);
            BLSCloudShop shop = new BLSCloudShop("cloudShop");
            // shopCode, productId, isAvailable and imageUrl are guarded by has only, so absent
            // keys give "" or skip the field, but an explicit JSON null throws
            // UnsupportedOperationException.
            shop.setShopCode(commodity.has("shopCode") ? commodity.get("shopCode").getAsString() : "");
            resourceCommodity.setShop(shop);
            BLSCloudProduction production = new BLSCloudProduction("cloudProduction");
            if (commodity.has("goodsSalesName") && !commodity.get("goodsSalesName").isJsonNull()) {
                production.setGoodsSalesName(commodity.get("goodsSalesName").getAsString());
            }
            if (commodity.has("goodsStandaName") && !commodity.get("goodsStandaName").isJsonNull()) {
                production.setGoodsStandaName(commodity.get("goodsStandaName").getAsString());
            }
            if (commodity.has("publishDate") && !commodity.get("publishDate").isJsonNull()) {
                production.setMarketDate(commodity.get("publishDate").getAsString());
            }
            production.setProductId(commodity.has("productId") ? commodity.get("productId").getAsString() : "");
            if (commodity.has("isAvailable")) {
                // A nonzero isAvailable gives true and 0 gives false, the same rule
                // commodityParser uses.
                production.setAvailable(commodity.get("isAvailable").getAsInt() != 0);
            }
            production.setImageUrl(commodity.has("imageUrl") ? commodity.get("imageUrl").getAsString() : "");
            if (commodity.has("tags") && commodity.get("tags").isJsonArray()) {
                JsonArray tags = commodity.get("tags").getAsJsonArray();
                List<BLSCloudCommodityTag> cloudCommodityTags = new ArrayList<>(tags.size());
                for (JsonElement tagElement : tags) {
                    cloudCommodityTags.add(gson.fromJson(tagElement, BLSCloudCommodityTag.class));
                }
                production.setTags(cloudCommodityTags);
            }
            resourceCommodity.setProductionInfo(production);
        }
        // Copies the same three resourceInfo fields as parserBlsHot, each only when present and
        // not null.
        if (jsonObject.has("resourceInfo") && jsonObject.get("resourceInfo").isJsonObject()) {

            BLSCloudResource cloudResource = new BLSCloudResource("blsCloudResource");
            JsonObject jResourceInfo = jsonObject.get("resourceInfo").getAsJsonObject();
            if (jResourceInfo.has("code") && !jResourceInfo.get("code").isJsonNull()) {
                cloudResource.setCode(jResourceInfo.get("code").getAsString());
            }
            if (jResourceInfo.has("type") && !jResourceInfo.get("type").isJsonNull()) {
                cloudResource.setType(jResourceInfo.get("type").getAsString());
            }
            if (jResourceInfo.has("deployId") && !jResourceInfo.get("deployId").isJsonNull()) {
                cloudResource.setDeployId(jResourceInfo.get("deployId").getAsString());
            }
            resourceCommodity.setBlsCloudResource(cloudResource);
        }
        return resourceCommodity;
    }
}
