// 本机替身后端（商城后台的替身）：优购现场的面对面订单（2201–2205）。导购在柜台为会员开单（仅供测试的
// StandInServer.createOnSiteOrder），会员扫码后在 App 里查单、选券、用积分、看应付金额并提交；提交后成为待付款的
// 自提订单，由收银台付款。开单后 15 分钟内可提交，过时或已提交的单查询时倒计时为 0。
// 算价、选券与提交用订单区的同一套规则（1619、1623、1624、1615 对草稿单的处理）。
package standin.server;

import com.google.gson.JsonObject;

import java.util.Map;

final class OnSiteOrderApi {

    /** 开单后可支付的时长。 */
    static final int AVAILABLE_SECONDS = 15 * 60;

    private final State st;
    private final Catalogue cat;
    private final OrderApi orders;
    private Map<String, Api.Handler> handlers;

    OnSiteOrderApi(State st, OrderApi orders) {
        this.st = st;
        this.cat = st.cat;
        this.orders = orders;
    }

    void register(Map<String, Api.Handler> m) {
        handlers = m;
        m.put("2201", this::query);
        m.put("2202", r -> delegate("1619", r, body(r, onSite(r))));
        m.put("2203", this::compositeCoupons);
        m.put("2204", this::price);
        m.put("2205", this::submit);
    }

    /** 仅供测试：导购为会员开一张现场订单，返回订单号。 */
    static String create(State st, String mobile, String productId, int count) {
        String orderId = OrderApi.draft(st, mobile, productId, count);
        st.onSiteDeadlines.put(orderId, System.currentTimeMillis() + AVAILABLE_SECONDS * 1000L);
        return orderId;
    }

    /** 本会员的现场订单（草稿单或已提交的单）。 */
    private State.Order onSite(Api.Req r) {
        State.Order o = st.orders.get(r.s("orderId"));
        if (o == null || !st.onSiteDeadlines.containsKey(o.orderId) || !o.memberId.equals(r.me().memberId)) {
            throw new Api.Fail("05113040", "订单不存在");
        }
        return o;
    }

    /** 剩余可支付秒数：已提交或已过时为 0。 */
    private int countdown(State.Order o) {
        if (!"00".equals(o.status)) {
            return 0;
        }
        return (int) Math.max(0, (st.onSiteDeadlines.get(o.orderId) - System.currentTimeMillis()) / 1000);
    }

    /** 请求体的副本，补上订单号、店铺与自提（现场交货，无运费）。 */
    private JsonObject body(Api.Req r, State.Order o) {
        JsonObject b = r.body.deepCopy();
        b.addProperty("orderId", o.orderId);
        b.addProperty("shopCode", o.shopCode);
        b.addProperty("storeCode", o.storeCode);
        b.addProperty("sendType", 1);
        return b;
    }

    private JsonObject delegate(String id, Api.Req r, JsonObject body) {
        Api.Req inner = new Api.Req(id, body, r.query, r.rest);
        inner.member = r.member;
        return handlers.get(id).handle(inner);
    }

    private State.Order payable(Api.Req r) {
        State.Order o = onSite(r);
        if (countdown(o) <= 0) {
            throw new Api.Fail("05113041", "订单已失效");
        }
        return o;
    }

    /** 2201：订单商品、店铺与剩余可支付秒数。 */
    private JsonObject query(Api.Req r) {
        State.Order o = onSite(r);
        JsonObject full = orders.orderJson(o);
        return J.o("orderId", o.orderId, "availableCountdown", countdown(o), "shop", cat.shopJson(cat.shops.get(o.shopCode)),
                "goodsList", full.get("goodsList"));
    }

    /** 2203：已选若干券后还能再选的券与优惠金额（同 1623）。 */
    private JsonObject compositeCoupons(Api.Req r) {
        return delegate("1623", r, body(r, payable(r)));
    }

    /** 2204：按所选券和积分算应付金额（同 1624），另给出共优惠的金额。 */
    private JsonObject price(Api.Req r) {
        State.Order o = payable(r);
        JsonObject in = body(r, o);
        in.remove("memberToken");
        JsonObject answer = delegate("1624", r, J.o("order", in));
        answer.addProperty("discountAmount", J.money(J.d(answer, "orderAmount", 0) - J.d(answer, "payAmount", 0)));
        return answer;
    }

    /** 2205：提交现场订单（同 1615 确认草稿单），成为待付款的自提订单，答订单号。 */
    private JsonObject submit(Api.Req r) {
        JsonObject order = J.obj(r.body, "order");
        Api.Req probe = new Api.Req(r.id, order, r.query, r.rest);
        probe.member = r.member;
        State.Order o = payable(probe);
        JsonObject b = body(probe, o);
        JsonObject answer = delegate("1615", r, b);
        o.mmc = r.s("mmc");
        o.mmcP = r.s("mmc_p");
        return answer;
    }
}
