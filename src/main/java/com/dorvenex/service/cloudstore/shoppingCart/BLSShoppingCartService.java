/*
 * Routes shopping-cart and store-cart requests, named by numeric string ids, to one shared REST
 * executor and turns each JSON reply into cart model objects. A caller gets the singleton, asks
 * getRequestBuilder for a builder by id, and passes the built request to exec. exec looks up a
 * parser for the same id and chains it onto the network promise, so the promise resolves to a
 * parsed model instead of the raw reply. The inner parser classes read the reply through the
 * inherited myJson and hand nested structures to the shared helpers below, which build carts,
 * goods, shops, stores and promotions. The extraOptional helpers turn a missing key, a JSON null
 * or a null object into "", 0 or false, so absent fields become defaults rather than exceptions.
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import com.dorvenex.sdk.core.net.BLSServiceRestfulApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotion;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotionRule;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.order.model.BLSCloudGoods;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCart;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCartGoodsGroup;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudDisabledCartGoods;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudStoreCart;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSStoreCartBriefInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 购物车Service
 */
public class BLSShoppingCartService implements IBLSService {

    // OpenApi 接口
    public static final String REQUEST_OPENAPI_QUERY_SHOPPING_CART_INFO = "1800"; // 查询购物车信息
    /**
     * Ids 1800 to 1814 are matched with String.equals in both getRequestBuilder and getDataParser,
     * so a new id needs a branch in each. An id that has a builder but no parser still executes,
     * but its promise resolves to the unparsed reply.
     */
    public static final String REQUEST_OPENAPI_ADD_GOODS_TO_SHOPPING_CART = "1801"; // 加入购物车
    public static final String REQUEST_OPENAPI_REMOVE_GOODS_FROM_SHOPPING_CART = "1802"; // 删除购物车商品
    public static final String REQUEST_OPENAPI_CLEAR_DEPRECATED_FROM_SHOPPING_CART = "1803"; // 清空失效商品
    public static final String REQUEST_OPENAPI_CLEAR_GOODS_FROM_SHOPPING_CART = "1804"; // 清空有效商品
    public static final String REQUEST_OPENAPI_EDIT_SHOPPING_CART = "1805"; // 编辑购物车
    public static final String REQUEST_OPENAPI_QUERY_STORE_CART_INFO_LIST = "1806"; // 查询店铺购物车简要信息
    public static final String REQUEST_OPENAPI_QUERY_STORE_CART_INFO = "1807"; // 查询店铺购物车信息
    public static final String REQUEST_OPENAPI_EDIT_STORE_CART_GOODS = "1808"; // 编辑店铺购物车
    public static final String REQUEST_OPENAPI_CLEAR_DEPRECATED_FROM_STORE_CART = "1809"; // 清空失效商品
    public static final String REQUEST_OPENAPI_CLEAR_GOODS_FROM_STORE_CART = "1810"; // 清空与该门店相关的所有商品
    public static final String REQUEST_OPENAPI_ADD_GOODS_TO_STORE_CART = "1811";   // 加入门店购物车
    public static final String REQUEST_OPENAPI_REMOVE_GOODS_FROM_STORE_CART = "1812";   // 删除门店购物车中指定的商品
    public static final String REQUEST_OPENAPI_QUERY_STORE_CART_GOODS_COUNT = "1813"; // 查询有效商品所在门店购物车中的数量
    public static final String REQUEST_OPENAPI_QUERY_CART_GOODS = "1814"; // 商品是否在购物车中

    /**
     * The one executor held by the singleton; exec, parseData and clear all go through it, so
     * every caller of getInstance shares it.
     */
    private BLSServiceRestfulApiImp serviceImp = new BLSServiceRestfulApiImp();
    /**
     * Created eagerly when the class loads; with the private constructor this is the only
     * instance, and getInstance never returns null.
     */
    private static BLSShoppingCartService mInstance = new BLSShoppingCartService();

    private BLSShoppingCartService() {
    }

    public static BLSShoppingCartService getInstance() {
        return mInstance;
    }

    /**
     * The parser is chosen before the request is sent. With a parser, the then handler replaces
     * the raw reply with parseData's result, so subscribers get a BLSBaseModel, or null from
     * CartGoodsParser; without one, the executor's promise is returned as is. A request whose id
     * is null throws NullPointerException in getDataParser before anything is sent.
     */
    @Override
    public BLPromise exec(BLSRequest request) {
        final BLSDataParser parser = getDataParser(request);
        BLPromise ret = null;
        if (parser != null) {
            ret = serviceImp.exec(request).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object param) {
                    // The parser is final so the anonymous handler can capture it; the same parser
                    // instance is used for this exec call's result.
                    return parseData(parser, param);
                }
            });
        } else {
            ret = serviceImp.exec(request);
        }
        return ret;
    }

    /**
     * Returns null for any id outside the list above, so callers must check the result; a null id
     * throws NullPointerException from id.equals.
     */
    @Override
    public BLSRequestBuilder getRequestBuilder(String id) {
        BLSRequestBuilder ret = null;
        if (id.equals(REQUEST_OPENAPI_QUERY_SHOPPING_CART_INFO)) {
            ret = new BLSQueryShoppingCartBuilder();
        } else if (id.equals(REQUEST_OPENAPI_ADD_GOODS_TO_SHOPPING_CART)) {
            ret = new BLSAddGoodsToCartBuilder();
        } else if (id.equals(REQUEST_OPENAPI_REMOVE_GOODS_FROM_SHOPPING_CART)) {
            ret = new BLSRemoveGoodsFromCartBuilder();
        } else if (id.equals(REQUEST_OPENAPI_CLEAR_DEPRECATED_FROM_SHOPPING_CART)) {
            ret = new BLSClearDeprecatedGoodsBuilder();
        } else if (id.equals(REQUEST_OPENAPI_CLEAR_GOODS_FROM_SHOPPING_CART)) {
            ret = new BLSClearGoodsBuilder();
        } else if (id.equals(REQUEST_OPENAPI_EDIT_SHOPPING_CART)) {
            ret = new BLSEditShoppingCartBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_STORE_CART_INFO_LIST)) {
            ret = new BLSQueryStoreCartInfoListBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_STORE_CART_INFO)) {
            ret = new BLSQueryStoreCartInfoBuilder();
        } else if (id.equals(REQUEST_OPENAPI_EDIT_STORE_CART_GOODS)) {
            ret = new BLSEditStoreCartGoodsBuilder();
        } else if (id.equals(REQUEST_OPENAPI_CLEAR_DEPRECATED_FROM_STORE_CART)) {
            ret = new BLSClearDeprecatedStoreCartBuilder();
        } else if (id.equals(REQUEST_OPENAPI_CLEAR_GOODS_FROM_STORE_CART)) {
            ret = new BLSClearGoodsStoreCartBuilder();
        } else if (id.equals(REQUEST_OPENAPI_ADD_GOODS_TO_STORE_CART)) {
            ret = new BLSAddGoodsToStoreCartBuilder();
        } else if (id.equals(REQUEST_OPENAPI_REMOVE_GOODS_FROM_STORE_CART)) {
            ret = new BLSRemoveGoodsFromStoreCartBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_STORE_CART_GOODS_COUNT)) {
            ret = new BLSQueryStoreCartGoodsCountBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_CART_GOODS)) {
            ret = new BLSQueryCartGoodsBuilder();
        }
        // Only a matched builder is stamped with the id it was chosen for; the null check keeps
        // unknown ids from throwing here.
        if (ret != null) {
            ret.setReqId(id);
        }

        return ret;
    }

    /**
     * Follows the same id chain as getRequestBuilder but shares parsers. The edit command 1805
     * reuses the full-cart parser, so its reply is read as a cart. Both add commands, 1801 and
     * 1811, use AddGoodsToCartParser. The seven remove, clear and store-cart edit ids get
     * NotingToParser, which ignores the reply body. Unknown ids return null, which makes exec
     * return the raw reply.
     */
    @Override
    public BLSDataParser getDataParser(BLSRequest req) {
        String id = req.getId();
        BLSDataParser ret = null;
        if (id.equals(REQUEST_OPENAPI_QUERY_SHOPPING_CART_INFO)) {
            ret = new QueryShoppingCartParser();
        } else if (id.equals(REQUEST_OPENAPI_ADD_GOODS_TO_SHOPPING_CART)) {
            ret = new AddGoodsToCartParser();
        } else if (id.equals(REQUEST_OPENAPI_REMOVE_GOODS_FROM_SHOPPING_CART)) {
            ret = new NotingToParser();
        } else if (id.equals(REQUEST_OPENAPI_CLEAR_DEPRECATED_FROM_SHOPPING_CART)) {
            ret = new NotingToParser();
        } else if (id.equals(REQUEST_OPENAPI_CLEAR_GOODS_FROM_SHOPPING_CART)) {
            ret = new NotingToParser();
        } else if (id.equals(REQUEST_OPENAPI_EDIT_SHOPPING_CART)) {
            ret = new QueryShoppingCartParser();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_STORE_CART_INFO_LIST)) {
            ret = new StoreCartInfoListParser();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_STORE_CART_INFO)) {
            ret = new StoreCartInfoParser();
        } else if (id.equals(REQUEST_OPENAPI_EDIT_STORE_CART_GOODS)) {
            ret = new NotingToParser();
        } else if (id.equals(REQUEST_OPENAPI_CLEAR_DEPRECATED_FROM_STORE_CART)) {
            ret = new NotingToParser();
        } else if (id.equals(REQUEST_OPENAPI_CLEAR_GOODS_FROM_STORE_CART)) {
            ret = new NotingToParser();
        } else if (id.equals(REQUEST_OPENAPI_ADD_GOODS_TO_STORE_CART)) {
            ret = new AddGoodsToCartParser();
        } else if (id.equals(REQUEST_OPENAPI_REMOVE_GOODS_FROM_STORE_CART)) {
            ret = new NotingToParser();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_STORE_CART_GOODS_COUNT)) {
            ret = new StoreCartGoodsCountParser();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_CART_GOODS)) {
            ret = new CartGoodsParser();
        }
        return ret;
    }

    /**
     * Hands the parser picked in exec to the executor; the parser classes below read the reply
     * only through the inherited myJson.
     */
    @Override
    public Object parseData(BLSDataParser parser, Object obj) {
        return serviceImp.parseData(parser, obj);
    }

    /**
     * Because the executor is shared by the singleton, this affects every caller of getInstance.
     */
    @Override
    public void clear() {
        serviceImp.clear();
    }

    /**
     * 查询购物车
     */
    private class QueryShoppingCartParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException,
                UnsupportedOperationException, NullPointerException {
            BLSCloudCart model = new BLSCloudCart("blsCloudCart");
            // The whole reply is the cart object, so parseCloudCart reads cartId, amounts, shop
            // and goodsGroupList from its top level.
            return parseCloudCart(myJson);
        }
    }

    /**
     * 加入购物车
     */
    private class AddGoodsToCartParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException,
                UnsupportedOperationException, NullPointerException {
            // The reply's cartId becomes the model's data. The one-argument extraOptionalString
            // here is inherited from BLSDataParser and is not the two-argument private helper of
            // the outer class. Used for both the shopping-cart and store-cart add commands.
            BLSBaseModel model = new BLSBaseModel("shoppingCart");
            model.setData(extraOptionalString("cartId"));
            return model;
        }
    }

    /**
     * 查询店铺购物车简要信息
     */
    private class StoreCartInfoListParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException,
                UnsupportedOperationException, NullPointerException {
            // A missing, null or non-array storeCartList yields an empty list, never null. Each
            // element must be a JSON object, or Gson's getAsJsonObject throws
            // IllegalStateException.
            BLSBaseList list = new BLSBaseList("storeCartList");
            if (myJson.has("storeCartList") && !myJson.get("storeCartList").isJsonNull() && myJson.get("storeCartList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("storeCartList").getAsJsonArray();
                for (JsonElement temp : jsonArray) {
                    JsonObject object = temp.getAsJsonObject();
                    BLSStoreCartBriefInfo storeCartBriefInfo = new BLSStoreCartBriefInfo("info");
                    // Inside this inner class the name extraOptionalString resolves to
                    // BLSDataParser's methods, because the base class declares that name; the
                    // outer class's private helper of the same name is shadowed here.
                    storeCartBriefInfo.setStoreName(extraOptionalString(object, "storeName"));
                    storeCartBriefInfo.setStoreAddress(extraOptionalString(object, "storeAddress"));
                    storeCartBriefInfo.setStoreCode(extraOptionalString(object, "storeCode"));
                    storeCartBriefInfo.setStoreType(extraOptionalString(object, "storeType"));
                    // A missing or null availableSkuCount gives 0.
                    storeCartBriefInfo.setAvailableSkuCount(extraOptionalInt(object, "availableSkuCount"));
                    list.add(storeCartBriefInfo);
                }
            }
            return list;
        }
    }

    /**
     * 查询店铺购物车信息
     */
    private class StoreCartInfoParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException,
                UnsupportedOperationException, NullPointerException {
            // The store cart is assembled from three optional parts of the reply: store,
            // shopCartList and disabledGoodsList.
            BLSCloudStoreCart blsCloudStoreCart = new BLSCloudStoreCart("storeCart");

            //店铺信息
            if (myJson.has("store") && !myJson.get("store").isJsonNull() && myJson.get("store").isJsonObject()) {
                // Store is set only when it is a JSON object; otherwise it stays as the
                // constructor leaves it. This check also meets storeParser's need for a non-null
                // object.
                JsonObject jsonObject = myJson.get("store").getAsJsonObject();
                blsCloudStoreCart.setStore(storeParser(jsonObject));
            }
            //购物车中可用商品
            List<BLSCloudCart> blsCloudCartList = new ArrayList<>();
            // Each shopCartList entry is a full cart object, parsed by the same helper as the
            // query-cart reply. The cart list is set even when empty.
            if (myJson.has("shopCartList") && !myJson.get("shopCartList").isJsonNull() && myJson.get("shopCartList").isJsonArray()) {
                JsonArray shopCartList = myJson.get("shopCartList").getAsJsonArray();
                for (JsonElement blsCloudCart : shopCartList) {
                    JsonObject jsonObject = blsCloudCart.getAsJsonObject();
                    BLSCloudCart cloudCart = parseCloudCart(jsonObject);
                    blsCloudCartList.add(cloudCart);
                }
            }
            blsCloudStoreCart.setCloudCarts(blsCloudCartList);
            //购物车中失效商品
            List<BLSCloudDisabledCartGoods> disabledGoodsList = new ArrayList<>();
            if (myJson.has("disabledGoodsList") && !myJson.get("disabledGoodsList").isJsonNull() && myJson.get("disabledGoodsList").isJsonArray()) {
                JsonArray disabledGoodsArray = myJson.get("disabledGoodsList").getAsJsonArray();
                for (JsonElement disabledGoods : disabledGoodsArray) {
                    JsonObject jsonObject = disabledGoods.getAsJsonObject();
                    // Entries with no cartGoods, or with a JSON null, are dropped. A cartGoods
                    // that is not an object makes getAsJsonObject throw.
                    if (jsonObject.has("cartGoods") && !jsonObject.get("cartGoods").isJsonNull()) {
                        JsonObject cartGoods = jsonObject.get("cartGoods").getAsJsonObject();
                        BLSCloudDisabledCartGoods item = new BLSCloudDisabledCartGoods("disabledCartGoods");
                        // parseIndexCartGoods reads only productId and dynamicAttributes from the
                        // top level of cartGoods, unlike parseCartGoods, which also reads count,
                        // flags and a nested goods object.
                        item.setCartGoods(parseIndexCartGoods(cartGoods));

                        // A missing or non-object shop becomes null. parseShop accepts null and
                        // returns a shop whose fields are all "", so every kept item has a shop.
                        JsonObject shop = jsonObject.has("shop") && jsonObject.get("shop").isJsonObject() ? jsonObject.get("shop").getAsJsonObject() : null;
                        item.setShop(parseShop(shop));
                        disabledGoodsList.add(item);
                    }
                }
            }
            // Both lists are always set, empty when the reply lacks them, so only store can be
            // left unset.
            blsCloudStoreCart.setDisabledGoodsList(disabledGoodsList);
            return blsCloudStoreCart;
        }
    }

    /**
     * 查询门店购物车商品数量
     */
    private class StoreCartGoodsCountParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException,
                UnsupportedOperationException, NullPointerException {
            // The whole reply object becomes the model's data without any field being extracted;
            // the caller reads the count from it.
            BLSBaseModel blsBaseModel = new BLSBaseModel("goodsCountModel");

            blsBaseModel.setData(myJson);
            return blsBaseModel;
        }
    }

    private class CartGoodsParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            // Returns null when cartGoods is absent or JSON null, so exec's promise resolves to
            // null. A non-object cartGoods throws IllegalStateException. Present goods go through
            // the full parseCartGoods.
            if (myJson.has("cartGoods") && !myJson.get("cartGoods").isJsonNull())
                return parseCartGoods(myJson.get("cartGoods").getAsJsonObject());
            return null;
        }
    }

    private class NotingToParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // Ignores the reply body and returns an empty model. The same model name is used for
            // all seven commands mapped to this parser, not only the clear ones.
            return new BLSBaseModel("clearDeprecated");
        }
    }

    /**
     * A null object gives an empty promotion. Each string field falls back to "" when its key is
     * missing or JSON null.
     */
    private BLSCloudPromotion parseCloudPromotion(JsonObject object) {
        BLSCloudPromotion model = new BLSCloudPromotion("blsCloudPromotion");
        if (object != null) {
            model.setPromotionId(object.has("promotionId") && !object.get("promotionId").isJsonNull() ? object.get("promotionId").getAsString() : "");
            model.setPromotionName(object.has("promotionName") && !object.get("promotionName").isJsonNull() ? object.get("promotionName").getAsString() : "");
            model.setStartTime(object.has("startTime") && !object.get("startTime").isJsonNull() ? object.get("startTime").getAsString() : "");
            model.setEndTime(object.has("endTime") && !object.get("endTime").isJsonNull() ? object.get("endTime").getAsString() : "");

            // isJsonArray is false for JSON null, so no separate null check is needed. When
            // ruleList is absent, the model's rule list is left as constructed, not set to an
            // empty list. Each rule element must be a JSON object.
            if (object.has("ruleList") && object.get("ruleList").isJsonArray()) {
                JsonArray ruleList = object.get("ruleList").getAsJsonArray();
                List<BLSCloudPromotionRule> list = new ArrayList<>();
                for (JsonElement element : ruleList) {
                    JsonObject temp = element.getAsJsonObject();
                    BLSCloudPromotionRule rule = new BLSCloudPromotionRule("blsCloudPromotionRule");
                    rule.setRuleId(temp.has("ruleId") && !temp.get("ruleId").isJsonNull() ? temp.get("ruleId").getAsString() : "");
                    rule.setRuleName(temp.has("ruleName") && !temp.get("ruleName").isJsonNull() ? temp.get("ruleName").getAsString() : "");
                    rule.setDesc(temp.has("desc") && !temp.get("desc").isJsonNull() ? temp.get("desc").getAsString() : "");
                    list.add(rule);
                }
                model.setRuleList(list);
            }
        }
        return model;
    }

    /**
     * The object must be non-null because has is called on it directly. Every field is kept as a
     * string, coordinates and distance included, with "" for a missing or null key. A nested
     * object as a value makes getAsString throw UnsupportedOperationException.
     */
    public BLSCloudStore storeParser(JsonObject object) {
        BLSCloudStore blsCloudStore = new BLSCloudStore("store");

        blsCloudStore.setAddr(object.has("addr") && !object.get("addr").isJsonNull() ? object.get("addr").getAsString() : "");
        blsCloudStore.setStoreCode(object.has("storeCode") && !object.get("storeCode").isJsonNull() ? object.get("storeCode").getAsString() : "");
        blsCloudStore.setStoreName(object.has("storeName") && !object.get("storeName").isJsonNull() ? object.get("storeName").getAsString() : "");
        blsCloudStore.setStoreType(object.has("storeType") && !object.get("storeType").isJsonNull() ? object.get("storeType").getAsString() : "");
        blsCloudStore.setCoordinateX(object.has("coordinateX") && !object.get("coordinateX").isJsonNull() ? object.get("coordinateX").getAsString() : "");
        blsCloudStore.setCoordinateY(object.has("coordinateY") && !object.get("coordinateY").isJsonNull() ? object.get("coordinateY").getAsString() : "");
        blsCloudStore.setDistance(object.has("distance") && !object.get("distance").isJsonNull() ? object.get("distance").getAsString() : "");

        return blsCloudStore;
    }

    /**
     * Builds one disabled entry from an object with shop and cartGoods. Unlike the loop in
     * StoreCartInfoParser, cartGoods goes through the full parseCartGoods, and a missing shop or
     * cartGoods leaves that field unset rather than holding an empty shop. The object must be
     * non-null.
     */
    public BLSCloudDisabledCartGoods disabledCartGoodsParser(JsonObject object) {
        BLSCloudDisabledCartGoods blsCloudDisabledCartGoods = new BLSCloudDisabledCartGoods("disabledCartGoods");

        if (object.has("shop") && !object.get("shop").isJsonNull() && object.get("shop").isJsonObject()) {
            blsCloudDisabledCartGoods.setShop(parseShop(object.get("shop").getAsJsonObject()));
        }

        if (object.has("cartGoods") && !object.get("cartGoods").isJsonNull() && object.get("cartGoods").isJsonObject()) {
            blsCloudDisabledCartGoods.setCartGoods(parseCartGoods(object.get("cartGoods").getAsJsonObject()));
        }

        return blsCloudDisabledCartGoods;
    }

    /**
     * Accepts null: the helper returns "" for every key, so a null object yields a shop with all
     * eight fields empty. The shop's name comes from the key shopName.
     */
    public BLSCloudShop parseShop(JsonObject object) {
        BLSCloudShop blsCloudShop = new BLSCloudShop("shop");

        blsCloudShop.setShopCode(extraOptionalString(object, "shopCode"));
        blsCloudShop.setName(extraOptionalString(object, "shopName"));
        blsCloudShop.setStoreCode(extraOptionalString(object, "storeCode"));
        blsCloudShop.setStoreType(extraOptionalString(object, "storeType"));
        blsCloudShop.setStoreName(extraOptionalString(object, "storeName"));
        blsCloudShop.setLogoImgUrl(extraOptionalString(object, "logoImgUrl"));
        blsCloudShop.setAddress(extraOptionalString(object, "address"));
        blsCloudShop.setPickAddress(extraOptionalString(object, "pickAddress"));

        return blsCloudShop;
    }

    /**
     * The object must be non-null: the scalar helpers tolerate null, but the has calls below do
     * not.
     */
    public BLSCloudCartGoods parseCartGoods(JsonObject object) {
        BLSCloudCartGoods blsCloudCartGoods = new BLSCloudCartGoods("blsCloudCartGoods");

        blsCloudCartGoods.setCount(extraOptionalInt(object, "count"));
        // isAvailable is a numeric flag, and only exactly 1 gives true. For example 0, 2, or a
        // missing key (read as 0) all give false.
        blsCloudCartGoods.setAvailable((extraOptionalInt(object, "isAvailable") == 1));
        blsCloudCartGoods.setMmc(extraOptionalString(object, "mmc"));
        blsCloudCartGoods.setMmc_p(extraOptionalString(object, "mmc_p"));
        blsCloudCartGoods.setStockStatus(extraOptionalString(object, "stockStatus"));

        // The nested goods is set only when it is a JSON object. Prices and weight default to 0.0
        // and promotionFlag to 0.
        if (object.has("goods") && object.get("goods").isJsonObject()) {
            JsonObject goods = object.get("goods").getAsJsonObject();
            BLSCloudGoods blsCloudGoods = new BLSCloudGoods("blsCloudGoods");
            blsCloudGoods.setProductId(extraOptionalString(goods, "productId"));
            blsCloudGoods.setGoodsSalesName(extraOptionalString(goods, "goodsSalesName"));
            blsCloudGoods.setGoodsStandaName(extraOptionalString(goods, "goodsStandaName"));
            blsCloudGoods.setGoodsPrice(extraOptionalDouble(goods, "goodsPrice"));
            blsCloudGoods.setMarketPrice(extraOptionalDouble(goods, "marketPrice"));
            blsCloudGoods.setImageUrl(extraOptionalString(goods, "imageUrl"));
            blsCloudGoods.setWeight(extraOptionalDouble(goods, "weight"));
            blsCloudGoods.setPromotionFlag(extraOptionalInt(goods, "promotionFlag"));
            blsCloudGoods.setPromotionPrice(extraOptionalDouble(goods, "promotionPrice"));
            blsCloudCartGoods.setGoods(blsCloudGoods);
        }
        // Resource info is likewise set only for a JSON object; its code, type and deployId
        // default to "".
        if (object.has("resourceInfo") && object.get("resourceInfo").isJsonObject()) {
            JsonObject resourceInfo = object.get("resourceInfo").getAsJsonObject();
            BLSCloudResource blsCloudResource = new BLSCloudResource("resourceInfo");
            blsCloudResource.setCode(extraOptionalString(resourceInfo, "code"));
            blsCloudResource.setType(extraOptionalString(resourceInfo, "type"));
            blsCloudResource.setDeployId(extraOptionalString(resourceInfo, "deployId"));
            blsCloudCartGoods.setResourceInfo(blsCloudResource);
        }
        // The attribute list is set only when dynamicAttributes is an array. Otherwise it stays as
        // constructed, unlike parseCloudCart and parseIndexCartGoods, which always set a list.
        if (object.has("dynamicAttributes") && object.get("dynamicAttributes").isJsonArray()) {
            JsonArray array = object.get("dynamicAttributes").getAsJsonArray();
            List<BLSDynamicAttributes> dynamicAttributesList = new ArrayList<>();
            for (JsonElement temp : array) {
                JsonObject object1 = temp.getAsJsonObject();
                BLSDynamicAttributes blsDynamicAttributes = new BLSDynamicAttributes("BLSDynamicAttributes");
                blsDynamicAttributes.setAttributeId(extraOptionalString(object1, "attributeId"));
                blsDynamicAttributes.setAttributeName(extraOptionalString(object1, "attributeName"));
                dynamicAttributesList.add(blsDynamicAttributes);
            }
            blsCloudCartGoods.setDynamicAttributes(dynamicAttributesList);
        }

        return blsCloudCartGoods;
    }

    /**
     * The object must be non-null. The cart id, mmc_p and mmc default to "", and payAmount and
     * discountAmount default to 0.0.
     */
    public BLSCloudCart parseCloudCart(JsonObject jsonObject) {
        BLSCloudCart blsCloudCart = new BLSCloudCart("cart");
        blsCloudCart.setCartId(extraOptionalString(jsonObject, "cartId"));
        blsCloudCart.setPayAmount(extraOptionalDouble(jsonObject, "payAmount"));
        blsCloudCart.setDiscountAmount(extraOptionalDouble(jsonObject, "discountAmount"));
        BLSCloudShop model = new BLSCloudShop("blsCloudShop");
        blsCloudCart.setMmc_p(extraOptionalString(jsonObject, "mmc_p"));
        blsCloudCart.setMmc(extraOptionalString(jsonObject, "mmc"));
        // When shop is missing, JSON null or not an object, the empty BLSCloudShop built above is
        // used, so the cart's shop is never left unset.
        blsCloudCart.setShop(jsonObject.has("shop") && !jsonObject.get("shop").isJsonNull() && jsonObject.get("shop").isJsonObject() ? parseShop(jsonObject.get("shop").getAsJsonObject()) : model);

        List<BLSCloudCartGoodsGroup> cloudCartGoodsGroups = new ArrayList<BLSCloudCartGoodsGroup>();

        // The group list is always set, and is empty when goodsGroupList is absent. Each group
        // element must be a JSON object.
        if (jsonObject.has("goodsGroupList") && jsonObject.get("goodsGroupList").isJsonArray() && !jsonObject.get("goodsGroupList").isJsonNull()) {

            JsonArray goodsGroupList = jsonObject.get("goodsGroupList").getAsJsonArray();

            for (JsonElement goodsGroup : goodsGroupList) {
                JsonObject groupData = goodsGroup.getAsJsonObject();
                BLSCloudCartGoodsGroup group = new BLSCloudCartGoodsGroup("blsCloudCartGoodsGroup");
                // groupType defaults to 0 and promotionDesc to "".
                group.setGroupType(extraOptionalInt(groupData, "groupType"));
                group.setPromotionDesc(extraOptionalString(groupData, "promotionDesc"));

                // A promotion is attached only when it is a JSON object; otherwise the group's
                // promotion stays as constructed.
                if (groupData.has("promotion") && groupData.get("promotion").isJsonObject())
                    group.setPromotion(parseCloudPromotion(groupData.get("promotion").getAsJsonObject()));

                List<BLSCloudCartGoods> goodsList = new ArrayList<BLSCloudCartGoods>();

                if (groupData.has("goodsList") && groupData.get("goodsList").isJsonArray()) {
                    JsonArray goodsArr = groupData.get("goodsList").getAsJsonArray();

                    // Goods inside a group are read flat: only productId and dynamicAttributes
                    // come from each entry. Count, prices and any nested goods object are not read
                    // here. Each entry gets its own BLSCloudGoods holding just the product id.
                    for (JsonElement good : goodsArr) {
                        JsonObject goodData = good.getAsJsonObject();
                        BLSCloudCartGoods goods = new BLSCloudCartGoods("cartGoods");
                        BLSCloudGoods goods1 = new BLSCloudGoods("goods");
                        goods1.setProductId(extraOptionalString(goodData, "productId"));
                        goods.setGoods(goods1);
                        // The attribute list is set on every goods entry, even when
                        // dynamicAttributes is missing, so it is empty rather than unset.
                        List<BLSDynamicAttributes> attributes = new LinkedList<>();

                        if (goodData.has("dynamicAttributes") && goodData.get("dynamicAttributes").isJsonArray()) {
                            JsonArray array1 = goodData.get("dynamicAttributes").getAsJsonArray();
                            for (JsonElement temp : array1) {
                                JsonObject object1 = temp.getAsJsonObject();
                                BLSDynamicAttributes blsDynamicAttributes = new BLSDynamicAttributes("blsDynamicAttributes");
                                blsDynamicAttributes.setAttributeName(extraOptionalString(object1, "attributeName"));
                                blsDynamicAttributes.setAttributeId(extraOptionalString(object1, "attributeId"));
                                attributes.add(blsDynamicAttributes);
                            }
                        }
                        goods.setDynamicAttributes(attributes);

                        goodsList.add(goods);
                    }
                }
                group.setGoodsList(goodsList);
                cloudCartGoodsGroups.add(group);
            }
        }
        blsCloudCart.setGoodsGroupList(cloudCartGoodsGroups);
        return blsCloudCart;
    }

    /**
     * Reads the same flat shape as the group goods in parseCloudCart: productId at the top level
     * of the object, not under a nested goods key. The attribute list is always set, possibly
     * empty. Used for disabled goods in the store-cart reply.
     */
    private BLSCloudCartGoods parseIndexCartGoods(JsonObject object) {
        BLSCloudCartGoods goods = new BLSCloudCartGoods("cartGoods");
        BLSCloudGoods goods1 = new BLSCloudGoods("goods");
        goods1.setProductId(extraOptionalString(object, "productId"));
        goods.setGoods(goods1);
        List<BLSDynamicAttributes> attributes = new LinkedList<>();

        if (object.has("dynamicAttributes") && object.get("dynamicAttributes").isJsonArray()) {
            JsonArray array1 = object.get("dynamicAttributes").getAsJsonArray();
            for (JsonElement temp : array1) {
                JsonObject object1 = temp.getAsJsonObject();
                BLSDynamicAttributes blsDynamicAttributes = new BLSDynamicAttributes("blsDynamicAttributes");
                blsDynamicAttributes.setAttributeName(extraOptionalString(object1, "attributeName"));
                blsDynamicAttributes.setAttributeId(extraOptionalString(object1, "attributeId"));
                attributes.add(blsDynamicAttributes);
            }
        }
        goods.setDynamicAttributes(attributes);
        return goods;
    }

    /**
     * Returns "" for a null object, a missing key or a JSON null. A number comes back in its
     * string form, so 12 gives "12".
     */
    private String extraOptionalString(JsonObject object, String key) {
        String ret = "";
        if (object != null && object.has(key)) {
            JsonElement tmp = object.get(key);
            if (!tmp.isJsonNull()) {
                ret = tmp.getAsString();
            }
        }
        return ret;
    }

    /**
     * Returns 0 for a null object, a missing key or a JSON null. A numeric string such as "3.5"
     * parses to 3.5, while a non-numeric string makes Gson throw NumberFormatException.
     */
    private double extraOptionalDouble(JsonObject object, String key) {
        double ret = 0;

        if (object != null && object.has(key) && !object.get(key).isJsonNull()) {
            ret = object.get(key).getAsDouble();
        }

        return ret;
    }

    /**
     * Returns false for a null object, a missing key or a JSON null. A JSON true gives true, and a
     * string is parsed, so "true" also gives true.
     */
    private boolean extraOptionalBoolean(JsonObject object, String key) {
        boolean ret = false;

        if (object != null && object.has(key) && !object.get(key).isJsonNull()) {
            ret = object.get(key).getAsBoolean();
        }

        return ret;
    }

    /**
     * Returns 0 for a null object, a missing key or a JSON null, and a string "5" gives 5. Because
     * 0 is also the default, a missing key cannot be told apart from an explicit 0, as with
     * isAvailable in parseCartGoods.
     */
    private int extraOptionalInt(JsonObject object, String key) {
        int ret = 0;

        if (object != null && object.has(key) && !object.get(key).isJsonNull()) {
            ret = object.get(key).getAsInt();
        }

        return ret;
    }
}
