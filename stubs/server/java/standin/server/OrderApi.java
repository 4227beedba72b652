// 本机替身后端（商城后台的替身）：收货地址、下单前算价（促销、优惠券、积分、运费）、提交订单、订单列表与详情、
// 取消与删除、提货码（用 App 发来的 AES 密钥加密）、确认收货、发票、小票，以及售后单。
// 付款由收银台完成：订单一直待付款，直到测试调用 StandInServer.markOrderPaid。
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class OrderApi {

    /** 待付款的订单 30 分钟后关闭。 */
    static final int PAY_TIMEOUT_SECONDS = 30 * 60;
    static final double FREE_DELIVERY_FROM = 99.0;
    static final double DELIVERY_FEE = 10.0;
    /** 100 积分抵 1 元，最多抵应付金额的一半。 */
    static final int POINTS_PER_YUAN = 100;

    private final State st;
    private final Catalogue cat;
    private final MemberApi members;

    OrderApi(State st, MemberApi members) {
        this.st = st;
        this.cat = st.cat;
        this.members = members;
    }

    void register(Map<String, Api.Handler> m) {
        m.put("1601", r -> J.o("addressList", J.a(new ArrayList<>(r.me().addresses))));
        m.put("1602", this::addAddress);
        m.put("1603", this::modifyAddress);
        m.put("1604", this::deleteAddress);
        m.put("1605", this::orderList);
        m.put("1606", r -> orderJson(order(r)));
        m.put("1607", this::submit);
        m.put("1608", this::cancel);
        m.put("1609", this::freight);
        m.put("1610", this::expireInfo);
        m.put("1611", this::pickCode);
        m.put("1612", this::track);
        m.put("1613", this::orderNums);
        m.put("1614", this::confirmReceipt);
        m.put("1615", this::confirmDraft);
        m.put("1617", this::couponsForOrder);
        m.put("1619", this::couponsForOrder);
        m.put("1620", this::refreshGoods);
        m.put("1621", this::delete);
        m.put("1622", r -> J.o("freightDesc", J.s(cat.section("tips"), r.i("premiumFlag", 0) == 1 ? "freightSelf" : "freightSend")));
        m.put("1623", this::compositeCoupon);
        m.put("1624", this::payAmount);
        m.put("1625", this::receiptBarcode);
        m.put("1626", this::receiptDetails);
        m.put("1627", this::addInvoice);
        m.put("1700", r -> afterSaleJson(afterSale(r)));
        m.put("1701", this::afterSaleProgress);
        m.put("1702", this::afterSaleList);
        m.put("1703", this::refundOrder);
        m.put("1704", this::submitAfterSale);
        m.put("1705", this::maxAfterSaleCount);
        m.put("1706", r -> J.o("reasonList", cat.list("afterSalesReasons").deepCopy()));
        m.put("1707", r -> J.o("companyList", cat.list("deliveryCompanies").deepCopy()));
        m.put("1708", this::updateAfterSale);
        m.put("1709", this::cancelAfterSale);
        m.put("1710", this::goodsAfterSales);
    }

    // ---- 地址 ----

    private JsonObject checkedAddress(JsonObject in) {
        String name = J.s(in, "receiverName").trim();
        String phone = J.s(in, "receiverPhone").trim();
        String detail = J.s(in, "address").trim();
        if (name.isEmpty()) {
            throw new Api.Fail("05113001", "请填写收货人");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Api.Fail("05113002", "请填写正确的手机号");
        }
        if (J.s(in, "provinceName").isEmpty() || J.s(in, "cityName").isEmpty()) {
            throw new Api.Fail("05113003", "请选择所在地区");
        }
        if (detail.isEmpty()) {
            throw new Api.Fail("05113004", "请填写详细地址");
        }
        return J.o("receiverName", name, "receiverPhone", phone, "provinceId", J.s(in, "provinceId"),
                "provinceName", J.s(in, "provinceName"), "cityId", J.s(in, "cityId"), "cityName", J.s(in, "cityName"),
                "districtId", J.s(in, "districtId"), "districtName", J.s(in, "districtName"), "address", detail,
                "defaultFlag", J.i(in, "defaultFlag", 0) == 1 ? 1 : 0);
    }

    private static void makeDefault(State.Account a, JsonObject address) {
        for (JsonObject other : a.addresses) {
            other.addProperty("defaultFlag", other == address ? 1 : 0);
        }
    }

    private JsonObject addAddress(Api.Req r) {
        State.Account a = r.me();
        if (a.addresses.size() >= 20) {
            throw new Api.Fail("05113005", "最多保存20个收货地址");
        }
        JsonObject address = checkedAddress(J.obj(r.body, "address"));
        String id = "AD" + st.nextSeq();
        address.addProperty("addressId", id);
        a.addresses.add(address);
        if (a.addresses.size() == 1 || J.i(address, "defaultFlag", 0) == 1) {
            makeDefault(a, address);
        }
        return J.o("addressId", id);
    }

    private JsonObject address(State.Account a, String id) {
        for (JsonObject ad : a.addresses) {
            if (J.s(ad, "addressId").equals(id)) {
                return ad;
            }
        }
        throw new Api.Fail("05113006", "收货地址不存在");
    }

    private JsonObject modifyAddress(Api.Req r) {
        State.Account a = r.me();
        JsonObject in = J.obj(r.body, "address");
        JsonObject old = address(a, J.s(in, "addressId"));
        JsonObject fresh = checkedAddress(in);
        for (Map.Entry<String, com.google.gson.JsonElement> e : fresh.entrySet()) {
            old.add(e.getKey(), e.getValue());
        }
        if (J.i(fresh, "defaultFlag", 0) == 1) {
            makeDefault(a, old);
        }
        return new JsonObject();
    }

    private JsonObject deleteAddress(Api.Req r) {
        State.Account a = r.me();
        JsonObject ad = address(a, r.s("addressId"));
        a.addresses.remove(ad);
        if (J.i(ad, "defaultFlag", 0) == 1 && !a.addresses.isEmpty()) {
            makeDefault(a, a.addresses.get(0));
        }
        return new JsonObject();
    }

    // ---- 算价 ----

    /** 请求里的一行商品：productId 在行上或在 goods 里。 */
    private State.OrderLine line(JsonObject in, JsonObject shop) {
        String productId = J.s(in, "productId").isEmpty() ? J.s(J.obj(in, "goods"), "productId") : J.s(in, "productId");
        JsonObject g = cat.goods.get(productId);
        if (g == null) {
            throw new Api.Fail("05112003", "商品不存在或已下架");
        }
        if (shop != null && !J.s(g, "shopCode").equals(J.s(shop, "shopCode"))) {
            throw new Api.Fail("05112004", "商品不属于该店铺");
        }
        State.OrderLine l = new State.OrderLine();
        l.productId = productId;
        l.count = J.i(in, "count", 0);
        l.attributeIds = CartApi.attributeIds(J.arr(in, "dynamicAttributes"));
        l.unitPrice = Catalogue.price(g);
        if (l.count < 1) {
            throw new Api.Fail("05112006", "购买数量至少为1件");
        }
        if (!cat.validSpecs(g, l.attributeIds)) {
            throw new Api.Fail("05112007", "请选择商品规格");
        }
        return l;
    }

    /** 一次算价的输入与结果。 */
    static final class Quote {
        JsonObject shop;
        final List<State.OrderLine> lines = new ArrayList<>();
        int sendType;
        JsonObject address;
        final List<State.Coupon> coupons = new ArrayList<>();
        int points;
        double goodsAmount;
        double promotionDiscount;
        double couponAmount;
        double cashCouponAmount;
        double deliveryAmount;
        double pointsAmount;
        int maxUsePoint;
        double payAmount;
    }

    /** 券是否可用于这笔订单：未使用、门店与店铺相符、达到门槛。 */
    private boolean couponFits(State.Coupon c, JsonObject shop, double subtotal) {
        JsonObject tpl = cat.coupons.get(c.templateId);
        if (c.status != 0 || tpl == null) {
            return false;
        }
        boolean storeOk = J.s(tpl, "storeCode").isEmpty() || J.s(tpl, "storeCode").equals(J.s(shop, "storeCode"));
        boolean shopOk = J.s(tpl, "shopCode").isEmpty() || J.s(tpl, "shopCode").equals(J.s(shop, "shopCode"));
        return storeOk && shopOk && subtotal >= J.d(tpl, "threshold", 0);
    }

    private State.Coupon coupon(State.Account a, String code) {
        for (State.Coupon c : a.coupons) {
            if (c.couponCode.equals(code)) {
                return c;
            }
        }
        throw new Api.Fail("05113010", "优惠券不存在");
    }

    /**
     * 算价：商品按原价合计，促销价与原价之差为促销优惠；优惠券（普通券至多一张，现金券可叠加）按门槛校验；
     * 配送单满 99 元免运费否则 10 元，自提免运费；积分 100 抵 1 元、至多抵一半。
     */
    Quote quote(State.Account a, JsonObject shop, List<State.OrderLine> lines, int sendType, String addressId,
                List<String> couponCodes, int points) {
        Quote q = new Quote();
        q.shop = shop;
        q.lines.addAll(lines);
        q.sendType = sendType;
        if (lines.isEmpty()) {
            throw new Api.Fail("05113011", "请选择要购买的商品");
        }
        for (State.OrderLine l : lines) {
            JsonObject g = cat.goods.get(l.productId);
            q.goodsAmount += J.d(g, "goodsPrice", 0) * l.count;
            q.promotionDiscount += (J.d(g, "goodsPrice", 0) - l.unitPrice) * l.count;
        }
        double subtotal = q.goodsAmount - q.promotionDiscount;
        if (addressId != null && !addressId.isEmpty()) {
            q.address = address(a, addressId);
        }
        boolean plainUsed = false;
        for (String code : couponCodes) {
            State.Coupon c = coupon(a, code);
            JsonObject tpl = cat.coupons.get(c.templateId);
            if (!couponFits(c, shop, subtotal)) {
                throw new Api.Fail("05113012", J.s(tpl, "couponName") + "不满足使用条件");
            }
            if (J.b(tpl, "cash")) {
                q.cashCouponAmount += J.d(tpl, "couponAmount", 0);
            } else {
                if (plainUsed) {
                    throw new Api.Fail("05113013", "每笔订单只能使用一张优惠券");
                }
                plainUsed = true;
                q.couponAmount += J.d(tpl, "couponAmount", 0);
            }
            q.coupons.add(c);
        }
        q.deliveryAmount = sendType == 1 || subtotal >= FREE_DELIVERY_FROM ? 0 : DELIVERY_FEE;
        double beforePoints = Math.max(0, subtotal - q.couponAmount - q.cashCouponAmount) + q.deliveryAmount;
        int byAmount = (int) Math.floor(beforePoints * POINTS_PER_YUAN / 2 / POINTS_PER_YUAN) * POINTS_PER_YUAN;
        q.maxUsePoint = Math.max(0, Math.min(a.points / POINTS_PER_YUAN * POINTS_PER_YUAN, byAmount));
        if (points < 0 || points > q.maxUsePoint || points % POINTS_PER_YUAN != 0) {
            throw new Api.Fail("05113014", "本单最多可用" + q.maxUsePoint + "积分，且须为" + POINTS_PER_YUAN + "的整数倍");
        }
        q.points = points;
        q.pointsAmount = (double) points / POINTS_PER_YUAN;
        q.payAmount = J.money(beforePoints - q.pointsAmount);
        return q;
    }

    private static JsonArray payDetails(Quote q) {
        JsonArray a = new JsonArray();
        a.add(J.o("title", "商品金额", "amount", J.money2(q.goodsAmount)));
        if (q.promotionDiscount > 0) {
            a.add(J.o("title", "促销优惠", "amount", "-" + J.money2(q.promotionDiscount)));
        }
        if (q.couponAmount + q.cashCouponAmount > 0) {
            a.add(J.o("title", "优惠券", "amount", "-" + J.money2(q.couponAmount + q.cashCouponAmount)));
        }
        if (q.pointsAmount > 0) {
            a.add(J.o("title", "积分抵扣", "amount", "-" + J.money2(q.pointsAmount)));
        }
        a.add(J.o("title", "运费", "amount", "+" + J.money2(q.deliveryAmount)));
        return a;
    }

    private JsonObject shopOf(JsonObject shopIn) {
        JsonObject shop = cat.shops.get(J.s(shopIn, "shopCode"));
        if (shop == null) {
            throw new Api.Fail("05112002", "店铺不存在");
        }
        JsonObject store = cat.stores.get(J.s(shop, "storeCode"));
        if (!J.s(shopIn, "storeCode").isEmpty() && !J.s(shopIn, "storeCode").equals(J.s(store, "storeCode"))) {
            throw new Api.Fail("05112005", "店铺不在该门店");
        }
        return shop;
    }

    private List<State.OrderLine> lines(JsonArray in, JsonObject shop) {
        List<State.OrderLine> lines = new ArrayList<>();
        for (JsonObject row : J.objs(in)) {
            lines.add(line(row, shop));
        }
        return lines;
    }

    /** 1624：确认页的应付金额（草稿单按单上的商品算）。 */
    private JsonObject payAmount(Api.Req r) {
        State.Account a = r.me();
        JsonObject in = J.obj(r.body, "order");
        Quote q;
        State.Order draft = J.s(in, "orderId").isEmpty() ? null : st.orders.get(J.s(in, "orderId"));
        if (draft != null && "00".equals(draft.status) && draft.memberId.equals(a.memberId)) {
            q = quote(a, cat.shops.get(draft.shopCode), draft.lines, J.i(in, "sendType", 0), J.s(in, "addressId"),
                    J.strs(J.arr(in, "couponList")), J.i(in, "points", 0));
        } else {
            JsonObject shop = shopOf(J.obj(in, "shop"));
            q = quote(a, shop, lines(J.arr(in, "goodsList"), shop), J.i(in, "sendType", 0), J.s(in, "addressId"),
                    J.strs(J.arr(in, "couponList")), J.i(in, "points", 0));
        }
        return J.o("payAmount", q.payAmount, "orderAmount", J.money(q.goodsAmount), "maxUsePoint", q.maxUsePoint,
                "pointsAmount", q.pointsAmount, "maxUsePointsAmount", (double) q.maxUsePoint / POINTS_PER_YUAN,
                "payDetailsList", payDetails(q));
    }

    private JsonObject freight(Api.Req r) {
        JsonObject shop = cat.shops.get(r.s("shopCode"));
        if (shop == null) {
            throw new Api.Fail("05112002", "店铺不存在");
        }
        return J.o("deliveryAmount", DELIVERY_FEE);
    }

    /** 1617 与 1619：本单可用的券，默认选面额最大的一张普通券。 */
    private JsonObject couponsForOrder(Api.Req r) {
        State.Account a = r.me();
        JsonObject shop;
        double subtotal = 0;
        State.Order draft = st.orders.get(r.s("orderId"));
        List<State.OrderLine> lines;
        if ("1619".equals(r.id) && draft != null) {
            shop = cat.shops.get(draft.shopCode);
            lines = draft.lines;
        } else {
            shop = shopOf(J.o("shopCode", r.s("shopCode"), "storeCode", r.s("storeCode")));
            lines = lines(J.arr(r.body, "goodsList"), shop);
        }
        for (State.OrderLine l : lines) {
            subtotal += l.unitPrice * l.count;
        }
        JsonArray list = new JsonArray();
        State.Coupon best = null;
        for (State.Coupon c : a.coupons) {
            if (couponFits(c, shop, subtotal)) {
                list.add(members.couponJson(c, r));
                JsonObject tpl = cat.coupons.get(c.templateId);
                if (!J.b(tpl, "cash") && (best == null || J.d(tpl, "couponAmount", 0) > J.d(cat.coupons.get(best.templateId), "couponAmount", 0))) {
                    best = c;
                }
            }
        }
        return J.o("couponList", list, "defaultCouponCodeList", best == null ? new JsonArray() : J.a(best.couponCode));
    }

    /** 1623：选中若干券后，还能同时选的券与优惠金额。 */
    private JsonObject compositeCoupon(Api.Req r) {
        State.Account a = r.me();
        JsonObject shop = shopOf(J.o("shopCode", r.s("shopCode"), "storeCode", r.s("storeCode")));
        State.Order draft = st.orders.get(r.s("orderId"));
        List<State.OrderLine> lines = draft != null ? draft.lines : lines(J.arr(r.body, "goodsList"), shop);
        List<String> selected = J.strs(J.arr(r.body, "selectedCouponCodeList"));
        Quote q = quote(a, shop, lines, r.i("sendType", 0), r.s("addressId"), selected, 0);
        boolean plainUsed = q.couponAmount > 0;
        JsonArray available = new JsonArray();
        for (String code : J.strs(J.arr(r.body, "couponCodeList"))) {
            State.Coupon c = coupon(a, code);
            boolean cash = J.b(cat.coupons.get(c.templateId), "cash");
            if (selected.contains(code) || (couponFits(c, shop, q.goodsAmount - q.promotionDiscount) && (cash || !plainUsed))) {
                available.add(code);
            }
        }
        return J.o("availableCouponCodeList", available, "couponDiscountAmount", q.couponAmount + q.cashCouponAmount,
                "cashCouponDiscountAmount", q.cashCouponAmount);
    }

    private JsonObject refreshGoods(Api.Req r) {
        JsonArray list = new JsonArray();
        for (String id : J.strs(J.arr(r.body, "productIdList"))) {
            JsonObject g = cat.goods.get(id);
            if (g != null) {
                list.add(cat.goodsJson(g));
            }
        }
        return J.o("goodsList", list);
    }

    // ---- 下单 ----

    private void take(State.Account a, Quote q, State.Order o) {
        for (State.OrderLine l : q.lines) {
            if (st.stockOf(l.productId) < l.count) {
                throw new Api.Fail("05112008", J.s(cat.goods.get(l.productId), "goodsSalesName") + "库存不足");
            }
        }
        for (State.OrderLine l : q.lines) {
            st.stock.put(l.productId, st.stockOf(l.productId) - l.count);
        }
        for (State.Coupon c : q.coupons) {
            c.status = 1;
            c.orderId = o.orderId;
            o.couponCodes.add(c.couponCode);
        }
        if (q.points > 0) {
            st.addPoints(a, -q.points, "下单抵扣", o.orderId, "2");
        }
        o.orderAmount = J.money(q.goodsAmount);
        o.discountAmount = J.money(q.promotionDiscount);
        o.couponAmount = q.couponAmount;
        o.cashCouponDiscountAmount = q.cashCouponAmount;
        o.points = q.points;
        o.pointsAmount = q.pointsAmount;
        o.deliveryAmount = q.deliveryAmount;
        o.payAmount = q.payAmount;
        o.sendType = q.sendType;
        if (q.address != null) {
            o.addressId = J.s(q.address, "addressId");
            o.receiverName = J.s(q.address, "receiverName");
            o.receiverPhone = J.s(q.address, "receiverPhone");
            o.receiverAddress = J.s(q.address, "provinceName") + J.s(q.address, "cityName") + J.s(q.address, "districtName")
                    + J.s(q.address, "address");
        }
        o.status = "01";
        o.submitTime = System.currentTimeMillis();
        st.addMessage(a, "2", J.o("type", 7, "title", "订单已提交", "subtitle", "订单号 " + o.saleNo,
                "content", "请在30分钟内完成支付，应付 ¥" + J.money2(o.payAmount), "imgUrl", cat.mainImage(cat.goods.get(q.lines.get(0).productId)),
                "link", "blcloudstore://cloudstore/page/OrderDetails?orderId=" + o.orderId));
    }

    private void readOrderFields(State.Order o, JsonObject in) {
        o.sendTime = J.i(in, "sendTime", 0);
        o.payType = J.i(in, "payType", 0);
        o.remark = J.s(in, "orderRemark");
        o.invoiceType = J.i(in, "invoiceType", 0);
        if (o.invoiceType == 1) {
            o.invoiceTitleType = J.i(in, "invoiceTitleType", 0);
            o.invoiceTitleContent = J.s(in, "invoiceTitleContent");
            o.invoiceTaxId = J.s(in, "invoiceTaxId");
            if (o.invoiceTitleType == 1 && (o.invoiceTitleContent.isEmpty() || o.invoiceTaxId.isEmpty())) {
                throw new Api.Fail("05113020", "请填写公司名称与纳税人识别号");
            }
        }
    }

    private static void checkPayAmount(Quote q, JsonObject in) {
        if (J.has(in, "payAmount") && Math.abs(J.d(in, "payAmount", 0) - q.payAmount) > 0.005) {
            throw new Api.Fail("05113015", "订单金额有变化，请返回重新确认");
        }
    }

    State.Order newOrder(State.Account a, JsonObject shop) {
        State.Order o = new State.Order();
        o.orderId = "O" + st.nextSeq() + st.digits(4);
        o.saleNo = "YG" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + st.digits(8);
        o.memberId = a.memberId;
        o.shopCode = J.s(shop, "shopCode");
        o.storeCode = J.s(shop, "storeCode");
        o.storeType = J.s(cat.stores.get(o.storeCode), "storeType");
        return o;
    }

    /** 1607：提交订单；配送须有地址，应付金额须与服务端算的一致；成功后扣库存、用券、扣积分、从购物车移除。 */
    private JsonObject submit(Api.Req r) {
        State.Account a = r.me();
        JsonObject in = J.obj(r.body, "order");
        JsonObject shop = shopOf(J.obj(in, "shop"));
        int sendType = J.i(in, "sendType", 0);
        if (sendType == 0 && J.s(in, "addressId").isEmpty()) {
            throw new Api.Fail("05113016", "请选择收货地址");
        }
        Quote q = quote(a, shop, lines(J.arr(in, "goodsList"), shop), sendType, J.s(in, "addressId"),
                J.strs(J.arr(in, "couponList")), J.i(in, "points", 0));
        checkPayAmount(q, in);
        State.Order o = newOrder(a, shop);
        readOrderFields(o, in);
        o.lines.addAll(q.lines);
        o.mmc = r.s("mmc");
        o.mmcP = r.s("mmc_p");
        take(a, q, o);
        st.orders.put(o.orderId, o);
        if (!r.s("cartId").isEmpty()) {
            List<State.CartLine> cart = CartApi.lines(a, o.storeCode, o.storeType);
            for (State.OrderLine l : o.lines) {
                cart.removeIf(c -> c.same(o.shopCode, l.productId, l.attributeIds));
            }
        }
        return J.o("orderId", o.orderId);
    }

    /** 仅供测试的导购建单：草稿单（状态 00）。 */
    static String draft(State st, String mobile, String productId, int count) {
        State.Account a = st.accountsByMobile.get(mobile);
        JsonObject g = st.cat.goods.get(productId);
        if (a == null || g == null) {
            throw new IllegalArgumentException("unknown member or goods");
        }
        State.Order o = new State.Order();
        o.orderId = "O" + st.nextSeq() + st.digits(4);
        o.saleNo = "YG" + st.digits(12);
        o.memberId = a.memberId;
        o.shopCode = J.s(g, "shopCode");
        o.storeCode = J.s(st.cat.shops.get(o.shopCode), "storeCode");
        o.storeType = J.s(st.cat.stores.get(o.storeCode), "storeType");
        State.OrderLine l = new State.OrderLine();
        l.productId = productId;
        l.count = count;
        l.unitPrice = Catalogue.price(g);
        o.lines.add(l);
        o.status = "00";
        o.submitTime = System.currentTimeMillis();
        st.orders.put(o.orderId, o);
        return o.orderId;
    }

    /** 1615：确认草稿单，算价与提交同 1607。 */
    private JsonObject confirmDraft(Api.Req r) {
        State.Account a = r.me();
        State.Order o = order(r);
        if (!"00".equals(o.status)) {
            throw new Api.Fail("05113017", "订单已确认，请勿重复提交");
        }
        int sendType = r.i("sendType", 0);
        if (sendType == 0 && r.s("addressId").isEmpty()) {
            throw new Api.Fail("05113016", "请选择收货地址");
        }
        Quote q = quote(a, cat.shops.get(o.shopCode), o.lines, sendType, r.s("addressId"),
                J.strs(J.arr(r.body, "couponList")), r.i("points", 0));
        checkPayAmount(q, r.body);
        readOrderFields(o, r.body);
        take(a, q, o);
        return J.o("orderId", o.orderId);
    }

    // ---- 订单 ----

    private State.Order order(Api.Req r) {
        State.Account a = r.me();
        State.Order o = st.orders.get(r.s("orderId"));
        if (o == null || !o.memberId.equals(a.memberId) || o.deleted) {
            throw new Api.Fail("05113018", "订单不存在");
        }
        expire(st, o);
        return o;
    }

    /** 超时未付的订单关闭：退回库存、优惠券与积分。 */
    static void expire(State st, State.Order o) {
        if ("01".equals(o.status) && restSeconds(o) <= 0) {
            close(st, o);
        }
    }

    static int restSeconds(State.Order o) {
        long passed = (System.currentTimeMillis() - o.submitTime) / 1000;
        return (int) Math.max(0, PAY_TIMEOUT_SECONDS - passed);
    }

    private static void close(State st, State.Order o) {
        o.status = "07";
        for (State.OrderLine l : o.lines) {
            st.stock.put(l.productId, st.stockOf(l.productId) + l.count);
        }
        State.Account a = st.accounts.get(o.memberId);
        for (State.Coupon c : a.coupons) {
            if (o.couponCodes.contains(c.couponCode)) {
                c.status = 0;
                c.orderId = "";
            }
        }
        if (o.points > 0) {
            st.addPoints(a, o.points, "订单关闭退回", o.orderId, "2");
        }
    }

    static String statusDesc(String status) {
        switch (status) {
            case "00": return "待确认";
            case "01": return "待付款";
            case "02": return "待接单";
            case "03": return "待发货";
            case "04": return "待收货";
            case "05": return "待自提";
            case "06": return "交易完成";
            default: return "交易关闭";
        }
    }

    JsonObject orderJson(State.Order o) {
        JsonObject shop = cat.shops.get(o.shopCode);
        JsonArray goods = new JsonArray();
        for (State.OrderLine l : o.lines) {
            JsonObject g = cat.goods.get(l.productId);
            JsonObject gj = cat.goodsJson(g);
            gj.addProperty("promotionPrice", l.unitPrice);
            JsonArray attrs = new JsonArray();
            for (String id : l.attributeIds) {
                JsonObject at = cat.attribute(g, id);
                attrs.add(J.o("attributeId", id, "attributeName", at == null ? "" : J.s(at, "attributeName")));
            }
            goods.add(J.o("count", l.count, "goods", gj, "afterSalesStatus", afterSalesStatus(o, l),
                    "afterSalesHistoryFlag", hasAfterSale(o, l) ? 1 : 0, "valid", true, "dynamicAttributes", attrs));
        }
        Quote q = new Quote();
        q.goodsAmount = o.orderAmount;
        q.promotionDiscount = o.discountAmount;
        q.couponAmount = o.couponAmount;
        q.cashCouponAmount = o.cashCouponDiscountAmount;
        q.pointsAmount = o.pointsAmount;
        q.deliveryAmount = o.deliveryAmount;
        // 0 可取消（待付款、待接单）或可整单退款（待发货、待自提），1 不可
        boolean cancelable = "01".equals(o.status) || "02".equals(o.status) || "03".equals(o.status) || "05".equals(o.status);
        String additional = "01".equals(o.status) ? "请在" + (restSeconds(o) / 60) + "分钟内完成支付"
                : "05".equals(o.status) ? "请到" + J.s(shop, "pickAddress") + "凭提货码取货" : "";
        return J.o("orderId", o.orderId, "saleNo", o.saleNo, "orderType", 0, "orderStatus", o.status,
                "statusDesc", statusDesc(o.status), "statusAdditionalDesc", additional,
                "submitOrderDate", State.format(o.submitTime), "timeout", "01".equals(o.status) ? restSeconds(o) : 0,
                "receiptFlag", "06".equals(o.status) ? 1 : 0, "orderAmount", o.orderAmount, "discountAmount", o.discountAmount,
                "shopDiscountAmount", o.discountAmount, "payAmount", o.payAmount, "deliveryAmount", o.deliveryAmount,
                "deliveryDiscountAmount", 0.0, "couponAmount", o.couponAmount, "cashCouponDiscountAmount", o.cashCouponDiscountAmount,
                "pointsAmount", o.pointsAmount, "premiumAmount", 0.0, "mmc", o.mmc, "mmc_p", o.mmcP, "orderRemark", o.remark,
                "receiverName", o.receiverName, "receiverPhone", o.receiverPhone, "receiverAddress", o.receiverAddress,
                "payTime", o.payTime == 0 ? "" : State.format(o.payTime), "sendTime", o.sendTime, "sendType", o.sendType,
                "invoiceType", o.invoiceType, "invoiceTitleType", o.invoiceTitleType, "invoiceTitleContent", o.invoiceTitleContent,
                "invoiceTaxId", o.invoiceTaxId, "invoiceImgUrl", o.invoiceType == 1 && "06".equals(o.status) ? cat.img("invoice-" + o.orderId.toLowerCase()) : "",
                "isAfterSalesSupport", "03".equals(o.status) || "04".equals(o.status) || "05".equals(o.status) || "06".equals(o.status) ? 1 : 0,
                "cancelable", cancelable ? 0 : 1, "canAddInvoiceFlag", o.invoiceType == 0 && "06".equals(o.status) ? 1 : 0,
                "policyDesc", "未拆封商品支持七天无理由退货", "shop", shop == null ? null : cat.shopJson(shop),
                "goodsList", goods, "payDetailsList", payDetails(q));
    }

    /** 商品行的售后按钮：0 不显示，1 可申请售后（已收货且还有可申请的数量），2 查看售后（有处理中的或已退款），3 已无可申请的数量。 */
    private int afterSalesStatus(State.Order o, State.OrderLine l) {
        for (State.AfterSale s : st.afterSales.values()) {
            if (s.orderId.equals(o.orderId) && s.productId.equals(l.productId) && s.status < 2) {
                return 2;
            }
        }
        if (!"04".equals(o.status) && !"06".equals(o.status)) {
            return hasAfterSale(o, l) ? 2 : 0;
        }
        return afterSaleCount(o, l) > 0 ? 1 : 3;
    }

    private boolean hasAfterSale(State.Order o, State.OrderLine l) {
        for (State.AfterSale s : st.afterSales.values()) {
            if (s.orderId.equals(o.orderId) && s.productId.equals(l.productId)) {
                return true;
            }
        }
        return false;
    }

    /** 1605：订单列表；"02" 含待接单与待发货。 */
    private JsonObject orderList(Api.Req r) {
        State.Account a = r.me();
        String status = r.s("orderStatus");
        List<JsonObject> list = new ArrayList<>();
        List<State.Order> all = new ArrayList<>(st.orders.values());
        java.util.Collections.reverse(all);
        for (State.Order o : all) {
            if (!o.memberId.equals(a.memberId) || o.deleted || "00".equals(o.status)) {
                continue;
            }
            expire(st, o);
            boolean match = status.isEmpty() || status.equals(o.status) || ("02".equals(status) && "03".equals(o.status));
            if (match) {
                list.add(orderJson(o));
            }
        }
        return J.page(list, r.body, "orderList");
    }

    /** 1610：payCompleted 为 1 表示已不能支付（超时、关闭或已付），restTime 为剩余秒数。 */
    private JsonObject expireInfo(Api.Req r) {
        State.Order o = order(r);
        boolean payable = "01".equals(o.status);
        return J.o("restTime", payable ? restSeconds(o) : 0, "payCallbackUrl", cat.base() + "/pay/result?orderId=" + o.orderId,
                "submitOrderDate", o.submitTime, "timeout", PAY_TIMEOUT_SECONDS, "payCompleted", payable ? 0 : 1);
    }

    /** 收银台确认收款后：配送单待接单，自提单待自提并生成提货码；积分按实付 1 元 1 分累计，首单任务完成。 */
    static void pay(State st, String orderId) {
        State.Order o = st.orders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        expire(st, o);
        if (!"01".equals(o.status)) {
            throw new IllegalStateException("order " + orderId + " is " + statusDesc(o.status));
        }
        o.payTime = System.currentTimeMillis();
        o.status = o.sendType == 1 ? "05" : "02";
        if (o.sendType == 1) {
            o.pickCode = st.digits(8);
        }
        State.Account a = st.accounts.get(o.memberId);
        int earned = (int) Math.floor(o.payAmount);
        if (earned > 0) {
            st.addPoints(a, earned, "购物获得积分", o.orderId, "1");
        }
        for (JsonObject task : J.objs(st.cat.list("tasks"))) {
            if ("20001".equals(J.s(task, "taskId")) && a.tasksDone.add("20001")) {
                st.addCoins(a, J.i(task, "coins", 0), 4);
                st.taskCompleted.accept(a, "20001");
            }
        }
        st.addMessage(a, "2", J.o("type", 7, "title", "支付成功", "subtitle", "订单号 " + o.saleNo,
                "content", o.sendType == 1 ? "商品已备好后可凭提货码到店自提" : "店铺将尽快为您接单", "imgUrl", "",
                "link", "blcloudstore://cloudstore/page/OrderDetails?orderId=" + o.orderId));
    }

    /** 店铺推进订单：接单、发货、顾客提货。 */
    static void advance(State st, String orderId) {
        State.Order o = st.orders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        switch (o.status) {
            case "02": o.status = "03"; break;
            case "03": o.status = "04"; break;
            case "05": o.status = "06"; break;
            default: throw new IllegalStateException("order " + orderId + " is " + statusDesc(o.status));
        }
    }

    /** 1608：取消待付款或待接单的订单。 */
    private JsonObject cancel(Api.Req r) {
        State.Order o = order(r);
        if (!"01".equals(o.status) && !"02".equals(o.status)) {
            throw new Api.Fail("05113019", "当前订单状态不能取消");
        }
        boolean paid = "02".equals(o.status);
        close(st, o);
        return J.o("successMessage", paid ? "订单已取消，退款将原路返回" : "订单已取消");
    }

    /** 1611：提货码用 secretKey 里的 AES 密钥加密后返回。 */
    private JsonObject pickCode(Api.Req r) {
        State.Order o = order(r);
        if (!"05".equals(o.status) || o.pickCode.isEmpty()) {
            throw new Api.Fail("05113021", "该订单暂无提货码");
        }
        return J.o("pickCode", Crypto.encrypt(Crypto.aesKey(r.s("secretKey")), o.pickCode));
    }

    private JsonObject track(Api.Req r) {
        State.Order o = order(r);
        JsonArray flow = new JsonArray();
        flow.add(J.o("statusType", 1, "statusTitle", "订单已提交", "statusTime", State.format(o.submitTime)));
        if (o.payTime > 0) {
            flow.add(J.o("statusType", 2, "statusTitle", "支付成功", "statusTime", State.format(o.payTime)));
        }
        if ("03".compareTo(o.status) <= 0 && !"05".equals(o.status) && !"07".equals(o.status)) {
            flow.add(J.o("statusType", 3, "statusTitle", "店铺已接单", "statusTime", State.format(o.payTime)));
        }
        if ("04".equals(o.status) || ("06".equals(o.status) && o.sendType == 0)) {
            flow.add(J.o("statusType", 4, "statusTitle", "商品已发出", "statusTime", State.format(o.payTime)));
        }
        return J.o("flowList", flow);
    }

    private JsonObject orderNums(Api.Req r) {
        State.Account a = r.me();
        int[] n = new int[5];
        for (State.Order o : st.orders.values()) {
            if (!o.memberId.equals(a.memberId) || o.deleted) {
                continue;
            }
            expire(st, o);
            switch (o.status) {
                case "01": n[0]++; break;
                case "02": case "03": n[1]++; break;
                case "04": n[2]++; break;
                case "05": n[3]++; break;
                default: break;
            }
        }
        for (State.AfterSale s : st.afterSales.values()) {
            if (s.memberId.equals(a.memberId) && s.status < 2) {
                n[4]++;
            }
        }
        // “我的”页按状态码认角标：01 待付款、02 待接单、04 待收货、05 待自提、99 售后
        String[] titles = {"01", "02", "04", "05", "99"};
        JsonArray list = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            list.add(J.o("orderStatusTitle", titles[i], "orderNum", n[i]));
        }
        return J.o("orderNumList", list);
    }

    private JsonObject confirmReceipt(Api.Req r) {
        State.Order o = order(r);
        if (!"04".equals(o.status)) {
            throw new Api.Fail("05113019", "当前订单状态不能确认收货");
        }
        o.status = "06";
        return new JsonObject();
    }

    private JsonObject delete(Api.Req r) {
        State.Order o = order(r);
        if (!"06".equals(o.status) && !"07".equals(o.status)) {
            throw new Api.Fail("05113019", "只能删除已完成或已关闭的订单");
        }
        o.deleted = true;
        return new JsonObject();
    }

    private JsonObject addInvoice(Api.Req r) {
        State.Order o = order(r);
        if (!"06".equals(o.status) || o.invoiceType != 0) {
            throw new Api.Fail("05113022", "该订单不能补开发票");
        }
        JsonObject in = r.body.deepCopy();
        in.addProperty("invoiceType", r.i("invoiceType", 1));
        readOrderFields(o, in);
        return new JsonObject();
    }

    private JsonObject receiptBarcode(Api.Req r) {
        State.Order o = order(r);
        boolean ok = "06".equals(o.status);
        return J.o("isAvailable", ok ? 1 : 0, "receiptCode", ok ? o.saleNo : "", "refreshFlag", 0, "countdown", 60);
    }

    private JsonObject receiptDetails(Api.Req r) {
        State.Order o = order(r);
        if (!"06".equals(o.status)) {
            throw new Api.Fail("05113023", "订单完成后才有小票");
        }
        JsonObject shop = cat.shops.get(o.shopCode);
        JsonArray goods = new JsonArray();
        for (State.OrderLine l : o.lines) {
            JsonObject g = cat.goods.get(l.productId);
            goods.add(J.o("goodsNo", l.productId, "goodsTitle", J.s(g, "goodsSalesName"), "goodsCount", l.count,
                    "goodsAmount", J.money(l.unitPrice * l.count)));
        }
        State.Account a = st.accounts.get(o.memberId);
        return J.o("orderId", o.orderId, "receiptTitle", J.s(cat.stores.get(o.storeCode), "storeName") + "购物小票",
                "transCode", o.saleNo, "transDate", String.valueOf(o.payTime), "counterNo", "01", "shopName", J.s(shop, "shopName"),
                "employee", "自助收银", "goodsList", goods,
                "paymentList", J.a(J.o("title", "在线支付", "amount", J.money2(o.payAmount))),
                "totalAmount", o.payAmount, "account", a.mobile.substring(0, 3) + "****" + a.mobile.substring(7),
                "pointsCount", (int) Math.floor(o.payAmount), "pointsRemain", a.points, "stampList", new JsonArray());
    }

    // ---- 售后 ----

    private State.AfterSale afterSale(Api.Req r) {
        State.AfterSale s = st.afterSales.get(r.s("afterSalesOrderId"));
        if (s == null || !s.memberId.equals(r.me().memberId)) {
            throw new Api.Fail("05113030", "售后单不存在");
        }
        return s;
    }

    /** 售后状态：0 待审核，1 处理中（未填物流时待寄回商品，填了物流后退款处理中），2 已取消，3 已完成。 */
    static String afterSaleDesc(State.AfterSale s) {
        switch (s.status) {
            case 0: return "等待店铺审核";
            case 1: return waitingForReturn(s) ? "请寄回商品" : "退款处理中";
            case 3: return "退款完成";
            default: return "售后已取消";
        }
    }

    /** 退货退款（type 2）审核通过后、填物流前待寄回商品；仅退款（type 1）不寄回。 */
    private static boolean waitingForReturn(State.AfterSale s) {
        return s.status == 1 && s.type != 1 && s.deliveryNo.isEmpty();
    }

    private void progress(State.AfterSale s, String title, String desc) {
        s.lastUpdateTime = System.currentTimeMillis();
        s.progress.add(J.o("progressId", "PG" + st.nextSeq(), "progressTitle", title,
                "progressTime", String.valueOf(s.lastUpdateTime), "progressDesc", desc));
    }

    JsonObject afterSaleJson(State.AfterSale s) {
        State.Order o = st.orders.get(s.orderId);
        JsonObject g = cat.goods.get(s.productId);
        JsonArray attrs = new JsonArray();
        for (String id : s.attributeIds) {
            JsonObject at = cat.attribute(g, id);
            attrs.add(J.o("attributeId", id, "attributeName", at == null ? "" : J.s(at, "attributeName")));
        }
        String reason = "";
        for (JsonObject x : J.objs(cat.list("afterSalesReasons"))) {
            if (J.s(x, "reasonId").equals(s.reasonId)) {
                reason = J.s(x, "reasonDesc");
            }
        }
        JsonObject company = null;
        for (JsonObject c : J.objs(cat.list("deliveryCompanies"))) {
            if (J.s(c, "deliveryCompanyId").equals(s.deliveryCompanyId)) {
                company = c.deepCopy();
            }
        }
        return J.o("afterSalesOrderId", s.afterSalesOrderId, "orderId", s.orderId, "status", s.status, "type", s.type,
                "returnType", s.returnType, "refundAmount", s.refundAmount, "submitTime", State.format(s.submitTime),
                "statusDesc", afterSaleDesc(s), "statusAdditionalDesc", waitingForReturn(s) ? "请在7天内寄回商品并填写物流单号" : "",
                "lastUpdateTime", State.format(s.lastUpdateTime), "refundOrderId", s.status == 3 ? "RF" + s.afterSalesOrderId : "",
                "remark", s.remark, "refundImgUrl", "", "imgList", J.a(s.imgList), "imgListFromShop", new JsonArray(),
                "reason", J.o("reasonId", s.reasonId, "reasonDesc", reason),
                "goodsInfo", J.o("count", s.count, "goods", cat.goodsJson(g), "dynamicAttributes", attrs),
                "shop", cat.shopJson(cat.shops.get(o.shopCode)),
                "returnDeliveryInfo", J.o("deliveryNo", s.deliveryNo, "returnAddress", J.s(cat.root, "returnAddress"),
                        "deliveryCompany", company));
    }

    private JsonObject afterSaleProgress(Api.Req r) {
        State.AfterSale s = afterSale(r);
        return J.o("completeCount", s.progress.size(), "progressList", J.a(new ArrayList<>(s.progress)));
    }

    private JsonObject afterSaleList(Api.Req r) {
        State.Account a = r.me();
        List<JsonObject> list = new ArrayList<>();
        List<State.AfterSale> all = new ArrayList<>(st.afterSales.values());
        java.util.Collections.reverse(all);
        for (State.AfterSale s : all) {
            if (s.memberId.equals(a.memberId)) {
                list.add(afterSaleJson(s));
            }
        }
        return J.page(list, r.body, "afterSalesOrderList");
    }

    private State.AfterSale newAfterSale(State.Order o, State.OrderLine l, int count) {
        State.AfterSale s = new State.AfterSale();
        s.afterSalesOrderId = "AS" + st.nextSeq();
        s.orderId = o.orderId;
        s.memberId = o.memberId;
        s.productId = l.productId;
        s.attributeIds = new ArrayList<>(l.attributeIds);
        s.count = count;
        s.submitTime = System.currentTimeMillis();
        double share = o.orderAmount - o.discountAmount <= 0 ? 0 : l.unitPrice * count / (o.orderAmount - o.discountAmount);
        s.refundAmount = J.money((o.payAmount - o.deliveryAmount) * share);
        st.afterSales.put(s.afterSalesOrderId, s);
        return s;
    }

    /** 1703：待发货或待自提的订单整单退款，订单关闭。 */
    private JsonObject refundOrder(Api.Req r) {
        State.Order o = order(r);
        if (!"03".equals(o.status) && !"05".equals(o.status)) {
            throw new Api.Fail("05113031", "当前订单状态不能申请退款");
        }
        String first = "";
        for (State.OrderLine l : o.lines) {
            State.AfterSale s = newAfterSale(o, l, l.count);
            s.type = 1;
            s.reasonId = "3";
            s.status = 3;
            progress(s, "申请退款", "买家申请整单退款");
            progress(s, "退款完成", "退款已原路返回");
            first = first.isEmpty() ? s.afterSalesOrderId : first;
        }
        close(st, o);
        return J.o("afterSalesOrderId", first, "successMessage", "退款申请已提交，款项将原路返回");
    }

    private State.OrderLine orderLine(State.Order o, JsonObject goodsInfo) {
        // 售后申请单（1704）的商品行把 productId 放在 goods 里
        String productId = J.s(goodsInfo, "productId").isEmpty() ? J.s(J.obj(goodsInfo, "goods"), "productId") : J.s(goodsInfo, "productId");
        List<String> attrs = CartApi.attributeIds(J.arr(goodsInfo, "dynamicAttributesIdList"));
        if (attrs.isEmpty()) {
            attrs = CartApi.attributeIds(J.arr(goodsInfo, "dynamicAttributes"));
        }
        for (State.OrderLine l : o.lines) {
            if (l.productId.equals(productId) && new java.util.HashSet<>(l.attributeIds).equals(new java.util.HashSet<>(attrs))) {
                return l;
            }
        }
        throw new Api.Fail("05113032", "订单中没有该商品");
    }

    private int afterSaleCount(State.Order o, State.OrderLine l) {
        int used = 0;
        for (State.AfterSale s : st.afterSales.values()) {
            if (s.orderId.equals(o.orderId) && s.productId.equals(l.productId) && s.status != 2
                    && new java.util.HashSet<>(s.attributeIds).equals(new java.util.HashSet<>(l.attributeIds))) {
                used += s.count;
            }
        }
        return l.count - used;
    }

    /** 1704：收货后（待收货、已完成、已自提）对单件商品申请退货退款。 */
    private JsonObject submitAfterSale(Api.Req r) {
        State.Order o = order(r);
        if (!"04".equals(o.status) && !"06".equals(o.status)) {
            throw new Api.Fail("05113031", "当前订单状态不能申请售后");
        }
        JsonObject info = J.obj(r.body, "goodsInfo");
        State.OrderLine l = orderLine(o, info);
        int count = J.i(info, "count", 0);
        if (count < 1 || count > afterSaleCount(o, l)) {
            throw new Api.Fail("05113033", "申请数量超出可售后数量");
        }
        if (r.s("reasonId").isEmpty()) {
            throw new Api.Fail("05113034", "请选择售后原因");
        }
        State.AfterSale s = newAfterSale(o, l, count);
        s.type = r.i("type", 2);
        s.returnType = r.i("returnType", 0);
        s.reasonId = r.s("reasonId");
        s.remark = r.s("remark");
        s.imgList = J.strs(J.arr(r.body, "imgList"));
        s.status = 1;
        progress(s, "提交申请", "买家提交了售后申请");
        progress(s, "审核通过", waitingForReturn(s) ? "请将商品寄回：" + J.s(cat.root, "returnAddress") : "退款处理中");
        return J.o("afterSalesOrderId", s.afterSalesOrderId, "successMessage", "售后申请已提交");
    }

    private JsonObject maxAfterSaleCount(Api.Req r) {
        State.Order o = order(r);
        JsonObject info = J.o("productId", r.s("productId"), "dynamicAttributesIdList", J.arr(r.body, "dynamicAttributesIdList"));
        return J.o("maxCount", afterSaleCount(o, orderLine(o, info)));
    }

    /** 1708：填寄回的物流单号，售后转为退款处理中。 */
    private JsonObject updateAfterSale(Api.Req r) {
        State.AfterSale s = afterSale(r);
        if (!waitingForReturn(s)) {
            throw new Api.Fail("05113035", "当前售后状态不能填写物流");
        }
        if (r.s("deliveryNo").isEmpty() || r.s("deliveryCompanyId").isEmpty()) {
            throw new Api.Fail("05113036", "请填写物流公司与单号");
        }
        s.deliveryNo = r.s("deliveryNo");
        s.deliveryCompanyId = r.s("deliveryCompanyId");
        progress(s, "商品已寄回", "物流单号 " + s.deliveryNo);
        return J.o("afterSalesOrderId", s.afterSalesOrderId);
    }

    private JsonObject cancelAfterSale(Api.Req r) {
        State.AfterSale s = afterSale(r);
        if (s.status >= 2) {
            throw new Api.Fail("05113035", "当前售后状态不能撤销");
        }
        s.status = 2;
        progress(s, "撤销申请", "买家撤销了售后申请");
        return new JsonObject();
    }

    private JsonObject goodsAfterSales(Api.Req r) {
        State.Account a = r.me();
        List<String> attrs = CartApi.attributeIds(J.arr(r.body, "dynamicAttributes"));
        JsonArray list = new JsonArray();
        for (State.AfterSale s : st.afterSales.values()) {
            if (s.memberId.equals(a.memberId) && s.orderId.equals(r.s("orderId")) && s.productId.equals(r.s("productId"))
                    && (attrs.isEmpty() || new java.util.HashSet<>(attrs).equals(new java.util.HashSet<>(s.attributeIds)))) {
                list.add(afterSaleJson(s));
            }
        }
        return J.o("afterSalesOrderList", list);
    }
}
