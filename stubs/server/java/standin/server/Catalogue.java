// 本机替身后端（商城后台的替身）：读入同目录下的 catalogue.json（门店、店铺、品牌、分类、商品、
// 优惠券、首页模板与组件、直播、会员），建索引，并把目录里的条目写成 App 解析器读的 JSON 形状。
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalogue {

    final JsonObject root;
    final Map<String, JsonObject> stores = new LinkedHashMap<>();
    final Map<String, JsonObject> shops = new LinkedHashMap<>();
    final Map<String, JsonObject> brands = new LinkedHashMap<>();
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    final Map<String, JsonObject> promotions = new LinkedHashMap<>();
    final Map<String, JsonObject> programs = new LinkedHashMap<>();
    /** 分类 id → 该分类及其所有下级分类的 id。 */
    final Map<String, List<String>> categoryTree = new LinkedHashMap<>();
    final Map<String, String> categoryNames = new LinkedHashMap<>();
    private final String base;

    Catalogue(String baseUrl) {
        this.base = baseUrl;
        try (InputStream in = Catalogue.class.getResourceAsStream("catalogue.json")) {
            if (in == null) {
                throw new IllegalStateException("catalogue.json missing beside " + Catalogue.class.getName());
            }
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        index(stores, "stores", "storeCode");
        index(shops, "shops", "shopCode");
        index(brands, "brands", "brandId");
        index(goods, "goods", "productId");
        index(coupons, "coupons", "couponTemplateId");
        index(promotions, "promotions", "mktPromotionId");
        index(programs, "programs", "id");
        for (JsonObject c : J.objs(root.getAsJsonArray("categories"))) {
            indexCategory(c);
        }
    }

    private void index(Map<String, JsonObject> map, String listKey, String idKey) {
        for (JsonObject o : J.objs(J.arr(root, listKey))) {
            map.put(J.s(o, idKey), o);
        }
    }

    private List<String> indexCategory(JsonObject c) {
        List<String> ids = new ArrayList<>();
        ids.add(J.s(c, "id"));
        categoryNames.put(J.s(c, "id"), J.s(c, "categoryName"));
        for (JsonObject child : J.objs(J.arr(c, "categoryList"))) {
            ids.addAll(indexCategory(child));
        }
        categoryTree.put(J.s(c, "id"), ids);
        return ids;
    }

    JsonArray list(String key) {
        return J.arr(root, key);
    }

    JsonObject section(String key) {
        return J.obj(root, key);
    }

    /** 占位图地址：/img/<名>.png，由本服务按名字生成纯色图。 */
    String img(String name) {
        return name == null || name.isEmpty() ? "" : base + "/img/" + name + ".png";
    }

    String base() {
        return base;
    }

    // ---- 门店与店铺 ----

    JsonObject storeOfShop(String shopCode) {
        JsonObject shop = shops.get(shopCode);
        return shop == null ? null : stores.get(J.s(shop, "storeCode"));
    }

    List<JsonObject> shopsOfStore(String storeCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject shop : shops.values()) {
            if (storeCode == null || storeCode.isEmpty() || storeCode.equals(J.s(shop, "storeCode"))) {
                list.add(shop);
            }
        }
        return list;
    }

    /** 门店：BLSCloudStore 的键，全部为字符串。 */
    JsonObject storeJson(JsonObject store, String distance) {
        return J.o("storeCode", J.s(store, "storeCode"), "storeType", J.s(store, "storeType"),
                "storeName", J.s(store, "storeName"), "addr", J.s(store, "addr"), "storeAddress", J.s(store, "addr"),
                "coordinateX", J.s(store, "longitude"), "coordinateY", J.s(store, "latitude"), "distance", distance);
    }

    /** 店铺：BLSCloudShop 的键（name 与 shopName 都写，Gson 路径读 name，手写解析器读 shopName）。 */
    JsonObject shopJson(JsonObject shop) {
        JsonObject store = stores.get(J.s(shop, "storeCode"));
        return J.o("shopCode", J.s(shop, "shopCode"), "name", J.s(shop, "shopName"), "shopName", J.s(shop, "shopName"),
                "storeCode", J.s(store, "storeCode"), "storeType", J.s(store, "storeType"),
                "storeName", J.s(store, "storeName"), "logoImgUrl", img(J.s(shop, "logo")),
                "address", J.s(shop, "address"), "pickAddress", J.s(shop, "pickAddress"), "phone", J.s(shop, "phone"),
                "shopBackgroundImg", img(J.s(shop, "background")), "shopDesc", J.s(shop, "shopDesc"));
    }

    JsonObject brandJson(JsonObject brand) {
        return J.o("brandId", J.s(brand, "brandId"), "brandName", J.s(brand, "brandName"),
                "logoImgUrl", img(J.s(brand, "logo")), "brandBackgroundImg", img(J.s(brand, "background")),
                "brandDesc", J.s(brand, "brandDesc"));
    }

    // ---- 商品 ----

    static boolean onPromotion(JsonObject g) {
        return J.has(g, "promotionPrice");
    }

    /** 成交单价：有促销价时取促销价。 */
    static double price(JsonObject g) {
        return onPromotion(g) ? J.d(g, "promotionPrice", 0) : J.d(g, "goodsPrice", 0);
    }

    String mainImage(JsonObject g) {
        JsonArray pics = J.arr(g, "pictures");
        return pics.size() == 0 ? "" : img(pics.get(0).getAsString());
    }

    /** 商品基本信息：BLSCloudGoods 的键（订单、购物车、售后里的 goods 对象）。 */
    JsonObject goodsJson(JsonObject g) {
        return J.o("productId", J.s(g, "productId"), "goodsSalesName", J.s(g, "goodsSalesName"),
                "goodsStandaName", J.s(g, "goodsStandaName"), "goodsPrice", J.d(g, "goodsPrice", 0),
                "marketPrice", J.d(g, "marketPrice", 0), "promotionPrice", onPromotion(g) ? J.d(g, "promotionPrice", 0) : 0.0,
                "promotionFlag", onPromotion(g) ? 1 : 0, "imageUrl", mainImage(g), "weight", J.d(g, "weight", 0),
                "goodsRemark", J.s(g, "goodsStandaName"));
    }

    /**
     * 列表里的商品（平铺）：商品、价格、库存状态（1 有货，3 无货）、上架、所在店铺与门店、标签。
     */
    JsonObject commodityJson(JsonObject g, int stock, int followedCount) {
        JsonObject shop = shops.get(J.s(g, "shopCode"));
        JsonObject store = stores.get(J.s(shop, "storeCode"));
        JsonObject o = goodsJson(g);
        J.put(o, "shopCode", J.s(g, "shopCode"));
        J.put(o, "storeCode", J.s(store, "storeCode"));
        J.put(o, "storeType", J.s(store, "storeType"));
        J.put(o, "stockStatus", stock > 0 ? 1 : 3);
        J.put(o, "isAvailable", 1);
        J.put(o, "publishDate", J.s(g, "publishDate"));
        J.put(o, "tags", J.arr(g, "tags").deepCopy());
        J.put(o, "followedCount", followedCount);
        return o;
    }

    /**
     * 商品的规格类别。没有可选规格的商品按一个类别“规格”、一个属性（它的标准名，id 为商品号）售卖：
     * App 的规格弹窗只有在每个类别都选了属性后才加购、购买。
     */
    static List<JsonObject> specs(JsonObject g) {
        List<JsonObject> specs = J.objs(J.arr(g, "specs"));
        if (specs.isEmpty()) {
            specs = List.of(J.o("categoryId", "K0", "categoryName", "规格", "attributes",
                    J.a(J.o("attributeId", J.s(g, "productId"), "attributeName", J.s(g, "goodsStandaName")))));
        }
        return specs;
    }

    /** 规格属性 id → 名称。 */
    JsonObject attribute(JsonObject g, String attributeId) {
        for (JsonObject spec : specs(g)) {
            for (JsonObject a : J.objs(J.arr(spec, "attributes"))) {
                if (attributeId.equals(J.s(a, "attributeId"))) {
                    return a;
                }
            }
        }
        return null;
    }

    /** 规格组合是否完整且有效：每个规格类别恰好选一个属性。 */
    boolean validSpecs(JsonObject g, List<String> attributeIds) {
        if (attributeIds.isEmpty() && J.arr(g, "specs").size() == 0) {
            return true;
        }
        List<JsonObject> specs = specs(g);
        if (specs.size() != attributeIds.size()) {
            return false;
        }
        for (JsonObject spec : specs) {
            int hits = 0;
            for (JsonObject a : J.objs(J.arr(spec, "attributes"))) {
                if (attributeIds.contains(J.s(a, "attributeId"))) {
                    hits++;
                }
            }
            if (hits != 1) {
                return false;
            }
        }
        return true;
    }

    /** 优惠券模板：BLSCouponTemplate 的键（平铺，供手写解析器读）。 */
    JsonObject couponTemplateJson(JsonObject c) {
        JsonObject o = J.o("couponTemplateId", J.s(c, "couponTemplateId"), "couponTypeId", J.s(c, "couponTypeId"),
                "couponTitle", J.s(c, "couponTitle"), "couponSubtitle", J.s(c, "couponSubtitle"),
                "couponName", J.s(c, "couponName"), "couponShortDesc", J.s(c, "couponShortDesc"),
                "couponDesc", J.s(c, "couponDesc"), "couponAvailableDesc", J.s(c, "couponAvailableDesc"),
                "couponAmount", J.d(c, "couponAmount", 0), "enableTimeStartDate", J.s(c, "enableTimeStartDate"),
                "enableTimeEndDate", J.s(c, "enableTimeEndDate"));
        JsonObject shop = shops.get(J.s(c, "shopCode"));
        if (shop != null) {
            J.put(o, "shop", shopJson(shop));
        }
        return o;
    }

    /** 资源位：BLSCloudResource 的键。 */
    JsonObject resourceJson(JsonObject r) {
        return J.o("code", J.s(r, "code"), "type", J.s(r, "type"), "deployId", J.s(r, "deployId"),
                "title", J.s(r, "title"), "imgUrl", img(J.s(r, "image")), "link", J.s(r, "link"),
                "h5NeedLogin", J.i(r, "h5NeedLogin", 0), "h5NeedMemberToken", J.i(r, "h5NeedMemberToken", 0));
    }

    JsonArray resources(JsonArray list) {
        JsonArray a = new JsonArray();
        for (JsonObject r : J.objs(list)) {
            a.add(resourceJson(r));
        }
        return a;
    }

    /** 营销活动：BLSCloudMarketPromotion 的键。 */
    JsonObject promotionJson(JsonObject p) {
        JsonObject shop = shops.get(J.s(p, "shopCode"));
        return J.o("mktPromotionId", J.s(p, "mktPromotionId"), "type", J.i(p, "type", 1), "title", J.s(p, "title"),
                "content", J.s(p, "content"), "imgUrl", img(J.s(p, "image")), "headerImgUrl", img(J.s(p, "headerImage")),
                "imgList", J.a(img(J.s(p, "image"))), "startTime", J.s(p, "startTime"), "endTime", J.s(p, "endTime"),
                "ruleDesc", J.s(p, "ruleDesc"), "jumpUrl", "", "jumpType", 0, "status", J.i(p, "status", 1),
                "tagList", J.arr(p, "tags").deepCopy(), "shop", shop == null ? null : shopJson(shop));
    }

    static JsonElement copyOf(JsonElement e) {
        return e == null ? null : e.deepCopy();
    }
}
