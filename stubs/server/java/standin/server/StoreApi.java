// 本机替身后端（商城后台的替身）：门店与商品区——按距离排的门店列表、首页模板与组件、店铺与品牌主页、
// 商品详情与规格、分类、搜索与筛选、动态流、领券中心、活动，以及杂项（上传、版本、提示、短链与小程序码）。
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StoreApi {

    private final State st;
    private final Catalogue cat;
    private final MemberApi members;

    StoreApi(State st, MemberApi members) {
        this.st = st;
        this.cat = st.cat;
        this.members = members;
    }

    void register(Map<String, Api.Handler> m) {
        // 首页
        m.put("1206", this::storeList);
        m.put("1312", r -> storeInfo(store(r.s("storeCode"))));
        m.put("1314", r -> J.o("singleFlag", J.i(store(r.s("storeCode")), "singleFlag", 0)));
        m.put("1239", this::recordStore);
        m.put("1234", this::homeTemplate);
        m.put("1240", this::templatePreview);
        m.put("5001", this::component);
        m.put("4005", this::component);
        m.put("1200", r -> J.o("iconUrl", cat.img("home-pop"), "url", members.withStore("blcloudstore://cloudstore/page/StoreCouponCenterPage", r)));
        m.put("1201", r -> J.o("resourceList", cat.resources(J.arr(cat.section("pages"), "HOME"))));
        m.put("1204", r -> J.o("resourceList", cat.resources(J.arr(cat.section("pages"), "SHOP"))));
        m.put("1202", this::liveTrailer);
        m.put("1203", this::programList);
        m.put("1209", this::promotionDetails);
        m.put("1210", this::promotionCommodities);
        m.put("1211", this::couponCenter);
        m.put("1242", this::couponCenter);
        m.put("1212", this::shopsOfStore);
        m.put("1214", this::promotionGoods);
        m.put("1215", this::promotionsOfStore);
        m.put("1221", this::giftPack);
        m.put("1222", this::takeGiftPack);
        m.put("1224", r -> J.o("qrCode", "blcloudstore://cloudstore/page/YGHomePage?inviterId=" + r.s("memberId")));
        m.put("1227", r -> J.o("searchTagList", searchTags(r)));
        m.put("1228", this::recommendShops);
        m.put("1230", this::brandsOfStore);
        m.put("1231", this::newContentHint);
        m.put("1237", this::contactShops);
        m.put("1238", r -> J.o("sendTypeFlag", J.i(shop(r.s("shopCode")), "sendTypeFlag", 1)));
        m.put("1241", this::payActivity);
        m.put("1245", this::interestShopRest);
        m.put("1246", r -> J.o("jumpUrl", "blcloudstore://cloudstore/page/FollowedShopNewStatePage"));
        m.put("1250", r -> J.o("title", J.s(cat.section("tips"), "safetyTitle"), "content", J.s(cat.section("tips"), "safetyContent")));
        // 店铺与品牌
        m.put("1500", this::shopDetail);
        m.put("1501", this::shopNewProducts);
        m.put("1506", this::recommendGoods);
        m.put("1508", this::shopCoupons);
        m.put("1509", this::salesTip);
        m.put("1512", this::shopEmployees);
        m.put("1513", this::contactInfos);
        m.put("1514", this::offlineTips);
        m.put("1516", this::brandDetail);
        m.put("1517", this::imProducts);
        m.put("1518", this::imNewProducts);
        m.put("1040", this::merchantShops);
        m.put("1112", this::receiveLiveCoupon);
        // 商品
        m.put("1400", this::goodsDetail);
        m.put("1402", r -> J.o("goodsServiceList", cat.list("goodsServices").deepCopy()));
        m.put("1403", this::goodsGuide);
        m.put("1404", this::skuData);
        m.put("1406", this::goodsCoupons);
        m.put("1408", this::shareInfo);
        m.put("1409", r -> {
            goods(r.s("productId"));
            return new JsonObject();
        });
        // 搜索与动态
        m.put("1207", this::feedList);
        m.put("1216", this::keywordMatching);
        m.put("1217", r -> J.o("categoryList", cat.list("categories").deepCopy()));
        m.put("1218", this::search);
        m.put("1219", this::filtration);
        m.put("1220", r -> newCommodities(r, null));
        // 关注店铺的动态（即 1207 的 "99"）与上新
        m.put("1232", r -> {
            r.me();
            r.body.addProperty("feedType", "99");
            return feedList(r);
        });
        m.put("1233", r -> newCommodities(r, r.me().followShops));
        m.put("1236", this::searchContacts);
        m.put("1243", r -> J.o("categoryList", cat.list("shopCategories").deepCopy()));
        m.put("1244", this::shopListByCategory);
        // 杂项
        m.put("1302", this::upload);
        m.put("1303", this::versionCheck);
        m.put("1307", r -> J.o("tipStatus", 1, "paymentTipTitle", J.s(cat.section("tips"), "paymentTipTitle"),
                "paymentTipContent", J.s(cat.section("tips"), "paymentTipContent")));
        m.put("1308", r -> J.o("title", J.s(cat.section("tips"), "invoiceTitle"), "contents", J.arr(cat.section("tips"), "invoiceContents").deepCopy()));
        m.put("1309", this::orderTips);
        m.put("1310", this::redirectUrl);
        m.put("1311", r -> J.o("memberId", r.s("contactMemberId")));
        m.put("4000", this::parseShortcut);
        m.put("4001", this::generateMmc);
        m.put("4002", this::generateShortcut);
        m.put("4003", r -> J.o("mediaCephUrl", cat.img("wxacode-" + (r.s("shortcut").isEmpty() ? "store-" + r.s("storeCode") : r.s("shortcut")))));
    }

    // ---- 查找 ----

    JsonObject store(String code) {
        JsonObject s = cat.stores.get(code);
        if (s == null) {
            throw new Api.Fail("05112001", "门店不存在");
        }
        return s;
    }

    JsonObject shop(String code) {
        JsonObject s = cat.shops.get(code);
        if (s == null) {
            throw new Api.Fail("05112002", "店铺不存在");
        }
        return s;
    }

    JsonObject goods(String id) {
        JsonObject g = cat.goods.get(id);
        if (g == null) {
            throw new Api.Fail("05112003", "商品不存在或已下架");
        }
        return g;
    }

    private int goodsFollowers(String productId) {
        int n = 0;
        for (State.Account a : st.accounts.values()) {
            if (a.followGoods.contains(productId)) {
                n++;
            }
        }
        return n;
    }

    private int shopFollowers(String shopCode) {
        int n = 0;
        for (State.Account a : st.accounts.values()) {
            if (a.followShops.contains(shopCode)) {
                n++;
            }
        }
        return n;
    }

    JsonObject commodity(JsonObject g) {
        String id = J.s(g, "productId");
        return cat.commodityJson(g, st.stockOf(id), goodsFollowers(id));
    }

    private List<JsonObject> goodsOfStore(String storeCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : cat.goods.values()) {
            JsonObject store = cat.storeOfShop(J.s(g, "shopCode"));
            if (storeCode.isEmpty() || storeCode.equals(J.s(store, "storeCode"))) {
                list.add(g);
            }
        }
        return list;
    }

    private List<JsonObject> goodsOfShop(String shopCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : cat.goods.values()) {
            if (shopCode.equals(J.s(g, "shopCode"))) {
                list.add(g);
            }
        }
        return list;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> goods) {
        List<JsonObject> list = new ArrayList<>(goods);
        list.sort(Comparator.comparing((JsonObject g) -> J.s(g, "publishDate")).reversed());
        return list;
    }

    /** 优惠券包：既有嵌套的 couponTemplate（Gson 路径），也平铺模板字段（手写解析器）。 */
    JsonObject couponPackage(JsonObject tpl, State.Account viewer) {
        String id = J.s(tpl, "couponTemplateId");
        int issued = st.couponsIssued.getOrDefault(id, 0);
        int mine = 0;
        if (viewer != null) {
            for (State.Coupon c : viewer.coupons) {
                mine += c.templateId.equals(id) ? 1 : 0;
            }
        }
        int max = J.i(tpl, "maxCount", 0);
        JsonObject o = cat.couponTemplateJson(tpl);
        J.put(o, "couponTemplate", cat.couponTemplateJson(tpl));
        J.put(o, "maxCount", max);
        J.put(o, "availableCount", Math.max(0, max - issued));
        J.put(o, "distributingCount", max);
        J.put(o, "receivedCount", issued);
        J.put(o, "isReceived", mine > 0 ? 1 : 0);
        J.put(o, "isAcquiredCoupon", mine > 0 ? 1 : 0);
        J.put(o, "couponFlag", J.b(tpl, "cash") ? 1 : 0);
        // 0 可领，1 领过、还可再领，2 已领到每人限领数，3 已领完（App 把 0–2 以外的都当已领完）
        J.put(o, "couponPackageStatus", mine >= J.i(tpl, "perMember", 1) ? 2 : issued >= max ? 3 : mine > 0 ? 1 : 0);
        J.put(o, "jumpUrl", J.s(tpl, "shopCode").isEmpty() ? "" : "blcloudstore://cloudstore/page/ShopHomepage?shopCode=" + J.s(tpl, "shopCode"));
        return o;
    }

    /** 门店可领的券：门店券、店铺券与全门店通用券（礼包券除外）。 */
    private List<JsonObject> couponsFor(String storeCode, String shopCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject tpl : cat.coupons.values()) {
            if (J.b(tpl, "giftPack")) {
                continue;
            }
            String store = J.s(tpl, "storeCode");
            String shop = J.s(tpl, "shopCode");
            boolean storeOk = storeCode.isEmpty() || store.isEmpty() || store.equals(storeCode);
            boolean shopOk = shopCode.isEmpty() || shop.isEmpty() || shop.equals(shopCode);
            if (storeOk && shopOk) {
                list.add(tpl);
            }
        }
        return list;
    }

    // ---- 门店 ----

    /** 两点间的球面距离（米）。 */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static String distanceText(double meters) {
        return meters < 1000 ? Math.round(meters) + "m" : String.format(Locale.ROOT, "%.1fkm", meters / 1000);
    }

    /** 1206：以请求的经纬度为中心，range（米）内的门店，按距离由近到远；可按 storeGroupId 筛。 */
    private JsonObject storeList(Api.Req r) {
        double lat = J.d(r.body, "latitude", 0);
        double lng = J.d(r.body, "longitude", 0);
        double range = J.d(r.body, "range", 0);
        String group = r.s("storeGroupId");
        List<double[]> order = new ArrayList<>();
        List<JsonObject> stores = new ArrayList<>(cat.stores.values());
        for (int i = 0; i < stores.size(); i++) {
            JsonObject s = stores.get(i);
            double d = distance(lat, lng, J.d(s, "latitude", 0), J.d(s, "longitude", 0));
            if ((range <= 0 || d <= range) && (group.isEmpty() || group.equals(J.s(s, "storeGroupId")))) {
                order.add(new double[]{d, i});
            }
        }
        order.sort(Comparator.comparingDouble(x -> x[0]));
        JsonArray list = new JsonArray();
        for (double[] x : order) {
            list.add(cat.storeJson(stores.get((int) x[1]), distanceText(x[0])));
        }
        return J.o("storeList", list);
    }

    private JsonObject storeInfo(JsonObject s) {
        return cat.storeJson(s, "");
    }

    private JsonObject recordStore(Api.Req r) {
        store(r.s("storeCode"));
        if (r.member != null) {
            r.member.currentStore = r.s("storeCode") + "|" + r.s("storeType");
        }
        return new JsonObject();
    }

    private JsonObject homeTemplate(Api.Req r) {
        JsonObject s = store(r.s("storeCode"));
        String id = J.s(s, "templateId");
        return J.o("templateId", id, "layout", J.arr(cat.section("homeTemplates"), id).deepCopy());
    }

    private JsonObject templatePreview(Api.Req r) {
        String id = r.s("templateId");
        JsonArray layout = J.arr(cat.section("homeTemplates"), id);
        if (layout.size() == 0) {
            throw new Api.Fail("模板不存在");
        }
        for (JsonObject s : cat.stores.values()) {
            if (id.equals(J.s(s, "templateId"))) {
                return J.o("templateId", id, "layout", layout.deepCopy(), "storeCode", J.s(s, "storeCode"), "storeType", J.s(s, "storeType"));
            }
        }
        return J.o("templateId", id, "layout", layout.deepCopy());
    }

    /** 5001：组件内容，按组件类型写成解析器要的形状。 */
    private JsonObject component(Api.Req r) {
        String id = r.s("contentId");
        JsonObject c = J.obj(cat.section("components"), id);
        if (c.size() == 0) {
            throw new Api.Fail("组件不存在");
        }
        int type = J.i(c, "type", 0);
        JsonObject o = J.o("type", type, "contentId", id);
        switch (type) {
            case 1001: case 1002: case 1003: case 1004: case 1006: case 1007: case 1008: case 1011:
                J.put(o, "content", cat.resources(J.arr(c, "content")));
                break;
            case 2001: {
                JsonArray list = new JsonArray();
                for (String pid : J.strs(J.arr(c, "promotionIds"))) {
                    JsonObject p = cat.promotions.get(pid);
                    if (p != null) {
                        list.add(J.o("mktPromotion", cat.promotionJson(p), "resource", J.o("code", pid, "type", "2")));
                    }
                }
                J.put(o, "content", list);
                break;
            }
            case 3001: {
                JsonArray list = new JsonArray();
                for (JsonObject shop : cat.shops.values()) {
                    list.add(J.o("hot", J.o("hotId", J.s(shop, "shopCode"), "hotType", "1", "avatarUrl", cat.img(J.s(shop, "logo"))),
                            "resourceInfo", J.o("code", J.s(shop, "shopCode"), "type", "1", "deployId", "")));
                }
                J.put(o, "content", list);
                break;
            }
            case 4001: {
                List<JsonObject> shops = new ArrayList<>();
                for (JsonObject shop : cat.shops.values()) {
                    shops.add(cat.shopJson(shop));
                }
                JsonObject page = J.page(shops, r.body, "shopList");
                J.put(page, "showFlag", 1);
                J.put(o, "content", page);
                break;
            }
            default:
                J.put(o, "content", Catalogue.copyOf(c.get("content")));
        }
        return o;
    }

    private List<JsonObject> programsOf(State.Account viewer, boolean upcomingOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : cat.programs.values()) {
            if (!upcomingOnly || !"2".equals(J.s(p, "status"))) {
                list.add(members.program(p, viewer));
            }
        }
        return list;
    }

    private JsonObject liveTrailer(Api.Req r) {
        return J.o("programList", J.a(programsOf(members.account(r.s("memberId")), true)));
    }

    private JsonObject programList(Api.Req r) {
        return J.page(programsOf(members.account(r.s("memberId")), false), r.body, "programList");
    }

    // ---- 活动与领券 ----

    private JsonObject promotion(String id) {
        JsonObject p = cat.promotions.get(id);
        if (p == null) {
            throw new Api.Fail("活动不存在");
        }
        return p;
    }

    private JsonObject promotionDetails(Api.Req r) {
        JsonObject p = promotion(r.s("mktPromotionId"));
        JsonObject o = cat.promotionJson(p);
        JsonArray packages = new JsonArray();
        for (String id : J.strs(J.arr(p, "couponTemplateIds"))) {
            JsonObject tpl = cat.coupons.get(id);
            if (tpl != null) {
                packages.add(couponPackage(tpl, r.member));
            }
        }
        J.put(o, "couponPackageList", packages);
        return o;
    }

    /** 1210：动态（活动）里的商品，feedId 为活动编号。 */
    private JsonObject promotionCommodities(Api.Req r) {
        JsonObject p = cat.promotions.get(r.s("feedId"));
        List<JsonObject> list = new ArrayList<>();
        for (String id : p == null ? List.<String>of() : J.strs(J.arr(p, "productIds"))) {
            JsonObject g = cat.goods.get(id);
            if (g != null) {
                list.add(commodity(g));
            }
        }
        return J.page(list, r.body, "commodityList");
    }

    private JsonObject couponCenter(Api.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject tpl : couponsFor(r.s("storeCode"), "")) {
            if ("1242".equals(r.id) && !J.s(tpl, "shopCode").isEmpty()) {
                continue;
            }
            list.add(couponPackage(tpl, r.member));
        }
        return J.page(list, r.body, "couponPackageList");
    }

    /** 1214：促销（promotionId）下的商品，第一行是促销本身。 */
    private JsonObject promotionGoods(Api.Req r) {
        String pid = r.s("promotionId");
        List<JsonObject> list = new ArrayList<>();
        JsonObject promotion = null;
        for (JsonObject g : cat.goods.values()) {
            JsonObject pr = J.obj(g, "promotion");
            if (pid.equals(J.s(pr, "promotionId"))) {
                list.add(commodity(g));
                promotion = pr;
            }
        }
        JsonObject page = J.page(list, r.body, "commodityList");
        if (promotion != null) {
            J.put(page, "promotion", promotion.deepCopy());
        }
        return page;
    }

    private JsonObject promotionsOfStore(Api.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : cat.promotions.values()) {
            JsonObject store = cat.storeOfShop(J.s(p, "shopCode"));
            if (r.s("storeCode").equals(J.s(store, "storeCode"))) {
                list.add(J.o("mktPromotion", cat.promotionJson(p), "resource", J.o("code", J.s(p, "mktPromotionId"), "type", "2")));
            }
        }
        return J.o("resourceList", list);
    }

    /** 1221：新人礼包，会员未领过时 showFlag 为 1。 */
    private JsonObject giftPack(Api.Req r) {
        JsonObject gp = cat.section("giftPack");
        JsonArray coupons = new JsonArray();
        for (String id : J.strs(J.arr(gp, "couponTemplateIds"))) {
            coupons.add(cat.couponTemplateJson(cat.coupons.get(id)));
        }
        boolean show = r.member == null || !r.member.giftPackTaken;
        return J.o("showFlag", show ? 1 : 0, "activityId", J.s(gp, "activityId"), "activityTitle", J.s(gp, "activityTitle"),
                "activityContent", J.s(gp, "activityContent"), "activityIconImgUrl", cat.img(J.s(gp, "activityIcon")),
                "needActivityCode", J.i(gp, "needActivityCode", 0), "activityCouponPackageList", coupons);
    }

    private JsonObject takeGiftPack(Api.Req r) {
        State.Account a = r.me();
        JsonObject gp = cat.section("giftPack");
        if (!J.s(gp, "activityId").equals(r.s("activityId"))) {
            throw new Api.Fail("活动不存在");
        }
        if (a.giftPackTaken) {
            throw new Api.Fail("05111022", "您已领取过新人礼包");
        }
        for (String id : J.strs(J.arr(gp, "couponTemplateIds"))) {
            members.claim(a, cat.coupons.get(id));
        }
        a.giftPackTaken = true;
        return new JsonObject();
    }

    /** 1227：searchTagType 0 按商品（productId）、2 按店铺（shopCode）只给搜得到它们的标签，其他类型给全部。 */
    private JsonArray searchTags(Api.Req r) {
        int type = r.i("searchTagType", -1);
        List<JsonObject> goods = type == 0 ? Collections.singletonList(goods(r.s("searchTagContent")))
                : type == 2 ? goodsOfShop(r.s("searchTagContent")) : null;
        JsonArray a = new JsonArray();
        for (JsonObject t : J.objs(cat.list("searchTags"))) {
            boolean shown = goods == null;
            for (int i = 0; !shown && i < goods.size(); i++) {
                shown = matches(goods.get(i), J.s(t, "keyword"));
            }
            if (shown) {
                a.add(J.o("searchTagId", J.s(t, "searchTagId"), "searchTagTitle", J.s(t, "searchTagTitle")));
            }
        }
        return a;
    }

    // ---- 店铺 ----

    private JsonObject shopsOfStore(Api.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject shop : cat.shopsOfStore(r.s("storeCode"))) {
            JsonObject o = cat.shopJson(shop);
            J.put(o, "shopTag", J.i(shop, "shopTag", 0));
            list.add(o);
        }
        return J.page(list, r.body, "shopList");
    }

    private JsonObject recommendShops(Api.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject shop : cat.shopsOfStore(r.s("storeCode"))) {
            if (r.member == null || !r.member.followShops.contains(J.s(shop, "shopCode"))) {
                JsonObject o = cat.shopJson(shop);
                J.put(o, "hotCount", shopFollowers(J.s(shop, "shopCode")));
                list.add(o);
            }
        }
        JsonObject page = J.page(list, r.body, "shopList");
        J.put(page, "showFlag", list.isEmpty() ? 0 : 1);
        return page;
    }

    private JsonObject brandsOfStore(Api.Req r) {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject shop : cat.shopsOfStore(r.s("storeCode"))) {
            for (String id : J.strs(J.arr(shop, "brandIds"))) {
                JsonObject b = cat.brands.get(id);
                if (b != null && !seen.contains(id)) {
                    seen.add(id);
                    list.add(cat.brandJson(b));
                }
            }
        }
        return J.o("brandList", list);
    }

    /** 1231：已关注店铺里近 30 天上新的商品数。 */
    private JsonObject newContentHint(Api.Req r) {
        State.Account a = r.me();
        int count = 0;
        JsonArray shops = new JsonArray();
        String since = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000));
        for (String code : a.followShops) {
            JsonObject shop = cat.shops.get(code);
            if (shop == null || (!r.s("storeCode").isEmpty() && !r.s("storeCode").equals(J.s(shop, "storeCode")))) {
                continue;
            }
            shops.add(J.o("shopCode", code, "logoImgUrl", cat.img(J.s(shop, "logo"))));
            for (JsonObject g : goodsOfShop(code)) {
                if (J.s(g, "publishDate").compareTo(since) >= 0) {
                    count++;
                }
            }
        }
        return J.o("newContentCount", count, "shopList", shops);
    }

    private JsonObject contactShops(Api.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject shop : cat.shopsOfStore(r.s("storeCode"))) {
            if (J.arr(shop, "employees").size() > 0) {
                list.add(cat.shopJson(shop));
            }
        }
        return J.o("shopList", list, "showFlag", list.size() > 0 ? "1" : "0");
    }

    private JsonObject payActivity(Api.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject res : J.objs(cat.list("payActivity"))) {
            list.add(J.o("showFlag", 1, "showPosition", 1, "resource", cat.resourceJson(res)));
        }
        return J.o("resourceList", list);
    }

    private JsonObject interestShopRest(Api.Req r) {
        int n = 0;
        for (JsonObject shop : cat.shopsOfStore(r.s("storeCode"))) {
            if (r.member == null || !r.member.followShops.contains(J.s(shop, "shopCode"))) {
                n++;
            }
        }
        return J.o("count", n);
    }

    private JsonObject shopDetail(Api.Req r) {
        JsonObject shop = shop(r.s("shopCode"));
        JsonObject o = cat.shopJson(shop);
        J.put(o, "hotCount", shopFollowers(J.s(shop, "shopCode")));
        return o;
    }

    private JsonObject shopNewProducts(Api.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : newestFirst(goodsOfShop(shop(r.s("shopCode")).get("shopCode").getAsString()))) {
            list.add(commodity(g));
        }
        JsonObject page = J.page(list, r.body, "commodityList");
        J.put(page, "newCount", list.size());
        return page;
    }

    private JsonObject recommendGoods(Api.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goodsOfShop(r.s("shopCode"))) {
            if (!J.s(g, "productId").equals(r.s("productId"))) {
                list.add(commodity(g));
            }
        }
        return J.o("commodityList", list);
    }

    private JsonObject shopCoupons(Api.Req r) {
        JsonObject shop = shop(r.s("shopCode"));
        JsonArray list = new JsonArray();
        for (JsonObject tpl : couponsFor(J.s(shop, "storeCode"), J.s(shop, "shopCode"))) {
            list.add(couponPackage(tpl, r.member));
        }
        return J.o("couponPackageList", list);
    }

    private JsonObject salesTip(Api.Req r) {
        String tip = J.s(shop(r.s("shopCode")), "salesTip");
        return J.o("tipStatus", tip.isEmpty() ? 0 : 1, "salesTip", tip);
    }

    private JsonArray employeesOf(JsonObject shop, State.Account viewer) {
        JsonArray list = new JsonArray();
        for (String id : J.strs(J.arr(shop, "employees"))) {
            State.Account e = members.account(id);
            if (e != null) {
                list.add(members.contact(e, viewer));
            }
        }
        return list;
    }

    private JsonObject shopEmployees(Api.Req r) {
        return J.o("contactInfoList", employeesOf(shop(r.s("shopCode")), r.member));
    }

    private JsonObject contactInfos(Api.Req r) {
        JsonArray list = new JsonArray();
        for (String id : J.strs(J.arr(r.body, "memberIdList"))) {
            State.Account a = members.account(id);
            if (a != null) {
                list.add(members.contact(a, r.member));
            }
        }
        return J.o("contactInfoList", list);
    }

    /** 1514：店铺营业时间（10:00-22:00）以外提示导购不在线。 */
    private JsonObject offlineTips(Api.Req r) {
        shop(r.s("shopCode"));
        int hour = java.time.LocalTime.now().getHour();
        boolean offline = hour < 10 || hour >= 22;
        return J.o("showFlag", offline ? 1 : 0, "tips", offline ? "导购当前不在线，营业时间（10:00-22:00）内会尽快回复您" : "");
    }

    private JsonObject brandDetail(Api.Req r) {
        JsonObject b = cat.brands.get(r.s("brandId"));
        if (b == null) {
            throw new Api.Fail("品牌不存在");
        }
        JsonObject o = cat.brandJson(b);
        int n = 0;
        for (State.Account a : st.accounts.values()) {
            n += a.followBrands.contains(r.s("brandId")) ? 1 : 0;
        }
        J.put(o, "hotCount", n);
        return o;
    }

    private JsonObject imProducts(Api.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goodsOfShop(shop(r.s("shopCode")).get("shopCode").getAsString())) {
            list.add(commodity(g));
        }
        return J.o("commodityList", list);
    }

    private JsonObject imNewProducts(Api.Req r) {
        JsonArray list = new JsonArray();
        List<JsonObject> newest = newestFirst(goodsOfShop(shop(r.s("shopCode")).get("shopCode").getAsString()));
        for (JsonObject g : newest.subList(0, Math.min(3, newest.size()))) {
            list.add(commodity(g));
        }
        return J.o("commodityList", list);
    }

    /** 1040：不带 storeCode 时列门店（shopName 为 JSON null 表示门店），带时列该门店的店铺。 */
    private JsonObject merchantShops(Api.Req r) {
        JsonArray list = new JsonArray();
        if (r.s("storeCode").isEmpty()) {
            for (JsonObject store : cat.stores.values()) {
                JsonObject o = J.o("storeCode", J.s(store, "storeCode"), "storeType", J.s(store, "storeType"),
                        "storeName", J.s(store, "storeName"));
                o.add("shopName", com.google.gson.JsonNull.INSTANCE);
                list.add(o);
            }
            return J.o("list", list);
        }
        for (JsonObject shop : cat.shopsOfStore(r.s("storeCode"))) {
            list.add(J.o("shopId", J.s(shop, "shopCode"), "shopName", J.s(shop, "shopName"),
                    "storeName", J.s(cat.stores.get(J.s(shop, "storeCode")), "storeName")));
        }
        return J.o("list", list);
    }

    private JsonObject receiveLiveCoupon(Api.Req r) {
        JsonObject tpl = cat.coupons.get(r.s("couponTemplateId"));
        if (tpl == null) {
            throw new Api.Fail("优惠券不存在");
        }
        members.claim(r.me(), tpl);
        return new JsonObject();
    }

    // ---- 商品 ----

    /** 1400：商品详情，规格按 dynamicAttrs{类别: {categoryName, attributes}} 给出。 */
    private JsonObject goodsDetail(Api.Req r) {
        JsonObject g = goods(r.s("productId"));
        JsonObject o = commodity(g);
        J.put(o, "marketDate", J.s(g, "publishDate"));
        J.put(o, "discount", J.money(Catalogue.price(g) / J.d(g, "marketPrice", 1) * 10));
        JsonArray pictures = new JsonArray();
        int i = 0;
        for (String name : J.strs(J.arr(g, "pictures"))) {
            pictures.add(J.o("imgUrl", cat.img(name), "type", "1", "picId", J.s(g, "productId") + "-" + (++i)));
        }
        J.put(o, "pictureList", pictures);
        J.put(o, "introPictureList", pictures.deepCopy());
        J.put(o, "properties", J.arr(g, "properties").deepCopy());
        JsonObject attrs = new JsonObject();
        for (JsonObject spec : Catalogue.specs(g)) {
            attrs.add(J.s(spec, "categoryId"), J.o("categoryName", J.s(spec, "categoryName"), "additionalTitle", "",
                    "additionalImgList", new JsonArray(), "attributes", J.arr(spec, "attributes").deepCopy()));
        }
        J.put(o, "dynamicAttrs", attrs);
        JsonArray promotions = new JsonArray();
        if (J.has(g, "promotion")) {
            promotions.add(g.get("promotion").deepCopy());
        }
        J.put(o, "promotionList", promotions);
        return o;
    }

    /** 1403：店铺的导购，当班的优先（targetMemberStatus 1）；只有不当班的导购（employee.offDuty）时答他，状态 0。 */
    private JsonObject goodsGuide(Api.Req r) {
        JsonObject shop = shop(r.s("shopCode"));
        List<String> employees = J.strs(J.arr(shop, "employees"));
        for (String id : employees) {
            State.Account e = members.account(id);
            if (e != null && !J.b(e.employee, "offDuty")) {
                return J.o("targetMemberId", id, "targetMemberStatus", 1);
            }
        }
        return J.o("targetMemberId", employees.isEmpty() ? "" : employees.get(0), "targetMemberStatus", 0);
    }

    /** 1404：规格组合，第一行为规格类别 id，其后每行是一组有货的属性 id。 */
    private JsonObject skuData(Api.Req r) {
        JsonObject g = goods(r.s("productId"));
        List<JsonObject> specs = Catalogue.specs(g);
        JsonArray data = new JsonArray();
        JsonArray header = new JsonArray();
        for (JsonObject spec : specs) {
            header.add(J.s(spec, "categoryId"));
        }
        data.add(header);
        List<List<String>> combos = new ArrayList<>();
        combos.add(new ArrayList<>());
        for (JsonObject spec : specs) {
            List<List<String>> next = new ArrayList<>();
            for (List<String> prefix : combos) {
                for (JsonObject a : J.objs(J.arr(spec, "attributes"))) {
                    List<String> c = new ArrayList<>(prefix);
                    c.add(J.s(a, "attributeId"));
                    next.add(c);
                }
            }
            combos = next;
        }
        if (st.stockOf(J.s(g, "productId")) > 0) {
            for (List<String> c : combos) {
                data.add(J.a(c));
            }
        }
        return J.o("dataList", data);
    }

    private JsonObject goodsCoupons(Api.Req r) {
        JsonObject g = goods(r.s("productId"));
        JsonObject shop = cat.shops.get(J.s(g, "shopCode"));
        JsonArray list = new JsonArray();
        for (JsonObject tpl : couponsFor(J.s(shop, "storeCode"), J.s(shop, "shopCode"))) {
            list.add(couponPackage(tpl, r.member));
        }
        return J.o("couponPackageList", list);
    }

    private JsonObject shareInfo(Api.Req r) {
        JsonObject g = goods(r.s("productId"));
        JsonObject b = cat.brands.get(J.s(g, "brandId"));
        return J.o("brandInfo", b == null ? null : cat.brandJson(b), "shareImgUrl", cat.img("share-" + J.s(g, "productId").toLowerCase(Locale.ROOT)));
    }

    // ---- 搜索 ----

    private static boolean matches(JsonObject g, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        String text = (J.s(g, "goodsSalesName") + " " + J.s(g, "goodsStandaName")).toLowerCase(Locale.ROOT);
        return text.contains(keyword.toLowerCase(Locale.ROOT));
    }

    /** 搜索与分类筛选共用：门店、店铺、品牌、分类（含下级）、关键词、搜索标签。 */
    private List<JsonObject> find(Api.Req r) {
        String keyword = r.s("keyword").trim();
        List<String> tagKeywords = new ArrayList<>();
        for (String tagId : J.strs(J.arr(r.body, "searchTagIdList"))) {
            for (JsonObject t : J.objs(cat.list("searchTags"))) {
                if (tagId.equals(J.s(t, "searchTagId"))) {
                    tagKeywords.add(J.s(t, "keyword"));
                }
            }
        }
        List<String> categories = r.s("categoryId").isEmpty() ? null : cat.categoryTree.get(r.s("categoryId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goodsOfStore(r.s("storeCode"))) {
            if (!r.s("shopCode").isEmpty() && !r.s("shopCode").equals(J.s(g, "shopCode"))) {
                continue;
            }
            if (!r.s("brandId").isEmpty() && !r.s("brandId").equals(J.s(g, "brandId"))) {
                continue;
            }
            if (categories != null && !categories.contains(J.s(g, "categoryId"))) {
                continue;
            }
            if (!matches(g, keyword)) {
                continue;
            }
            boolean tagged = tagKeywords.isEmpty();
            for (String k : tagKeywords) {
                tagged |= matches(g, k);
            }
            if (tagged) {
                list.add(g);
            }
        }
        return list;
    }

    /** 1218：搜索结果，按 filtration 的排序、只看促销、只看有货、价格区间和所选标签筛选并分页。 */
    private JsonObject search(Api.Req r) {
        JsonObject f = J.obj(r.body, "filtration");
        double min = J.d(f, "minPrice", 0);
        double max = J.d(f, "maxPrice", 0);
        List<String> tags = new ArrayList<>();
        JsonObject selected = J.obj(r.body, "selectedFilterTagList");
        for (Map.Entry<String, com.google.gson.JsonElement> e : selected.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (com.google.gson.JsonElement t : e.getValue().getAsJsonArray()) {
                    tags.add(t.isJsonObject() ? J.s(t.getAsJsonObject(), "tagId") : t.getAsString());
                }
            } else if (e.getValue().isJsonPrimitive()) {
                tags.add(e.getValue().getAsString());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : find(r)) {
            double price = Catalogue.price(g);
            if (J.i(f, "promotionFlag", 0) == 1 && !Catalogue.onPromotion(g)) {
                continue;
            }
            if (J.i(f, "stockFlag", 0) == 1 && st.stockOf(J.s(g, "productId")) <= 0) {
                continue;
            }
            if ((min > 0 && price < min) || (max > 0 && price > max)) {
                continue;
            }
            if (!tags.isEmpty() && !J.strs(J.arr(g, "filterTags")).containsAll(tags)) {
                continue;
            }
            found.add(g);
        }
        switch (J.i(f, "sortType", 0)) {
            case 1:
                found.sort(Comparator.comparingInt((JsonObject g) -> J.i(g, "sales", 0)).reversed());
                break;
            case 3:
                found.sort(Comparator.comparingDouble(Catalogue::price));
                break;
            case 4:
                found.sort(Comparator.comparingDouble(Catalogue::price).reversed());
                break;
            default:
                found = newestFirst(found);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : found) {
            rows.add(J.o("resultType", 0, "resultCommodity", commodity(g)));
        }
        String keyword = r.s("keyword").trim();
        if (!keyword.isEmpty() && r.s("brandId").isEmpty() && r.s("shopCode").isEmpty() && J.i(r.body, "pageNo", 1) <= 1) {
            for (JsonObject p : cat.promotions.values()) {
                if (J.s(p, "title").contains(keyword) || J.s(p, "content").contains(keyword)) {
                    rows.add(0, J.o("resultType", 1, "resultMktPromotion", cat.promotionJson(p)));
                }
            }
        }
        JsonObject page = J.page(rows, r.body, "resultList");
        JsonArray matching = new JsonArray();
        if (!keyword.isEmpty() && J.i(r.body, "pageNo", 1) <= 1) {
            for (JsonObject shop : cat.shopsOfStore(r.s("storeCode"))) {
                if (J.s(shop, "shopName").contains(keyword)) {
                    JsonArray goods = new JsonArray();
                    for (JsonObject g : goodsOfShop(J.s(shop, "shopCode"))) {
                        goods.add(commodity(g));
                    }
                    matching.add(J.o("shop", cat.shopJson(shop), "commodityList", goods));
                }
            }
        }
        J.put(page, "matchingShopList", matching);
        return page;
    }

    /** 1219：筛选项——价格区间取当前结果的最低与最高价，标签只列结果里出现的。 */
    private JsonObject filtration(Api.Req r) {
        List<JsonObject> found = find(r);
        double min = Double.MAX_VALUE;
        double max = 0;
        List<String> present = new ArrayList<>();
        for (JsonObject g : found) {
            min = Math.min(min, Catalogue.price(g));
            max = Math.max(max, Catalogue.price(g));
            present.addAll(J.strs(J.arr(g, "filterTags")));
        }
        JsonArray categories = new JsonArray();
        for (JsonObject c : J.objs(cat.list("filterTags"))) {
            JsonArray tags = new JsonArray();
            for (JsonObject t : J.objs(J.arr(c, "filterTags"))) {
                if (present.contains(J.s(t, "tagId"))) {
                    tags.add(t.deepCopy());
                }
            }
            if (tags.size() > 0) {
                categories.add(J.o("categoryId", J.s(c, "categoryId"), "title", J.s(c, "title"), "filterTags", tags));
            }
        }
        return J.o("sortType", 0, "promotionFlag", 0, "stockFlag", 0, "minPrice", found.isEmpty() ? 0.0 : min,
                "maxPrice", max, "filterdList", categories);
    }

    private JsonObject keywordMatching(Api.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goodsOfStore(r.s("storeCode"))) {
            if (!r.s("keyword").isEmpty() && matches(g, r.s("keyword"))) {
                list.add(J.s(g, "goodsSalesName"));
            }
        }
        return J.o("keywordList", list);
    }

    private JsonObject publisher(JsonObject shop) {
        return J.o("publisherType", "1", "publisherId", J.s(shop, "shopCode"), "name", J.s(shop, "shopName"),
                "avatarUrl", cat.img(J.s(shop, "logo")));
    }

    /**
     * 1207：门店动态流——店铺上新（1）、领券（2）、活动（3）、直播（0）。feedType 为空时全部，
     * "2"/"3" 只看该类，"4" 为推荐商品，"99" 为已关注店铺的动态。
     */
    private JsonObject feedList(Api.Req r) {
        String storeCode = r.s("storeCode");
        String wanted = r.s("feedType");
        List<JsonObject> feeds = new ArrayList<>();
        for (JsonObject shop : cat.shopsOfStore(storeCode)) {
            String code = J.s(shop, "shopCode");
            if (!r.s("shopCode").isEmpty() && !r.s("shopCode").equals(code)) {
                continue;
            }
            if ("99".equals(wanted) && (r.member == null || !r.member.followShops.contains(code))) {
                continue;
            }
            List<JsonObject> goods = newestFirst(goodsOfShop(code));
            if (!goods.isEmpty() && (wanted.isEmpty() || "99".equals(wanted) || "4".equals(wanted))) {
                JsonArray list = new JsonArray();
                for (JsonObject g : goods) {
                    list.add(commodity(g));
                }
                int type = "4".equals(wanted) ? 4 : 1;
                feeds.add(feed(type, "F-" + type + "-" + code, shop, J.s(goods.get(0), "publishDate"),
                        J.o("commodityList", list, "count", list.size())));
            }
            if (wanted.isEmpty() || "2".equals(wanted) || "99".equals(wanted)) {
                JsonArray packages = new JsonArray();
                for (JsonObject tpl : cat.coupons.values()) {
                    if (code.equals(J.s(tpl, "shopCode"))) {
                        packages.add(couponPackage(tpl, r.member));
                    }
                }
                if (packages.size() > 0) {
                    feeds.add(feed(2, "F-2-" + code, shop, "", J.o("couponPackageList", packages)));
                }
            }
            if (wanted.isEmpty() || "3".equals(wanted) || "99".equals(wanted)) {
                for (JsonObject p : cat.promotions.values()) {
                    if (code.equals(J.s(p, "shopCode"))) {
                        feeds.add(feed(3, "F-3-" + J.s(p, "mktPromotionId"), shop, J.s(p, "startTime"),
                                J.o("promotion", cat.promotionJson(p))));
                    }
                }
            }
            if (wanted.isEmpty() || "99".equals(wanted)) {
                for (JsonObject p : cat.programs.values()) {
                    if (code.equals(J.s(p, "shopCode"))) {
                        feeds.add(feed(0, "F-0-" + J.s(p, "id"), shop, J.s(p, "beginAt"),
                                J.o("program", members.program(p, r.member))));
                    }
                }
            }
        }
        feeds.sort(Comparator.comparing((JsonObject o) -> J.s(J.obj(o, "feed"), "publishDate")).reversed());
        JsonObject page = J.page(feeds, r.body, "resourceList");
        J.put(page, "feedType", wanted);
        J.put(page, "newCount", 0);
        return page;
    }

    private JsonObject feed(int type, String id, JsonObject shop, String date, JsonObject extra) {
        JsonObject f = J.o("feedType", type, "feedId", id, "feedPublisher", publisher(shop), "publishDate", date,
                "likeCount", 0, "isLiked", false, "location", J.s(cat.stores.get(J.s(shop, "storeCode")), "storeName"),
                "hideFlag", 0, "feedTagList", J.a(J.strs(J.arr(shop, "tagList"))));
        for (Map.Entry<String, com.google.gson.JsonElement> e : extra.entrySet()) {
            f.add(e.getKey(), e.getValue());
        }
        return J.o("feed", f, "resource", J.o("code", id, "type", String.valueOf(type)));
    }

    /** 1220：按店铺分组的上新商品（最新的在前）；1233 只含已关注的店铺。 */
    private JsonObject newCommodities(Api.Req r, java.util.Set<String> onlyShops) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject shop : cat.shopsOfStore(r.s("storeCode"))) {
            if (onlyShops != null && !onlyShops.contains(J.s(shop, "shopCode"))) {
                continue;
            }
            List<JsonObject> goods = newestFirst(goodsOfShop(J.s(shop, "shopCode")));
            if (goods.isEmpty()) {
                continue;
            }
            JsonArray resources = new JsonArray();
            for (JsonObject g : goods) {
                resources.add(J.o("commodity", commodity(g),
                        "resourceInfo", J.o("code", J.s(g, "productId"), "type", "3", "deployId", "")));
            }
            groups.add(J.o("shop", cat.shopJson(shop), "commodityResourceList", resources, "count", goods.size(),
                    "publishDate", J.s(goods.get(0), "publishDate")));
        }
        groups.sort(Comparator.comparing((JsonObject o) -> J.s(o, "publishDate")).reversed());
        JsonObject page = J.page(groups, r.body, "recommendCommodityList");
        J.put(page, "feedType", "201");
        J.put(page, "newCount", groups.size());
        return page;
    }

    private JsonObject searchContacts(Api.Req r) {
        String keyword = r.s("keyword").trim();
        JsonArray list = new JsonArray();
        for (State.Account a : st.accounts.values()) {
            if (a.employee == null) {
                continue;
            }
            JsonObject shop = cat.shops.get(J.s(a.employee, "shopCode"));
            String text = a.nickname + J.s(a.employee, "employeeName") + J.s(shop, "shopName");
            if (keyword.isEmpty() || text.contains(keyword)) {
                list.add(members.contact(a, r.member));
            }
        }
        return J.o("contactInfoList", list);
    }

    private JsonObject shopListByCategory(Api.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject shop : cat.shopsOfStore(r.s("storeCode"))) {
            if (!r.s("categoryId").isEmpty() && !r.s("categoryId").equals(J.s(shop, "categoryId"))) {
                continue;
            }
            JsonObject o = cat.shopJson(shop);
            J.put(o, "shopTag", J.i(shop, "shopTag", 0));
            J.put(o, "hotCount", shopFollowers(J.s(shop, "shopCode")));
            JsonArray tags = new JsonArray();
            for (String t : J.strs(J.arr(shop, "tagList"))) {
                tags.add(J.o("tagSubTitle", t));
            }
            list.add(J.o("shop", o, "tagList", tags));
        }
        return J.o("shopList", list);
    }

    // ---- 杂项 ----

    /** 1302：Base64 图片存进内存，返回 /media/ 地址。 */
    private JsonObject upload(Api.Req r) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(r.s("base64Content"));
        } catch (IllegalArgumentException e) {
            throw new Api.Fail("图片数据无效");
        }
        if (data.length == 0) {
            throw new Api.Fail("图片数据为空");
        }
        if (data.length > 5 * 1024 * 1024) {
            throw new Api.Fail("图片不能超过5M");
        }
        String id = st.hex(8) + (data.length > 3 && data[1] == 'P' ? ".png" : ".jpg");
        st.media.put(id, data);
        return J.o("mediaCephUrl", cat.base() + "/media/" + id);
    }

    /** 1303：比较 version 与目录里的最新版本；安装包在替身的 androidUrl 路径下。 */
    private JsonObject versionCheck(Api.Req r) {
        JsonObject v = cat.section("appVersion");
        boolean older = compareVersions(r.s("version"), J.s(v, "latest")) < 0;
        return J.o("status", older ? 1 : 0, "title", older ? "发现新版本" : J.s(v, "title"),
                "msg", J.s(v, "msg"), "androidUrl", cat.base() + J.s(v, "androidUrl"));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private JsonObject orderTips(Api.Req r) {
        JsonObject s = store(r.s("storeCode"));
        String text = J.s(s, "storeName") + "：" + J.s(cat.section("tips"), "freightSend");
        return J.o("title", "下单须知", "content", text, "contents", text);
    }

    /** 1310：扫码得到的 qrCodeId 以店铺编码或商品编号结尾。 */
    private JsonObject redirectUrl(Api.Req r) {
        // 扫码页把扫到的整段文字（…/blCloudStoreQRCode/<编码> 或 …?id=<编码>）当 qrCodeId 发来，编码在最后
        String id = r.s("qrCodeId").replaceAll(".*[/=]", "");
        if (cat.shops.containsKey(id)) {
            return J.o("url", "blcloudstore://cloudstore/page/ShopHomepage?shopCode=" + id);
        }
        if (cat.goods.containsKey(id)) {
            // 商品码指向商品分享页，扫码页取路径最后一段为商品编号
            return J.o("url", cat.base() + "/page/share/commodity/v2/" + id);
        }
        throw new Api.Fail("二维码无效");
    }

    private JsonObject generateShortcut(Api.Req r) {
        String url = r.s("url");
        if (url.isEmpty()) {
            throw new Api.Fail("地址为空");
        }
        for (Map.Entry<String, String> e : st.shortcuts.entrySet()) {
            if (e.getValue().equals(url)) {
                return J.o("shortcut", e.getKey());
            }
        }
        String code = Long.toString(st.nextSeq() * 7919L, 36);
        st.shortcuts.put(code, url);
        return J.o("shortcut", code);
    }

    private JsonObject parseShortcut(Api.Req r) {
        String url = st.shortcuts.get(r.rest);
        if (url == null) {
            throw new Api.Fail("链接已失效");
        }
        return J.o("url", url);
    }

    private JsonObject generateMmc(Api.Req r) {
        String source = String.join("_", r.s("pApp"), r.s("pChannel"), r.s("pMethod"), r.s("storeCode"), r.s("shopCode"), r.s("memberId"));
        return J.o("mmc", "MMC" + State.md5(source).substring(0, 12).toUpperCase(Locale.ROOT));
    }
}
