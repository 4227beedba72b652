/*
 * Serves the cloud-store shop queries, each identified by a numeric string request id. A caller
 * gets a builder from getRequestBuilder, which stamps the id on it, and passes the built request
 * to exec. exec sends it through the shared REST implementation and, when getDataParser finds a
 * parser for the same id, chains a promise step that turns the JSON reply into models. The parsers
 * are inner classes that read the reply from their base class's myJson and myGson and share
 * private helpers that build commodities, coupons, live programs and shops. One instance is
 * created when the class loads and is reused for every call.
 */
package com.dorvenex.service.cloudstore.shop;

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
import com.dorvenex.service.cloudstore.homepage.model.BLSLiveProgram;
import com.dorvenex.service.cloudstore.homepage.model.BLSPageAdapter;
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
import com.dorvenex.service.cloudstore.shop.model.BLSSalesTip;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BLSShopService implements IBLSService {
    private static BLSShopService mInstance;

    private BLSServiceRestfulApiImp serviceImp;

    /**
     * Request ids matched by getRequestBuilder and getDataParser. An id must appear in both chains
     * for its reply to be parsed. One with a builder but no parser gets back the unparsed result
     * from exec.
     */
    public static final String REQUEST_OPENAPI_QUERY_SHOP_DETAIL="1500";
    public static final String REQUEST_OPENAPI_QUERY_SHOP_NEW_PRODUCT_LIST="1501";
    public static final String REQUEST_OPENAPI_QUERY_SHOP_LIVE_LIST="1502";
    public static final String REQUEST_OPENAPI_QUERY_SHOP_ALL_PRODUCT_LIST="1503";
    public static final String REQUEST_OPENAPI_QUERY_SHOP_COUPON_LIST="1504";
    public static final String REQUEST_OPENAPI_QUERY_SHOP_ACTIVITY_LIST="1505";
    public static final String REQUEST_OPENAPI_QUERY_MERCHANT_INFO  ="1507";
    public static final String REQUEST_OPENAPI_QUERY_SALESTIP       = "1509";
    public static final String REQUEST_OPENAPI_QUERY_MERCHANTLIST_BYMEMBERIDLIST = "1510";
    public static final String REQUEST_OPENAPI_QUERY_COUPONLIST_SPECIFICSHOP = "1508";
    public static final String REQUEST_OPENAPI_QUERY_RECOMMEND_GOODS_LIST = "1506";
    public static final String REQUEST_OPENAPI_QUERY_SHOP_EMPLOYEE_LIST = "1512";
        public static final String REQUEST_OPENAPI_QUERY_CONTACT_INFO_LIST = "1513";
    public static final String REQUEST_OPENAPI_QUERY_OFFLINE_TIPS = "1514";
public static final String REQUEST_OPENAPI_QUERY_IM_PRODUCT_LIST = "1517";
    public static final String REQUEST_OPENAPI_QUERY_IM_NEW_PRODUCT_LIST = "1518";



    /**
     * Never null after class loading, because the static block below sets the field once and
     * nothing else assigns it.
     */
    public static BLSShopService getInstance(){
        return mInstance;
    }

    /**
     * Private so the static block is the only creator. Every request goes through this one REST
     * implementation, which clear also resets.
     */
    private BLSShopService() {
        serviceImp=new BLSServiceRestfulApiImp();
    }

    static {
        // Runs once when the class is initialised, so getInstance can hand out the instance
        // without locking or lazy checks.
        mInstance=new BLSShopService();
    }
    /**
     * Looks up the parser before sending. With a parser, the returned promise resolves to the
     * parsed model. Without one, for example for an id matched by neither chain, it resolves to
     * whatever the REST implementation produced.
     */
    @Override
    public BLPromise exec(BLSRequest req) {
        // Declared final because the anonymous handler below captures it and runs later, when the
        // network result arrives.
        final BLSDataParser parser = getDataParser(req);
        if (parser != null) {
            // The then step runs only after the REST call succeeds and passes the raw result to
            // parseData, so the parser works on the server reply and not on the request.
            return serviceImp.exec(req).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object obj) {
                    return parseData(parser, obj);
                }
            });
        }else{
            // No conversion step is added here, so callers of an id with no parser must handle the
            // raw result themselves.
            return serviceImp.exec(req);
        }
    }

    /**
     * Returns a fresh builder per call, or null for an id not listed here. reqid must be non-null,
     * since the first comparison calls reqid.equals before any other branch is tried.
     */
    @Override
    public BLSRequestBuilder getRequestBuilder(String reqid) {
        BLSRequestBuilder builder = null;
        if (reqid.equals(REQUEST_OPENAPI_QUERY_SHOP_DETAIL)) {
            builder = new BLSQueryShopDetailBuilder();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_SHOP_NEW_PRODUCT_LIST)){
            builder = new BLSQueryShopNewProductListBuilder();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_SHOP_LIVE_LIST)){
            builder = new BLSQueryShopLiveListBuilder();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_SHOP_ALL_PRODUCT_LIST)){
            builder = new BLSQueryShopAllProductListBuilder();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_SHOP_COUPON_LIST)){
            builder = new BLSQueryShopCouponListBuilder();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_SHOP_ACTIVITY_LIST)){
            builder = new BLSQueryShopActivityListBuilder();
        } else if (reqid.equals(REQUEST_OPENAPI_QUERY_MERCHANT_INFO)) {
            //1507
            builder = new BLSQueryMerchantInfoBuilder();
        }  else if (reqid.equals(REQUEST_OPENAPI_QUERY_SALESTIP)) {
            //1509
            builder = new BLSQuerySalesTipBuilder();
        } else if (reqid.equals(REQUEST_OPENAPI_QUERY_MERCHANTLIST_BYMEMBERIDLIST)) {
            //1510
            builder = new BLSQueryMerchantListBuilder();
        }else if(reqid.equals(REQUEST_OPENAPI_QUERY_COUPONLIST_SPECIFICSHOP)){
            //1508
            builder = new BLSQueryCouponForShopBuilder();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_RECOMMEND_GOODS_LIST)){
            //1506
            builder = new BLSQueryRecommendGoodsList();
        } else if(reqid.equals(REQUEST_OPENAPI_QUERY_SHOP_EMPLOYEE_LIST)){
            // 1512 has its own builder, but getDataParser gives it the same contact-list parser as
            // 1513. Both replies are therefore read from a contactInfoList array.
            builder = new BLSQueryShopEmployeeListBuilder();
        } else if(reqid.equals(REQUEST_OPENAPI_QUERY_CONTACT_INFO_LIST)){
            //1513
            builder = new BLSQueryContactInfoListBuilder();
        } else if (REQUEST_OPENAPI_QUERY_OFFLINE_TIPS.equals(reqid)) {
            // The constant-first equals does not change null handling here, because the earlier
            // branches have already called reqid.equals.
            builder = new BLSQueryOfflineTipsBuilder();
        }
        else if(reqid.equals(REQUEST_OPENAPI_QUERY_IM_PRODUCT_LIST)){
            builder = new BLSQueryIMProductListBuilder();
        }else if(reqid.equals(REQUEST_OPENAPI_QUERY_IM_NEW_PRODUCT_LIST)){
            builder = new BLSQueryIMNewProductListBuilder();
        }
        // The id is set only on a matched builder, so the request it builds carries the id that
        // getDataParser will later match on.
        if (builder != null) {
            builder.setReqId(reqid);
        }
        return builder;
    }

    /**
     * Chooses a new parser for each request by its id and returns null when none matches, which
     * makes exec skip parsing. req.getId() must be non-null, because the first branch calls equals
     * on it.
     */
    @Override
    public BLSDataParser getDataParser(BLSRequest req) {
        String reqid = req.getId();
        BLSDataParser parser = null;
        if (reqid.equals(REQUEST_OPENAPI_QUERY_SHOP_DETAIL)) {
            parser = new ShopDetailParser();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_SHOP_NEW_PRODUCT_LIST)){
            parser = new NewProductParser();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_SHOP_LIVE_LIST)){
            parser = new ShopLiveParser();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_SHOP_ALL_PRODUCT_LIST)){
            parser = new AllCommodityParser();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_SHOP_COUPON_LIST)){
            parser = new CouponParser();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_SHOP_ACTIVITY_LIST)){
            parser=new PromotionParser();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_MERCHANT_INFO)) {
            parser=new MerchantInfoParser();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_SALESTIP)) {
            parser = new SalesTipParser();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_MERCHANTLIST_BYMEMBERIDLIST)) {
            parser = new MemberListParser();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_COUPONLIST_SPECIFICSHOP)) {
            parser = new couponListForShopParser();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_RECOMMEND_GOODS_LIST)){
            parser = new recommendGoodsListParser();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_SHOP_EMPLOYEE_LIST)){
            // 1512 and 1513 share ContactInfoListParser, so both replies are read from a
            // contactInfoList array of contacts with typed roles.
            parser = new ContactInfoListParser();
        }else if (reqid.equals(REQUEST_OPENAPI_QUERY_CONTACT_INFO_LIST)){
            //1513
            parser = new ContactInfoListParser();
        } else if (REQUEST_OPENAPI_QUERY_OFFLINE_TIPS.equals(reqid)) {
            parser = new OfflineTipsParser();
        } else if(reqid.equals(REQUEST_OPENAPI_QUERY_IM_PRODUCT_LIST)){
            // 1517 and 1518 both use CommodityListParser, which calls the JsonObject overload of
            // commodityParser and so also reads storeCode and storeType.
            parser = new CommodityListParser();
        }else if(reqid.equals(REQUEST_OPENAPI_QUERY_IM_NEW_PRODUCT_LIST)){
            parser = new CommodityListParser();
        }
        return parser;
    }

    /**
     * Delegates to the REST implementation, which pairs the parser with the raw result. exec calls
     * this from its then step.
     */
    @Override
    public Object parseData(BLSDataParser parser, Object obj) {
        return serviceImp.parseData(parser, obj);
    }

    /**
     * Resets the shared REST implementation, which affects every later request made through the
     * singleton.
     */
    @Override
    public void clear() {
        serviceImp.clear();
    }

    /**
     * Called by AllCommodityParser and NewProductParser, which pass a JsonElement, so Java
     * overload resolution picks this version over the JsonObject one. It splits one flat item into
     * sale, shop and production parts. The shop part carries only shopCode. item must be a JSON
     * object, or getAsJsonObject throws IllegalStateException.
     */
    private BLSCloudCommodity commodityParser(JsonElement item,Gson gson){
        BLSCloudCommodity commodity = new BLSCloudCommodity("commodity");
        JsonObject itemObject = item.getAsJsonObject();
        //价格，促销信息
        BLSCloudSale sale = new BLSCloudSale("cloudSale");
        // A missing or JSON-null price becomes 0, so a caller cannot tell a free item from an
        // absent price.
        sale.setGoodsPrice(itemObject.has("goodsPrice")&&!itemObject.get("goodsPrice").isJsonNull()?itemObject.get("goodsPrice").getAsDouble():0);
        sale.setMarketPrice(itemObject.has("marketPrice")&&!itemObject.get("marketPrice").isJsonNull()?itemObject.get("marketPrice").getAsDouble():0);
        // Stock status defaults to -1 instead of 0, so "not reported" stays separate from any
        // status the server sends. For example, an item with no stockStatus key gets -1.
        sale.setStockStatus(itemObject.has("stockStatus")&&!itemObject.get("stockStatus").isJsonNull()?itemObject.get("stockStatus").getAsInt():-1);
        sale.setPromotionPrice(itemObject.has("promotionPrice")&&!itemObject.get("promotionPrice").isJsonNull()?itemObject.get("promotionPrice").getAsDouble():0.0);
        sale.setPromotionFlag(itemObject.has("promotionFlag")&&!itemObject.get("promotionFlag").isJsonNull()?itemObject.get("promotionFlag").getAsInt():0);
        commodity.setSaleInfo(sale);
        //店铺信息
        BLSCloudShop shop = new BLSCloudShop("cloudShop");
        // Unlike the neighbouring fields, this is checked only for presence, so an absent key
        // becomes "".
        shop.setShopCode(itemObject.has("shopCode")?itemObject.get("shopCode").getAsString():"");
        commodity.setShop(shop);
        //产品信息
        BLSCloudProduction production = new BLSCloudProduction("cloudProduction");
        if (itemObject.has("goodsSalesName") && !itemObject.get("goodsSalesName").isJsonNull())
            production.setGoodsSalesName(itemObject.get("goodsSalesName").getAsString());
        if (itemObject.has("goodsStandaName") && !itemObject.get("goodsStandaName").isJsonNull())
            production.setGoodsStandaName(itemObject.get("goodsStandaName").getAsString());
        if (itemObject.has("publishDate") && !itemObject.get("publishDate").isJsonNull())
            production.setMarketDate(itemObject.get("publishDate").getAsString());
        production.setProductId(itemObject.has("productId")?itemObject.get("productId").getAsString():"");
        // Availability is an integer flag: 0 gives false and any other value, such as 1 or 2,
        // gives true. If the key is missing, the setter is not called at all.
        if (itemObject.has("isAvailable") && !itemObject.get("isAvailable").isJsonNull()) {
            production.setAvailable(itemObject.get("isAvailable").getAsInt() != 0);
        }
        production.setImageUrl(itemObject.has("imageUrl")&&!itemObject.get("imageUrl").isJsonNull()?itemObject.get("imageUrl").getAsString():"");
        // Each tag is mapped by Gson into a tag model, with the list sized to the array. A
        // non-array tags value is ignored and leaves tags unset.
        if (itemObject.has("tags") && itemObject.get("tags").isJsonArray()){
            JsonArray tags = itemObject.get("tags").getAsJsonArray();
            List<BLSCloudCommodityTag> data = new ArrayList<>(tags.size());
            for (JsonElement tagJson : tags){
                data.add(gson.fromJson(tagJson, BLSCloudCommodityTag.class));
            }
            production.setTags(data);
        }
        commodity.setProductionInfo(production);
        return commodity;
    }

    /**
     * Chosen whenever the argument is statically a JsonObject, as in CommodityListParser. It
     * matches the JsonElement version, but also null-checks shopCode and productId and fills
     * storeCode and storeType on the shop part.
     */
    private BLSCloudCommodity commodityParser(JsonObject itemObject,Gson gson){
        BLSCloudCommodity commodity = new BLSCloudCommodity("commodity");
        //价格，促销信息
        BLSCloudSale sale = new BLSCloudSale("cloudSale");
        sale.setGoodsPrice(itemObject.has("goodsPrice")&&!itemObject.get("goodsPrice").isJsonNull()?itemObject.get("goodsPrice").getAsDouble():0.0);
        sale.setMarketPrice(itemObject.has("marketPrice")&&!itemObject.get("marketPrice").isJsonNull()?itemObject.get("marketPrice").getAsDouble():0.0);
        sale.setStockStatus(itemObject.has("stockStatus")&&!itemObject.get("stockStatus").isJsonNull()?itemObject.get("stockStatus").getAsInt():-1);
        sale.setPromotionPrice(itemObject.has("promotionPrice")&&!itemObject.get("promotionPrice").isJsonNull()?itemObject.get("promotionPrice").getAsDouble():0.0);
        sale.setPromotionFlag(itemObject.has("promotionFlag")&&!itemObject.get("promotionFlag").isJsonNull()?itemObject.get("promotionFlag").getAsInt():0);
        commodity.setSaleInfo(sale);
        //店铺信息
        BLSCloudShop shop = new BLSCloudShop("cloudShop");
        shop.setShopCode(itemObject.has("shopCode")&&!itemObject.get("shopCode").isJsonNull()?itemObject.get("shopCode").getAsString():"");
        // Store code and type default to "" when absent or JSON null. The JsonElement overload
        // never sets them.
        shop.setStoreCode(itemObject.has("storeCode")&&!itemObject.get("storeCode").isJsonNull()?itemObject.get("storeCode").getAsString():"");
        shop.setStoreType(itemObject.has("storeType")&&!itemObject.get("storeType").isJsonNull()?itemObject.get("storeType").getAsString():"");
        commodity.setShop(shop);
        //产品信息
        BLSCloudProduction production = new BLSCloudProduction("cloudProduction");
        if (itemObject.has("goodsSalesName") && !itemObject.get("goodsSalesName").isJsonNull())
            production.setGoodsSalesName(itemObject.get("goodsSalesName").getAsString());
        if (itemObject.has("goodsStandaName") && !itemObject.get("goodsStandaName").isJsonNull())
            production.setGoodsStandaName(itemObject.get("goodsStandaName").getAsString());
        if (itemObject.has("publishDate") && !itemObject.get("publishDate").isJsonNull())
            production.setMarketDate(itemObject.get("publishDate").getAsString());
        production.setProductId(itemObject.has("productId")&&!itemObject.get("productId").isJsonNull()?itemObject.get("productId").getAsString():"");
        if (itemObject.has("isAvailable") && !itemObject.get("isAvailable").isJsonNull()) {
            production.setAvailable(itemObject.get("isAvailable").getAsInt() != 0);
        }
        production.setImageUrl(itemObject.has("imageUrl")&&!itemObject.get("imageUrl").isJsonNull()?itemObject.get("imageUrl").getAsString():"");
        if (itemObject.has("tags") && itemObject.get("tags").isJsonArray()){
            JsonArray tags = itemObject.get("tags").getAsJsonArray();
            List<BLSCloudCommodityTag> data = new ArrayList<>(tags.size());
            for (JsonElement tagJson : tags){
                data.add(gson.fromJson(tagJson, BLSCloudCommodityTag.class));
            }
            production.setTags(data);
        }
        commodity.setProductionInfo(production);
        return commodity;
    }

    /**
     * Builds a shop from a flat JSON object and turns each missing or JSON-null field into "".
     * parserCloudShop, by contrast, leaves such fields unset and also reads an address.
     */
    public BLSCloudShop parseShopObject(JsonObject shopObject) {
        BLSCloudShop shop = new BLSCloudShop("shop");
        shop.setShopCode(shopObject.has("shopCode")&&!shopObject.get("shopCode").isJsonNull()?shopObject.get("shopCode").getAsString():"");
        shop.setName(shopObject.has("shopName")&&!shopObject.get("shopName").isJsonNull()?shopObject.get("shopName").getAsString():"");
        shop.setStoreCode(shopObject.has("storeCode")&&!shopObject.get("storeCode").isJsonNull()?shopObject.get("storeCode").getAsString():"");
        shop.setStoreType(shopObject.has("storeType")&&!shopObject.get("storeType").isJsonNull()?shopObject.get("storeType").getAsString():"");
        shop.setStoreName(shopObject.has("storeName")&&!shopObject.get("storeName").isJsonNull()?shopObject.get("storeName").getAsString():"");
        shop.setLogoImgUrl(shopObject.has("logoImgUrl")&&!shopObject.get("logoImgUrl").isJsonNull()?shopObject.get("logoImgUrl").getAsString():"");
        return shop;
    }

    /**
     * Used for 1500. Gson maps the whole reply onto the shop model, and then the name is taken by
     * hand from the shopName key through the base helper.
     */
    private class ShopDetailParser extends BLSDataParser{
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSCloudShop shop = myGson.fromJson(myJson,BLSCloudShop.class);
            // Runs after Gson mapping, so this value replaces whatever the mapping put into the
            // name.
            shop.setName(extraOptionalString("shopName"));

            return shop;
        }
    }

    /**
     * Used for 1517 and 1518. It returns a flat list of commodities from commodityList. It returns
     * an empty list when the key is missing, JSON null or not an array.
     */
    private class CommodityListParser extends BLSDataParser{

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList couponList = new BLSBaseList("couponList");
            // All three checks are needed because Gson's get returns a JsonNull for an explicit
            // null, and getAsJsonArray would throw on a non-array.
            if (myJson.has("commodityList") && !myJson.get("commodityList").isJsonNull() && myJson.get("commodityList").isJsonArray()) {
                JsonArray array = myJson.get("commodityList").getAsJsonArray();
                for (JsonElement item : array) {
                    JsonObject itemObject = item.getAsJsonObject();
                    // itemObject is statically a JsonObject, so this call goes to the overload
                    // that also fills store code and type.
                    BLSCloudCommodity commodity = commodityParser(itemObject, myGson);
                    couponList.add(commodity);
                }
            }
            return couponList;
        }
    }

    /**
     * Used for 1514. It does no field mapping and exposes the whole reply JSON as the model's
     * data, so callers read the keys themselves.
     */
    private class OfflineTipsParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel offlineTipsModel = new BLSBaseModel("offlineTips");
            offlineTipsModel.setData(myJson);
            return offlineTipsModel;
        }
    }

    /**
     * Builds a list of contacts whose role field is deserialized into a subtype chosen by the
     * roleType property. Each array element must be a JSON object, or getAsJsonObject throws
     * IllegalStateException.
     */
    private class ContactInfoListParser extends BLSDataParser{

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList contactInfoList = new BLSBaseList("contactInfoList");
            if (myJson.has("contactInfoList") && !myJson.get("contactInfoList").isJsonNull() && myJson.get("contactInfoList").isJsonArray()){
                JsonArray array = myJson.get("contactInfoList").getAsJsonArray();

                for (JsonElement item : array) {
                    JsonObject itemObject = item.getAsJsonObject();
                    // roleType "0" maps to the member role and "1" to the employee role. Both the
                    // factory and the Gson instance are rebuilt for every array element.
                    RuntimeTypeAdapterFactory<BLSCloudRole> roleAdapter = RuntimeTypeAdapterFactory.of(BLSCloudRole.class,"roleType")
                            .registerSubtype(BLSCloudMemberRole.class, "0")
                            .registerSubtype(BLSCloudEmployeeRole.class, "1");


                    // This Gson uses the annotation exclusion strategy together with the role
                    // factory, not the parser's myGson. Fields excluded by that strategy are not
                    // filled here.
                    Gson gson = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy())
                            .registerTypeAdapterFactory(roleAdapter)
                            .create();
                    BLSCloudContact contactInfo = gson.fromJson(itemObject, BLSCloudContact.class);
                    // After deserialization an employee role is given roleType 1 explicitly, so
                    // the field reads 1 for employees whatever the delegate left there. Member
                    // roles are not touched.
                    if (contactInfo.getRoleInfo() instanceof BLSCloudEmployeeRole) {
                        contactInfo.getRoleInfo().setRoleType(1);
                    }
                    contactInfoList.add(contactInfo);
                }
            }
            return contactInfoList;
        }
    }

    /**
     * Used for 1506. It builds each commodity field by field with the base helpers instead of
     * commodityParser, and also fills followedCount. A missing or non-array commodityList gives an
     * empty list.
     */
    private class recommendGoodsListParser extends BLSDataParser{
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSBaseList couponList = new BLSBaseList("coupon");

            if (myJson.has("commodityList") && myJson.get("commodityList").isJsonArray()){
                JsonArray array = myJson.get("commodityList").getAsJsonArray();

                for (JsonElement item : array) {
                    JsonObject itemObject = item.getAsJsonObject();
                    BLSCloudCommodity commodity = new BLSCloudCommodity("blsCloudCommodity");
                    BLSCloudProduction cloudProduction = new BLSCloudProduction("cloudPromotion");
                    // These helpers read from the given item object, not from the top-level reply.
                    // Their result for a missing key comes from the base class.
                    cloudProduction.setProductId(extraOptionalString(itemObject,"productId"));
                    cloudProduction.setGoodsSalesName(extraOptionalString(itemObject,"goodsSalesName"));
                    cloudProduction.setGoodsStandaName(extraOptionalString(itemObject,"goodsStandaName"));
                    cloudProduction.setImageUrl(extraOptionalString(itemObject,"imageUrl"));
                    cloudProduction.setMarketDate(extraOptionalString(itemObject,"publishDate"));
                    if(itemObject.has("isAvailable") && !itemObject.get("isAvailable").isJsonNull()){
                        cloudProduction.setAvailable(itemObject.get("isAvailable").getAsInt()!=0);
                    }
                    if (itemObject.has("tags") && itemObject.get("tags").isJsonArray()){
                        JsonArray tags = itemObject.get("tags").getAsJsonArray();
                        List<BLSCloudCommodityTag> data = new ArrayList<>(tags.size());
                        for (JsonElement tagJson : tags){
                            data.add(myGson.fromJson(tagJson, BLSCloudCommodityTag.class));
                        }
                        cloudProduction.setTags(data);
                    }
                    commodity.setProductionInfo(cloudProduction);

                    BLSCloudSale sale = new BLSCloudSale("sale");
                    sale.setMarketPrice(extraOptionalDouble(itemObject,"marketPrice"));
                    sale.setGoodsPrice(extraOptionalDouble(itemObject,"goodsPrice"));
                    sale.setPromotionFlag(extraOptionalInt(itemObject,"promotionFlag"));
                    sale.setPromotionPrice(extraOptionalDouble(itemObject,"promotionPrice"));
                    // stockStatus is read as a string and then parsed. A value that does not parse
                    // as an int, such as "abc", is logged and stored as 0, whereas commodityParser
                    // uses -1 for a missing value.
                    try {
                        sale.setStockStatus(Integer.parseInt(extraOptionalString(itemObject,"stockStatus")));
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                        sale.setStockStatus(0);
                    }

                    commodity.setSaleInfo(sale);

                    BLSCloudShop shop = new BLSCloudShop("shop");
                    shop.setShopCode(extraOptionalString(itemObject,"shopCode"));
                    commodity.setShop(shop);
                    // Only this parser sets followedCount; commodities built by commodityParser
                    // keep the model's default.
                    commodity.setFollowedCount(extraOptionalInt(itemObject,"followedCount"));

                    couponList.add(commodity);
                }
            }
            return couponList;
        }
    }
    /**
     * Returns null for a null object. Otherwise it wraps the template read from the same flat
     * object together with the distribution counters.
     */
    private BLSCouponPackage getCouponPackage(JsonObject itemObject, Gson gson){
        if(itemObject == null) return null;
        BLSCouponPackage couponPackage = new BLSCouponPackage("couponPackage");
        BLSCouponTemplate template = getCouponTemplate(itemObject,gson);
        couponPackage.setCouponTemplate(template);
        // The counters are checked only for presence and default to 0 when the key is absent.
        // isAcquiredCoupon stays an integer flag, for example 1 when the coupon is already taken.
        couponPackage.setDistributingCount(itemObject.has("distributingCount") ? itemObject.get("distributingCount").getAsInt() : 0);
        couponPackage.setReceivedCount(itemObject.has("receivedCount") ? itemObject.get("receivedCount").getAsInt() : 0);
        couponPackage.setAcquiredCoupon(itemObject.has("isAcquiredCoupon")?itemObject.get("isAcquiredCoupon").getAsInt():0);
        return couponPackage;
    }
    /**
     * Reads template fields from the same flat object as the package. Text fields fall back to ""
     * and the amount to 0.0. The shop is the only nested part mapped by Gson.
     */
    private BLSCouponTemplate getCouponTemplate(JsonObject itemObject, Gson gson){
        if (itemObject == null) return null;
        BLSCouponTemplate couponTemplate = new BLSCouponTemplate("couponTemplate");
        couponTemplate.setCouponTemplateId(itemObject.has("couponTemplateId") ? itemObject.get("couponTemplateId").getAsString() : "");
        couponTemplate.setCouponTypeId(itemObject.has("couponTypeId") ? itemObject.get("couponTypeId").getAsString() : "");
        couponTemplate.setEnableTimeStartDate(itemObject.has("enableTimeStartDate") ? itemObject.get("enableTimeStartDate").getAsString() : "");
        couponTemplate.setEnableTimeEndDate(itemObject.has("enableTimeEndDate") ? itemObject.get("enableTimeEndDate").getAsString() : "");
        couponTemplate.setCouponName(itemObject.has("couponName") ? itemObject.get("couponName").getAsString() : "");
        // These four description fields also treat JSON null as missing, while the id, date, name
        // and couponDesc fields above and below check only that the key exists.
        if (itemObject.has("couponShortDesc") && !itemObject.get("couponShortDesc").isJsonNull()) {
            couponTemplate.setCouponShortDesc(itemObject.get("couponShortDesc").getAsString());
        }else{
            couponTemplate.setCouponShortDesc("");
        }
        if (itemObject.has("couponTitle") && !itemObject.get("couponTitle").isJsonNull())
            couponTemplate.setCouponTitle(itemObject.get("couponTitle").getAsString());
        else
            couponTemplate.setCouponTitle("");
        if (itemObject.has("couponSubtitle") && !itemObject.get("couponSubtitle").isJsonNull())
            couponTemplate.setCouponSubtitle(itemObject.get("couponSubtitle").getAsString());
        else
            couponTemplate.setCouponSubtitle("");
        if (itemObject.has("couponAvailableDesc") && !itemObject.get("couponAvailableDesc").isJsonNull())
            couponTemplate.setCouponAvailableDesc(itemObject.get("couponAvailableDesc").getAsString());
        else
            couponTemplate.setCouponAvailableDesc("");
        couponTemplate.setCouponDesc(itemObject.has("couponDesc")?itemObject.get("couponDesc").getAsString():"");
        if(itemObject.has("couponAmount") && !itemObject.get("couponAmount").isJsonNull()) {
            couponTemplate.setCouponAmount(itemObject.get("couponAmount").getAsDouble());
        }else{
            couponTemplate.setCouponAmount(0.0);
        }
        // Only key presence is checked, and Gson maps the nested object straight onto the shop
        // model. Without the key, the template's shop stays unset.
        if (itemObject.has("shop"))
            couponTemplate.setShop(gson.fromJson(itemObject.get("shop"), BLSCloudShop.class));
        return couponTemplate;
    }

    /**
     * Used for 1508. Gson maps the whole couponPackageList array onto package models in one step,
     * unlike CouponParser, which builds each package by hand.
     */
    private class couponListForShopParser extends BLSDataParser{

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList couponList = new BLSBaseList("coupon");
            if (myJson.has("couponPackageList") && myJson.get("couponPackageList").isJsonArray()) {
                JsonArray array = myJson.get("couponPackageList").getAsJsonArray();
                // The TypeToken keeps the generic element type, so Gson creates package models and
                // not maps. Each element is then added to the base list in array order.
                List<BLSCouponPackage> couponPackageList = myGson.fromJson(array, new TypeToken<List<BLSCouponPackage>>(){}.getType());
                for (BLSCouponPackage couponPackage : couponPackageList) {
                    couponList.add(couponPackage);
                }
            }
            return couponList;
        }
    }

    /**
     * Converts one program element, which must be a JSON object, into a program model. Each field
     * is set only when present and not JSON null. The channel comes from top-level keys of the
     * same object, the hoster from its nested hoster object.
     */
    private BLSLiveProgram getBlsLiveProgram(JsonElement liveProgramJson) {
        JsonObject liveProgramObject = liveProgramJson.getAsJsonObject();
        BLSLiveProgram liveProgram = new BLSLiveProgram("liveprogram");
        if (liveProgramObject.has("id") && !liveProgramObject.get("id").isJsonNull()) {
            liveProgram.setProgramId(liveProgramObject.get("id").getAsString());
        }
        if (liveProgramObject.has("title") && !liveProgramObject.get("title").isJsonNull()) {
            liveProgram.setTitle(liveProgramObject.get("title").getAsString());
        }
        if (liveProgramObject.has("imgUrl") && !liveProgramObject.get("imgUrl").isJsonNull()) {
            liveProgram.setImgUrl(liveProgramObject.get("imgUrl").getAsString());
        }
        if (liveProgramObject.has("beginAt") && !liveProgramObject.get("beginAt").isJsonNull()) {
            liveProgram.setBeginAt(liveProgramObject.get("beginAt").getAsString());
        }
        if (liveProgramObject.has("playerCount") && !liveProgramObject.get("playerCount").isJsonNull()) {
            liveProgram.setPlayerCount(liveProgramObject.get("playerCount").getAsInt());
        }
        if (liveProgramObject.has("isBonus") && !liveProgramObject.get("isBonus").isJsonNull()) {
            liveProgram.setBonus(liveProgramObject.get("isBonus").getAsInt() != 0);
        }

        if (liveProgramObject.has("status") && !liveProgramObject.get("status").isJsonNull())
            liveProgram.setStatus(liveProgramObject.get("status").getAsString());

        // Compared as a string, so "0" or the number 0 gives false and any other value, such as
        // "1", gives true.
        if (liveProgramObject.has("isHosterFollowed") && !liveProgramObject.get("isHosterFollowed").isJsonNull())
            liveProgram.setHosterFollowed(!liveProgramObject.get("isHosterFollowed").getAsString().equals("0"));

        // Each label is read with getAsString, so numbers become their text form. A missing or
        // non-array labelList leaves the label list unset.
        if (liveProgramObject.has("labelList") && !liveProgramObject.get("labelList").isJsonNull() && liveProgramObject.get("labelList").isJsonArray()) {
            JsonArray labelArray = liveProgramObject.get("labelList").getAsJsonArray();
            List<String> labelList = new ArrayList<>();
            for (JsonElement labelJson : labelArray) {
                labelList.add(labelJson.getAsString());
            }
            liveProgram.setLabelList(labelList);
        }
        if (liveProgramObject.has("historyPlayerCount") && !liveProgramObject.get("historyPlayerCount").isJsonNull()) {
            liveProgram.setHistoryPlayerCount(liveProgramObject.get("historyPlayerCount").getAsInt());
        }

        // A shop is attached only when shopCode is present. Otherwise the program's shop stays
        // unset instead of getting an empty shop.
        if (liveProgramObject.has("shopCode") && !liveProgramObject.get("shopCode").isJsonNull()){
            BLSCloudShop shop = new BLSCloudShop("shop");
            shop.setShopCode(liveProgramObject.get("shopCode").getAsString());
            liveProgram.setShop(shop);
        }

        // These two calls always run. The channel may come back empty, but the hoster call
        // requires a hoster object on every program.
        liveProgram.setChannel(getLiveChannel(liveProgramObject));
        liveProgram.setHoster(getBlsLiveHoster(liveProgramObject));
        return liveProgram;
    }

    /**
     * Always returns a channel object, even when neither channelId nor replayUrl is present, so
     * the program's channel is never null.
     */
    private BLSLiveChannel getLiveChannel(JsonObject liveProgramObject) {
        BLSLiveChannel channle = new BLSLiveChannel("liveChannel");
        if (liveProgramObject.has("channelId") && !liveProgramObject.get("channelId").isJsonNull()) {
            channle.setChannelId(liveProgramObject.get("channelId").getAsString());
        }
        if (liveProgramObject.has("replayUrl") && !liveProgramObject.get("replayUrl").isJsonNull()) {
            channle.setReplayUrl(liveProgramObject.get("replayUrl").getAsString());
        }
        return channle;
    }

    /**
     * Member fields (nickname, avatar, memberId) go on the nested member, while levelId and
     * relationship go on the hoster itself.
     */
    @NonNull
    private BLSLiveHoster getBlsLiveHoster(JsonObject liveProgramObject) {
        // The hoster key is read without checks, so the program element must contain a hoster JSON
        // object. A missing one makes get return null, and the call here throws.
        JsonObject hosterObject = liveProgramObject.get("hoster").getAsJsonObject();
        BLSLiveHoster liveHoster = new BLSLiveHoster("liveHoster");
        BLSMember member = new BLSMember("member");
        if (hosterObject.has("nickname") && !hosterObject.get("nickname").isJsonNull()) {
            member.setNickName(hosterObject.get("nickname").getAsString());
        }
        if (hosterObject.has("avatarUrl") && !hosterObject.get("avatarUrl").isJsonNull()) {
            member.setAvatarUrl(hosterObject.get("avatarUrl").getAsString());
        }
        if (hosterObject.has("memberId") && !hosterObject.get("memberId").isJsonNull()) {
            member.setMemberId(hosterObject.get("memberId").getAsString());
        }
        if (hosterObject.has("levelId") && !hosterObject.get("levelId").isJsonNull()) {
            liveHoster.setLevelId(hosterObject.get("levelId").getAsString());
        }
        // Details are created only when relationship is present. Otherwise the hoster's details
        // stay unset.
        if (hosterObject.has("relationship") && !hosterObject.get("relationship").isJsonNull()){
            BLSCloudMemberDetails details = new BLSCloudMemberDetails("details");
            details.setRelationship(hosterObject.get("relationship").getAsInt());
            liveHoster.setDetails(details);
        }
        liveHoster.setMember(member);
        return liveHoster;
    }

    /**
     * Used for 1502. Gson first maps the paging fields of the reply onto a page, and then the rows
     * are replaced with programs built by getBlsLiveProgram.
     */
    private class ShopLiveParser extends BLSDataParser{
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSPage resp = myGson.fromJson(myJson, BLSPage.class);
            if (myJson.has("programList") && myJson.get("programList").isJsonArray()) {
                JsonArray array = myJson.get("programList").getAsJsonArray();

                List<BLSLiveProgram> data = new ArrayList<>(array.size());

                for (JsonElement item : array) {
                    data.add(getBlsLiveProgram(item));
                }

                // Rows are replaced only when programList is an array. Otherwise the page keeps
                // whatever rows Gson mapped from the reply.
                resp.setRows(data);
            }
            return resp;
        }
    }

    /**
     * Used for 1503. It produces a page whose rows are commodities built from commodityList,
     * keeping the paging fields Gson mapped from the reply.
     */
    private class AllCommodityParser extends BLSDataParser{
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSPage resp= myGson.fromJson(myJson,BLSPage.class);

            if (myJson.has("commodityList") && myJson.get("commodityList").isJsonArray()) {
                JsonArray array = myJson.get("commodityList").getAsJsonArray();
                List<BLSCloudCommodity> data = new ArrayList<BLSCloudCommodity>(array.size());
                for (JsonElement item : array) {
                    // item is a JsonElement here, so the overload without store code and type is
                    // used.
                    BLSCloudCommodity commodity = commodityParser(item,myGson);
                    data.add(commodity);
                }
                resp.setRows(data);
            }
            return resp;
        }
    }


    /**
     * Used for 1504. It builds each package by hand through getCouponPackage. Every element of
     * couponPackageList must be a JSON object, or getAsJsonObject throws IllegalStateException.
     */
    private class CouponParser extends BLSDataParser{
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList couponList = new BLSBaseList("coupon");
            if (myJson.has("couponPackageList") && myJson.get("couponPackageList").isJsonArray()) {
                JsonArray array = myJson.get("couponPackageList").getAsJsonArray();
                for (JsonElement item : array) {
                    BLSCouponPackage coupon = getCouponPackage(item.getAsJsonObject(), myGson);
                    couponList.add(coupon);
                }
            }
            return couponList;
        }
    }

    private class PromotionParser extends BLSDataParser{
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // always an empty list; the response body is not read
            BLSBaseList couponList = new BLSBaseList("couponList");
            return couponList;
        }
    }

    /**
     * Used for 1507. Like ShopDetailParser, Gson maps the reply onto a shop, and the name is then
     * copied from shopName through the base helper.
     */
    private class MerchantInfoParser extends BLSDataParser{
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSCloudShop shopInfo = myGson.fromJson(myJson,BLSCloudShop.class);
            shopInfo.setName(extraOptionalString("shopName"));
            return shopInfo;
        }
    }

    /**
     * Used by MemberListParser. Fields are set only when present and not JSON null, so absent ones
     * keep the model's defaults instead of becoming "".
     */
    private BLSCloudShop parserCloudShop(JsonObject shopObject) {
        BLSCloudShop shop = new BLSCloudShop("cloudshop");
        if (shopObject.has("shopCode") && !shopObject.get("shopCode").isJsonNull()) {
            shop.setShopCode(shopObject.get("shopCode").getAsString());
        }
        if (shopObject.has("shopName") && !shopObject.get("shopName").isJsonNull()) {
            shop.setName(shopObject.get("shopName").getAsString());
        }
        if (shopObject.has("storeCode") && !shopObject.get("storeCode").isJsonNull()){
            shop.setStoreCode(shopObject.get("storeCode").getAsString());
        }
        if (shopObject.has("storeName") && !shopObject.get("storeName").isJsonNull()){
            shop.setStoreName(shopObject.get("storeName").getAsString());
        }
        if (shopObject.has("logoImgUrl") && !shopObject.get("logoImgUrl").isJsonNull()) {
            shop.setLogoImgUrl(shopObject.get("logoImgUrl").getAsString());
        }
        if (shopObject.has("address") && !shopObject.get("address").isJsonNull()) {
            shop.setAddress(shopObject.get("address").getAsString());
        }
        return shop;
    }
    /**
     * Used for 1510. It returns a model whose data is a map from memberId to that member's shop.
     * When shopInfoList is missing or not an array, the data is never set.
     */
    private class MemberListParser extends BLSDataParser{
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel merchantList = new BLSBaseModel("memberList");
            if (myJson.has("shopInfoList") && myJson.get("shopInfoList").isJsonArray()) {
                JsonArray array = myJson.get("shopInfoList").getAsJsonArray();
                Map<String, BLSCloudShop> shopInfoMap = new HashMap<>();
                for (JsonElement item : array) {
                    JsonObject itemObject = item.getAsJsonObject();
                    // Items without a usable memberId share the "" key, so in a reply with two
                    // such items only the later one remains in the map.
                    String memberId = "";
                    if (itemObject.has("memberId") && !itemObject.get("memberId").isJsonNull()) {
                        memberId = itemObject.get("memberId").getAsString();
                    }
                    BLSCloudShop shop = new BLSCloudShop("cloudShop");
                    if (itemObject.has("shop") && !itemObject.get("shop").isJsonNull()) {
                        JsonObject shopObject = itemObject.get("shop").getAsJsonObject();
                        shop = parserCloudShop(shopObject);
                    }
                    if (itemObject.has("name") && !itemObject.get("name").isJsonNull()){
                        // The item's name string is stored as the shop model's data, separate from
                        // the shop name parsed from the nested object.
                        shop.setData(itemObject.get("name").getAsString());
                    }
                    // HashMap put replaces earlier entries, so when a memberId repeats the last
                    // item wins. The map also keeps no array order.
                    shopInfoMap.put(memberId, shop);
                }
                merchantList.setData(shopInfoMap);
            }
            return merchantList;
        }
    }

    /**
     * Used for 1509. It reads tipStatus and salesTip from the top level of the reply through the
     * base helpers, so their defaults for missing keys come from BLSDataParser.
     */
    private class SalesTipParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSSalesTip salesTip = new BLSSalesTip("SalesTip");
            salesTip.setTipStatus(extraOptionalInt("tipStatus"));
            salesTip.setSalesTip(extraOptionalString("salesTip"));
            return salesTip;
        }
    }

    /**
     * Used for 1501. It matches AllCommodityParser but maps the reply onto the page-adapter type
     * before replacing its rows with parsed commodities.
     */
    private class NewProductParser extends BLSDataParser{
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            // Paging fields come from Gson. Rows are overwritten only when commodityList is an
            // array, and each element goes through the JsonElement overload of commodityParser.
            BLSPageAdapter resp= myGson.fromJson(myJson,BLSPageAdapter.class);

            if (myJson.has("commodityList") && myJson.get("commodityList").isJsonArray()) {
                JsonArray array = myJson.get("commodityList").getAsJsonArray();
                List<BLSCloudCommodity> data = new ArrayList<BLSCloudCommodity>(array.size());
                for (JsonElement item : array) {
                    BLSCloudCommodity commodity = commodityParser(item,myGson);
                    data.add(commodity);
                }
                resp.setRows(data);
            }
            return resp;
        }
    }

}
