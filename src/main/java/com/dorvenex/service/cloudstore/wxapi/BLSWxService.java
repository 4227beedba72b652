/*
 * Sends requests for a small set of string ids (the constants below) through one shared REST
 * implementation and turns each JSON reply into a model. A caller gets a builder from
 * getRequestBuilder and passes the built request to exec, which looks up a parser for the same id
 * and chains parseData onto the promise. The id sets in getRequestBuilder and getDataParser match,
 * so every id that has a builder also has a parser. Most parsers pull one string field out of the
 * reply, while QueryComponentContentParser picks among several models by the reply's numeric
 * "type" and by whether "content" is an object or an array.
 */
package com.dorvenex.service.cloudstore.wxapi;

import com.dorvenex.sdk.core.net.BLSServiceRestfulApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.service.cloudstore.homepage.model.BLSCMSCouponContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSCMSPanicBuyingContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSHot;
import com.dorvenex.service.cloudstore.homepage.model.BLSResourceCloudMarketPromotion;
import com.dorvenex.service.cloudstore.homepage.model.BLSTab;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.other.model.BLSCloudTag;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class BLSWxService implements IBLSService {

    /**
     * The single instance returned by getInstance; it is created on the first call and reused
     * after that.
     */
    private static volatile BLSWxService mInstance;
    /**
     * Created once in the constructor and shared by every request, parse and clear call made on
     * this service.
     */
    private BLSServiceRestfulApiImp serviceImp;


    /*
     * 解析短链
     */
    public static final String REQUEST_RESTFUL_PARSE_SHORTCUT = "4000";

    /*
     * 获取小程序码转码结果的mmc
     */
    public static final String REQUEST_RESTFUL_MMC_CREATER = "4001";

    /*
     * 生成短连接
     */
    public static final String REQUEST_RESTFUL_GENERATE_SHORTCUT = "4002";

    /*
    * 生成小程序码
    */
    public static final String REQUEST_RESTFUL_GENERATE_WX_A_CODE = "4003";

    /*
     * 查询全部页面
     */
    public static final String REQUEST_RESTFUL_QUERY_PAGE_PATH = "4004";

    /*
     * 查询页面组件内容
     */
    public static final String REQUEST_RESTFUL_QUERY_COMPONENT_CONTENT = "4005";

    private BLSWxService() {
        serviceImp = new BLSServiceRestfulApiImp();
    }

    /**
     * Creates the service on the first call; every later call returns that same object and its one
     * serviceImp.
     */
    public static BLSWxService getInstance() {
        if (null == mInstance) {
            mInstance = new BLSWxService();
        }
        return mInstance;
    }


    /**
     * Runs the request on serviceImp. When the id has a parser, a then-step replaces the raw
     * result with the parsed model. For example, id "4002" yields a BLSBaseModel holding the
     * "shortcut" string. Ids with no parser get the unparsed promise result.
     */
    @Override
    public BLPromise exec(BLSRequest request) {
        // 根据BLSRequest，得到BLSDataParser
        final BLSDataParser parser = getDataParser(request);
        if (parser != null) {
            return serviceImp.exec(request).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object data) {
                    Object model = parseData(parser, data);
                    return model;
                }
            });
        } else {
            return serviceImp.exec(request);
        }
    }

    /**
     * Maps a request id to a new builder by exact string match and returns null for an unknown id.
     * A null id throws a NullPointerException at the first equals call.
     */
    @Override
    public BLSRequestBuilder getRequestBuilder(String id) {
        BLSRequestBuilder builder = null;

        if (id.equals(REQUEST_RESTFUL_PARSE_SHORTCUT)) {
            builder = new BLSParseShortcutBuilder();
        } else if (id.equals(REQUEST_RESTFUL_MMC_CREATER)) {
            builder = new BLSMMCGenerateBuilder();
        } else if (id.equals(REQUEST_RESTFUL_GENERATE_SHORTCUT)) {
            builder = new BLSGenerateShortcutBuilder();
        } else if (id.equals(REQUEST_RESTFUL_GENERATE_WX_A_CODE)) {
            builder = new BLSGenerateWXACodeBuilder();
        } else if (id.equals(REQUEST_RESTFUL_QUERY_PAGE_PATH)) {
            builder = new BLSQueryPagePathBuilder();
        }else if (id.equals(REQUEST_RESTFUL_QUERY_COMPONENT_CONTENT)) {
            builder = new BLSQueryComponentContentBuilder();
        }

        // The builder is stamped with the id so the request it builds can be matched again by
        // getDataParser when exec runs it.
        if (builder != null) {
            builder.setReqId(id);
        }
        return builder;
    }

    /**
     * Get parser corresponding to the request id.
     */
    @Override
    public BLSDataParser getDataParser(BLSRequest blsRequest) {
        // A new parser instance is made for each request, so parsers keep no state between calls.
        // Returning null for an unknown id makes exec skip parsing.
        if (blsRequest.getId().equals(REQUEST_RESTFUL_PARSE_SHORTCUT)) {
            return new ShortcutParseParser();
        } else if (blsRequest.getId().equals(REQUEST_RESTFUL_MMC_CREATER)) {
            return new MMCParser();
        } else if (blsRequest.getId().equals(REQUEST_RESTFUL_GENERATE_SHORTCUT)) {
            return new GetShortcutParser();
        } else if (blsRequest.getId().equals(REQUEST_RESTFUL_GENERATE_WX_A_CODE)) {
            return new WXACodeParser();
        } else if (blsRequest.getId().equals(REQUEST_RESTFUL_QUERY_PAGE_PATH)) {
            return new PagePathParser();
        }else if (blsRequest.getId().equals(REQUEST_RESTFUL_QUERY_COMPONENT_CONTENT)) {
            return new QueryComponentContentParser();
        }

        return null;
    }

    @Override
    public Object parseData(BLSDataParser parser, Object jsonObject) {
        // Delegates to serviceImp, which is what drives the chosen parser's invoke on the reply.
        return serviceImp.parseData(parser, jsonObject);
    }

    @Override
    public void clear() {
        serviceImp.clear();
    }


    /**
     * Stores the whole reply object as the model data, with no field extracted and no exception
     * guard.
     */
    private class ShortcutParseParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("");
            model.setData(myJson);
            return model;
        }
    }

    /**
     * Reads the top-level "mmc" field as a string.
     */
    private class MMCParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            try {
                BLSBaseModel model = new BLSBaseModel("");
                // A missing key makes get return null and the call throw, and a non-primitive
                // value makes getAsString throw. Either way the catch below returns a model whose
                // data is an empty string, so callers never see the exception.
                model.setData(myJson.get("mmc").getAsString());
                return model;
            } catch (Exception e) {
                e.printStackTrace();
                BLSBaseModel model = new BLSBaseModel("");
                model.setData("");
                return model;
            }
        }
    }

    /**
     * Same pattern as MMCParser but reads "shortcut". A missing or malformed field gives data ""
     * instead of an error.
     */
    private class GetShortcutParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            try {
                BLSBaseModel model = new BLSBaseModel("");
                model.setData(myJson.get("shortcut").getAsString());
                return model;
            } catch (Exception e) {
                e.printStackTrace();
                BLSBaseModel model = new BLSBaseModel("");
                model.setData("");
                return model;
            }
        }
    }

    /**
     * Same pattern, reading the "mediaCephUrl" field; failures give data "".
     */
    private class WXACodeParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            try {
                BLSBaseModel model = new BLSBaseModel("");
                model.setData(myJson.get("mediaCephUrl").getAsString());
                return model;
            } catch (Exception e) {
                e.printStackTrace();
                BLSBaseModel model = new BLSBaseModel("");
                model.setData("");
                return model;
            }
        }
    }

    /**
     * Same pattern for "responseData". If that field is a JSON object or array, getAsString throws
     * and the fallback gives "".
     */
    private class PagePathParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            try {
                BLSBaseModel model = new BLSBaseModel("");
                model.setData(myJson.get("responseData").getAsString());
                return model;
            } catch (Exception e) {
                e.printStackTrace();
                BLSBaseModel model = new BLSBaseModel("");
                model.setData("");
                return model;
            }
        }
    }

    /**
     * Builds a BLSCloudContent from the reply's "type" and "contentId", then fills its content
     * according to that type. Any type not handled below leaves content unset, and the model is
     * still returned.
     */
    private class QueryComponentContentParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSCloudContent cloudContent = new BLSCloudContent("cloudContent");
            cloudContent.setType(extraOptionalInt("type"));
            cloudContent.setContentId(extraOptionalString("contentId"));
            // When "content" is absent or JSON null, only type and contentId are set.
            if (myJson.has("content") && !myJson.get("content").isJsonNull()) { //content可能是列表或对象
                if (myJson.get("content").isJsonObject()) {
                    JsonObject contentObj = myJson.get("content").getAsJsonObject();
                    // Type 2011 maps the object straight onto BLSCMSCouponContent through Gson.
                    if (cloudContent.getType() == 2011) {
                        BLSCMSCouponContent cmsCouponContent = myGson.fromJson(contentObj, BLSCMSCouponContent.class);
                        cloudContent.setContent(cmsCouponContent);
                    } else if (cloudContent.getType() == 4001) {
                        // Type 4001 first maps the whole object onto BLSPage. Its rows are then
                        // rebuilt from "shopList" as BLSCloudShop models, and "showFlag" is stored
                        // as the page data.
                        BLSPage blsPage = myGson.fromJson(contentObj, BLSPage.class);

                        // A "shopList" that is missing or not an array leaves whatever rows Gson
                        // produced. Each element must be an object, or getAsJsonObject throws.
                        if (contentObj.has("shopList") && contentObj.get("shopList").isJsonArray()) {
                            JsonArray array = contentObj.get("shopList").getAsJsonArray();
                            List<BLSBaseModel> list = new ArrayList<>();
                            for (JsonElement element : array) {
                                JsonObject shopListJson = element.getAsJsonObject();
                                BLSCloudShop blsCloudShop = myGson.fromJson(shopListJson, BLSCloudShop.class);
                                list.add(blsCloudShop);
                            }
                            blsPage.setRows(list);
                        }

                        if (contentObj.has("showFlag") && !contentObj.get("showFlag").isJsonNull()) {
                            // getAsInt throws if "showFlag" is not numeric. Nothing here catches
                            // that, unlike the single-field parsers.
                            blsPage.setData(contentObj.get("showFlag").getAsInt());
                        }
                        cloudContent.setContent(blsPage);
                    } else if (cloudContent.getType() == 5001) {
                        // Type 5001 keeps the raw JsonObject as the content instead of mapping it
                        // to a model. This is the same object as contentObj.
                        JsonObject qrcode = myJson.get("content").getAsJsonObject();
                        cloudContent.setContent(qrcode);
                    } else if (cloudContent.getType() == 2021) {
                        BLSCMSPanicBuyingContent cmsPanicBuyingContent = myGson.fromJson(contentObj, BLSCMSPanicBuyingContent.class);
                        cloudContent.setContent(cmsPanicBuyingContent);
                    }
                } else if (myJson.get("content").isJsonArray()) {
                    JsonArray array = myJson.get("content").getAsJsonArray();
                    // For array content the type picks the element model. A type not listed, for
                    // example 5001 with an array, leaves content unset.
                    switch (cloudContent.getType()) {
                        case 1001:
                        case 1002:
                        case 1003:
                        case 1004:
                        case 1006:
                        case 1007:
                        case 1008:
                        case 1011:
                        {
                            // Each element must be a JSON object; a string or number element makes
                            // getAsJsonObject throw and ends parsing of the whole reply.
                            List<BLSCloudResource> list = new ArrayList<>();
                            for (JsonElement element : array) {
                                JsonObject resourceJson = element.getAsJsonObject();
                                BLSCloudResource product = myGson.fromJson(resourceJson, BLSCloudResource.class);
                                list.add(product);
                            }
                            cloudContent.setContent(list);
                            break;
                        }
                        case 2001:
                        {
                            List<BLSResourceCloudMarketPromotion> list = new ArrayList<>();
                            for (JsonElement element : array) {
                                JsonObject promotionJson = element.getAsJsonObject();
                                // Starts with an empty promotion so an element without a usable
                                // "mktPromotion" object still adds an entry, keeping the list the
                                // same length as the array.
                                BLSResourceCloudMarketPromotion promotion = new BLSResourceCloudMarketPromotion("");
                                if (promotionJson.has("mktPromotion") && promotionJson.get("mktPromotion").isJsonObject()) {
                                    promotion = parseCloudMarketPromotion(promotionJson.get("mktPromotion").getAsJsonObject());
                                }
                                if (promotionJson.has("resource") && promotionJson.get("resource").isJsonObject()) {
                                    // Only "code" and "type" are copied from "resource"; other
                                    // fields of that object are ignored.
                                    BLSCloudResource cloudResource = new BLSCloudResource("resource");
                                    JsonObject jsonObject = promotionJson.get("resource").getAsJsonObject();
                                    cloudResource.setCode(extraOptionalString(jsonObject, "code"));
                                    cloudResource.setType(extraOptionalString(jsonObject, "type"));
                                    promotion.setBlsCloudResource(cloudResource);
                                }
                                list.add(promotion);
                            }
                            cloudContent.setContent(list);
                            break;
                        }
                        case 3001:
                        {
                            List<BLSHot> list = new ArrayList<>();
                            for (JsonElement element : array) {
                                JsonObject hotJson = element.getAsJsonObject();
                                // Each element is handed to parserBlsHot together with the
                                // inherited Gson, so the "hot" and "resourceInfo" sub-objects are
                                // parsed separately.
                                BLSHot hot = parserBlsHot(hotJson, myGson);
                                list.add(hot);
                            }
                            cloudContent.setContent(list);
                            break;
                        }
                        case 9001: {
                            List<BLSTab> list = new ArrayList<>();
                            for (JsonElement element : array) {
                                JsonObject promotionJson = element.getAsJsonObject();
                                // Each tab is mapped directly by Gson with no extra handling.
                                BLSTab tab = myGson.fromJson(promotionJson, BLSTab.class);
                                list.add(tab);
                            }
                            cloudContent.setContent(list);
                            break;
                        }
                    }
                }
            }

            return cloudContent;
        }
    }

    /**
     * Copies promotion fields by hand. Each string field becomes "" when its key is missing or
     * JSON null, so the setters never receive null from this method.
     */
    private BLSResourceCloudMarketPromotion parseCloudMarketPromotion(JsonObject jsonObject) {
        BLSResourceCloudMarketPromotion promotion = new BLSResourceCloudMarketPromotion("marketPromotion");
        if (jsonObject == null) {
            return promotion;
        }

        // Each of these reads uses has, then isJsonNull, then getAsString, so a present but
        // non-primitive value such as an object still throws.
        promotion.setMktPromotionId(jsonObject.has("mktPromotionId") && !jsonObject.get("mktPromotionId").isJsonNull() ? jsonObject.get("mktPromotionId").getAsString() : "");
        promotion.setTitle(jsonObject.has("title") && !jsonObject.get("title").isJsonNull() ? jsonObject.get("title").getAsString() : "");
        promotion.setImgUrl(jsonObject.has("imgUrl") && !jsonObject.get("imgUrl").isJsonNull() ? jsonObject.get("imgUrl").getAsString() : "");
        promotion.setHeaderImgUrl(jsonObject.has("headerImgUrl") && !jsonObject.get("headerImgUrl").isJsonNull() ? jsonObject.get("headerImgUrl").getAsString() : "");
        // The tag list is set only when "tagList" is an array; otherwise setTagList is never
        // called. Capacity is the array size because every element adds exactly one tag.
        if (jsonObject.has("tagList") && jsonObject.get("tagList").isJsonArray()) {
            JsonArray array = jsonObject.get("tagList").getAsJsonArray();
            ArrayList<BLSCloudTag> list = new ArrayList<>(array.size());
            for (JsonElement element : array) {
                // Each tag entry must be a JSON object, and each of its four string fields falls
                // back to "".
                JsonObject tagJson = element.getAsJsonObject();
                BLSCloudTag tag = new BLSCloudTag("tag");
                tag.setTagId(tagJson.has("tagId") && !tagJson.get("tagId").isJsonNull() ? tagJson.get("tagId").getAsString() : "");
                tag.setTitle(tagJson.has("title") && !tagJson.get("title").isJsonNull() ? tagJson.get("title").getAsString() : "");
                tag.setTitleColor(tagJson.has("titleColor") && !tagJson.get("titleColor").isJsonNull() ? tagJson.get("titleColor").getAsString() : "");
                tag.setBackgroundColor(tagJson.has("backgroundColor") && !tagJson.get("backgroundColor").isJsonNull() ? tagJson.get("backgroundColor").getAsString() : "");
                list.add(tag);
            }
            promotion.setTagList(list);
        }
        // A non-null "shop" is read as an object with getAsJsonObject, which throws if it is an
        // array or a primitive.
        if (jsonObject.has("shop") && !jsonObject.get("shop").isJsonNull()) {
            JsonObject shopJson = jsonObject.get("shop").getAsJsonObject();
            BLSCloudShop shop = new BLSCloudShop("shop");
            shop.setShopCode(shopJson.has("shopCode") && !shopJson.get("shopCode").isJsonNull() ? shopJson.get("shopCode").getAsString() : "");
            // The JSON key "shopName" is stored through setName; the other keys map to setters of
            // matching names.
            shop.setName(shopJson.has("shopName") && !shopJson.get("shopName").isJsonNull() ? shopJson.get("shopName").getAsString() : "");
            shop.setStoreCode(shopJson.has("storeCode") && !shopJson.get("storeCode").isJsonNull() ? shopJson.get("storeCode").getAsString() : "");
            shop.setStoreType(shopJson.has("storeType") && !shopJson.get("storeType").isJsonNull() ? shopJson.get("storeType").getAsString() : "");
            shop.setStoreName(shopJson.has("storeName") && !shopJson.get("storeName").isJsonNull() ? shopJson.get("storeName").getAsString() : "");
            shop.setLogoImgUrl(shopJson.has("logoImgUrl") && !shopJson.get("logoImgUrl").isJsonNull() ? shopJson.get("logoImgUrl").getAsString() : "");
            shop.setAddress(shopJson.has("address") && !shopJson.get("address").isJsonNull() ? shopJson.get("address").getAsString() : "");
            promotion.setShop(shop);
        }
        return promotion;
    }

    /**
     * Starts from an empty BLSHot and replaces it with the Gson-mapped "hot" object when one is
     * present. The resource info is then attached to whichever object results.
     */
    private BLSHot parserBlsHot(JsonObject jsonObject, Gson myGson) {
        BLSHot hot = new BLSHot("hot");
        if (jsonObject.has("hot") && jsonObject.get("hot").isJsonObject()) {
            hot = myGson.fromJson(jsonObject.get("hot").getAsJsonObject(), BLSHot.class);
        }
        if (jsonObject.has("resourceInfo") && jsonObject.get("resourceInfo").isJsonObject()) {
            JsonObject info = jsonObject.get("resourceInfo").getAsJsonObject();
            // Only "code", "type" and "deployId" are copied. Absent or null keys leave those
            // setters uncalled rather than setting "" as parseCloudMarketPromotion does.
            BLSCloudResource cloudResource = new BLSCloudResource("cloudResource");
            if (info.has("code") && !info.get("code").isJsonNull()) {
                cloudResource.setCode(info.get("code").getAsString());
            }
            if (info.has("type") && !info.get("type").isJsonNull()) {
                cloudResource.setType(info.get("type").getAsString());
            }
            if (info.has("deployId") && !info.get("deployId").isJsonNull()) {
                cloudResource.setDeployId(info.get("deployId").getAsString());
            }
            hot.setResourceInfo(cloudResource);
        }

        return hot;
    }
}
