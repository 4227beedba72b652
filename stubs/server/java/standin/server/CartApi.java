// 本机替身后端（商城后台的替身）：门店购物车——按会员和门店保存，店铺分组；加购合并同款同规格、
// 数量不超过库存；无货的商品列为失效商品。
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartApi {

    static final int MAX_PER_LINE = 99;

    private final State st;
    private final Catalogue cat;

    CartApi(State st) {
        this.st = st;
        this.cat = st.cat;
    }

    void register(Map<String, Api.Handler> m) {
        m.put("1811", this::add);
        m.put("1813", this::count);
        m.put("1806", this::storeCarts);
        m.put("1807", this::storeCart);
        m.put("1808", this::edit);
        m.put("1809", this::clearDisabled);
        m.put("1810", this::clearShopDisabled);
        m.put("1812", this::remove);
        m.put("1814", this::cartGoods);
        m.put("1800", this::shopCart);
    }

    static String storeKey(String storeCode, String storeType) {
        return storeCode + "|" + storeType;
    }

    static String cartId(State.Account a, String shopCode) {
        return "CART-" + a.memberId + "-" + shopCode;
    }

    static List<String> attributeIds(com.google.gson.JsonArray attrs) {
        List<String> ids = new ArrayList<>();
        for (JsonObject a : J.objs(attrs)) {
            if (!J.s(a, "attributeId").isEmpty()) {
                ids.add(J.s(a, "attributeId"));
            }
        }
        return ids;
    }

    static List<State.CartLine> lines(State.Account a, String storeCode, String storeType) {
        return a.carts.computeIfAbsent(storeKey(storeCode, storeType), k -> new ArrayList<>());
    }

    private JsonObject storeOf(Api.Req r) {
        JsonObject store = cat.stores.get(r.s("storeCode"));
        if (store == null || !J.s(store, "storeType").equals(r.s("storeType"))) {
            throw new Api.Fail("05112001", "门店不存在");
        }
        return store;
    }

    private boolean available(State.CartLine l) {
        return cat.goods.containsKey(l.productId) && st.stockOf(l.productId) > 0;
    }

    private State.CartLine find(List<State.CartLine> lines, String shopCode, String productId, List<String> attrs) {
        for (State.CartLine l : lines) {
            if ((shopCode.isEmpty() || l.shopCode.equals(shopCode)) && l.productId.equals(productId)
                    && new java.util.HashSet<>(l.attributeIds).equals(new java.util.HashSet<>(attrs))) {
                return l;
            }
        }
        return null;
    }

    /** 1811：加入购物车；同款同规格的行合并数量。 */
    private JsonObject add(Api.Req r) {
        State.Account a = r.me();
        JsonObject store = storeOf(r);
        JsonObject g = cat.goods.get(r.s("productId"));
        if (g == null) {
            throw new Api.Fail("05112003", "商品不存在或已下架");
        }
        String shopCode = J.s(g, "shopCode");
        if (!r.s("shopCode").isEmpty() && !r.s("shopCode").equals(shopCode)) {
            throw new Api.Fail("05112004", "商品不属于该店铺");
        }
        if (!J.s(cat.shops.get(shopCode), "storeCode").equals(J.s(store, "storeCode"))) {
            throw new Api.Fail("05112005", "商品不在该门店销售");
        }
        int count = r.i("count", 0);
        if (count < 1) {
            throw new Api.Fail("05112006", "购买数量至少为1件");
        }
        List<String> attrs = attributeIds(J.arr(r.body, "dynamicAttributes"));
        if (!cat.validSpecs(g, attrs)) {
            throw new Api.Fail("05112007", "请选择商品规格");
        }
        List<State.CartLine> lines = lines(a, r.s("storeCode"), r.s("storeType"));
        State.CartLine line = find(lines, shopCode, J.s(g, "productId"), attrs);
        int total = count + (line == null ? 0 : line.count);
        if (total > st.stockOf(J.s(g, "productId"))) {
            throw new Api.Fail("05112008", "库存不足");
        }
        if (total > MAX_PER_LINE) {
            throw new Api.Fail("05112009", "每件商品最多购买" + MAX_PER_LINE + "件");
        }
        if (line == null) {
            line = new State.CartLine();
            line.shopCode = shopCode;
            line.productId = J.s(g, "productId");
            line.attributeIds = attrs;
            lines.add(0, line);
        }
        line.count = total;
        line.mmc = r.s("mmc");
        line.mmcP = r.s("mmc_p");
        if (J.has(r.body, "resourceInfo")) {
            line.resourceInfo = J.obj(r.body, "resourceInfo").deepCopy();
        }
        return J.o("cartId", cartId(a, shopCode));
    }

    /** 1813：count 为有货商品的件数合计，disableCount 为失效商品的行数。 */
    private JsonObject count(Api.Req r) {
        State.Account a = r.me();
        int count = 0;
        int disabled = 0;
        for (State.CartLine l : lines(a, r.s("storeCode"), r.s("storeType"))) {
            if (available(l)) {
                count += l.count;
            } else {
                disabled++;
            }
        }
        return J.o("count", count, "disableCount", disabled);
    }

    private JsonObject storeCarts(Api.Req r) {
        State.Account a = r.me();
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<State.CartLine>> e : a.carts.entrySet()) {
            JsonObject store = cat.stores.get(e.getKey().split("\\|")[0]);
            int skus = 0;
            for (State.CartLine l : e.getValue()) {
                skus += available(l) ? 1 : 0;
            }
            if (store != null && !e.getValue().isEmpty()) {
                list.add(J.o("storeName", J.s(store, "storeName"), "storeAddress", J.s(store, "addr"),
                        "storeCode", J.s(store, "storeCode"), "storeType", J.s(store, "storeType"), "availableSkuCount", skus));
            }
        }
        return J.o("storeCartList", list);
    }

    private JsonArray attributesJson(JsonObject g, List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject attr = cat.attribute(g, id);
            a.add(J.o("attributeId", id, "attributeName", attr == null ? "" : J.s(attr, "attributeName")));
        }
        return a;
    }

    /** 一个店铺的购物车：促销商品一组（groupType 1），其余一组（groupType 0）。 */
    JsonObject shopCartJson(State.Account a, String shopCode, List<State.CartLine> lines) {
        double pay = 0;
        double discount = 0;
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (State.CartLine l : lines) {
            JsonObject g = cat.goods.get(l.productId);
            pay += Catalogue.price(g) * l.count;
            discount += (J.d(g, "goodsPrice", 0) - Catalogue.price(g)) * l.count;
            JsonObject promotion = J.obj(g, "promotion");
            String key = J.s(promotion, "promotionId");
            JsonObject group = groups.get(key);
            if (group == null) {
                group = key.isEmpty()
                        ? J.o("groupType", 0, "promotionDesc", "", "goodsList", new JsonArray())
                        : J.o("groupType", 1, "promotionDesc", J.s(promotion, "promotionName"), "promotion", promotion.deepCopy(),
                        "goodsList", new JsonArray());
                groups.put(key, group);
            }
            group.getAsJsonArray("goodsList").add(J.o("productId", l.productId, "dynamicAttributes", attributesJson(g, l.attributeIds)));
        }
        return J.o("cartId", cartId(a, shopCode), "payAmount", J.money(pay), "discountAmount", J.money(discount),
                "shop", cat.shopJson(cat.shops.get(shopCode)), "goodsGroupList", J.a(new ArrayList<>(groups.values())), "mmc", "", "mmc_p", "");
    }

    /** 1807：门店购物车，有货商品按店铺分组，无货的列入 disabledGoodsList。 */
    private JsonObject storeCart(Api.Req r) {
        State.Account a = r.me();
        JsonObject store = storeOf(r);
        Map<String, List<State.CartLine>> byShop = new LinkedHashMap<>();
        JsonArray disabled = new JsonArray();
        for (State.CartLine l : lines(a, r.s("storeCode"), r.s("storeType"))) {
            if (available(l)) {
                byShop.computeIfAbsent(l.shopCode, k -> new ArrayList<>()).add(l);
            } else {
                JsonObject g = cat.goods.get(l.productId);
                disabled.add(J.o("cartGoods", J.o("productId", l.productId,
                        "dynamicAttributes", g == null ? new JsonArray() : attributesJson(g, l.attributeIds)),
                        "shop", cat.shopJson(cat.shops.get(l.shopCode))));
            }
        }
        JsonArray carts = new JsonArray();
        for (Map.Entry<String, List<State.CartLine>> e : byShop.entrySet()) {
            carts.add(shopCartJson(a, e.getKey(), e.getValue()));
        }
        return J.o("store", cat.storeJson(store, ""), "shopCartList", carts, "disabledGoodsList", disabled);
    }

    /** 1800：单个店铺的购物车。 */
    private JsonObject shopCart(Api.Req r) {
        State.Account a = r.me();
        JsonObject shop = cat.shops.get(r.s("shopCode"));
        if (shop == null) {
            throw new Api.Fail("05112002", "店铺不存在");
        }
        JsonObject store = cat.stores.get(J.s(shop, "storeCode"));
        List<State.CartLine> mine = new ArrayList<>();
        for (State.CartLine l : lines(a, J.s(store, "storeCode"), J.s(store, "storeType"))) {
            if (l.shopCode.equals(r.s("shopCode")) && available(l)) {
                mine.add(l);
            }
        }
        return shopCartJson(a, r.s("shopCode"), mine);
    }

    private State.CartLine line(Api.Req r, JsonObject goodsInfo) {
        State.Account a = r.me();
        storeOf(r);
        State.CartLine l = find(lines(a, r.s("storeCode"), r.s("storeType")), r.s("shopCode"), J.s(goodsInfo, "productId"),
                attributeIds(J.arr(goodsInfo, "dynamicAttributes")));
        if (l == null) {
            throw new Api.Fail("05112010", "购物车中没有该商品");
        }
        return l;
    }

    /** 1808：改数量。 */
    private JsonObject edit(Api.Req r) {
        JsonObject info = J.obj(r.body, "cartGoodsInfo");
        State.CartLine l = line(r, info);
        int count = J.i(info, "count", 0);
        if (count < 1) {
            throw new Api.Fail("05112006", "购买数量至少为1件");
        }
        if (count > st.stockOf(l.productId)) {
            throw new Api.Fail("05112008", "库存不足");
        }
        if (count > MAX_PER_LINE) {
            throw new Api.Fail("05112009", "每件商品最多购买" + MAX_PER_LINE + "件");
        }
        l.count = count;
        return new JsonObject();
    }

    private JsonObject remove(Api.Req r) {
        State.CartLine l = line(r, J.obj(r.body, "cartGoodsInfo"));
        lines(r.me(), r.s("storeCode"), r.s("storeType")).remove(l);
        return new JsonObject();
    }

    private JsonObject clearDisabled(Api.Req r) {
        storeOf(r);
        lines(r.me(), r.s("storeCode"), r.s("storeType")).removeIf(l -> !available(l));
        return new JsonObject();
    }

    private JsonObject clearShopDisabled(Api.Req r) {
        storeOf(r);
        String shop = r.s("shopCode");
        lines(r.me(), r.s("storeCode"), r.s("storeType")).removeIf(l -> l.shopCode.equals(shop) && !available(l));
        return new JsonObject();
    }

    /** 1814：购物车里某一行的商品详情；不在购物车里时不带 cartGoods。 */
    private JsonObject cartGoods(Api.Req r) {
        State.Account a = r.me();
        JsonObject store = storeOf(r);
        State.CartLine l = find(lines(a, r.s("storeCode"), r.s("storeType")), r.s("shopCode"), r.s("productId"),
                attributeIds(J.arr(r.body, "dynamicAttributes")));
        JsonObject o = J.o("storeCode", J.s(store, "storeCode"), "storeType", J.s(store, "storeType"),
                "storeName", J.s(store, "storeName"), "storeAddress", J.s(store, "addr"));
        if (l != null) {
            JsonObject g = cat.goods.get(l.productId);
            boolean ok = available(l);
            J.put(o, "cartGoods", J.o("count", l.count, "isAvailable", ok ? 1 : 0, "mmc", l.mmc, "mmc_p", l.mmcP,
                    "stockStatus", ok ? "1" : "3", "goods", cat.goodsJson(g),
                    "resourceInfo", l.resourceInfo == null ? null : l.resourceInfo.deepCopy(),
                    "dynamicAttributes", attributesJson(g, l.attributeIds)));
        }
        return o;
    }
}
