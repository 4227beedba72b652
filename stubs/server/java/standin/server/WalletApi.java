// 本机替身后端（商城后台的替身）：钱包——积分余额与流水、支付密码（短信验证后设置、校验、修改）、
// 付款码当面付（收银台扫码后待输密码，输对后处理中，到账由测试确认）、悦币充值单。
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WalletApi {

    private final State st;
    private final Catalogue cat;
    /** 会员 → 短信验证通过的时间（设置支付密码前须 10 分钟内验证过）。 */
    private final Map<String, Long> smsVerified = new java.util.HashMap<>();

    WalletApi(State st) {
        this.st = st;
        this.cat = st.cat;
    }

    void register(Map<String, Api.Handler> m) {
        m.put("3100", this::points);
        m.put("3101", this::pointsHistory);
        m.put("3408", this::sendSms);
        m.put("3409", this::checkSms);
        m.put("3405", this::setPayPassword);
        m.put("3406", this::checkPayPassword);
        m.put("3407", this::modifyPayPassword);
        m.put("3304", this::validateRealName);
        m.put("3305", r -> J.o("realNameStatus", r.me().realName.isEmpty() ? 0 : 1));
        m.put("3402", this::pendingCounterPay);
        m.put("3401", r -> record(counterPay(r)));
        m.put("3404", this::payWithPassword);
        m.put("3500", this::payRecords);
        m.put("3506", this::payCodes);
        m.put("3501", this::payMethods);
        m.put("1301", r -> J.o("rechargePackageList", cat.list("rechargePackages").deepCopy()));
        m.put("1300", this::rechargeOrder);
    }

    private State.Account byMemberId(Api.Req r) {
        State.Account a = st.accounts.get(r.s("memberId"));
        if (a == null) {
            throw new Api.Fail("05114001", "会员不存在");
        }
        return a;
    }

    // ---- 积分 ----

    private JsonObject points(Api.Req r) {
        State.Account a = r.me();
        int year = java.time.LocalDate.now().getYear();
        return J.o("points", String.valueOf(a.points), "expirePoint", "0", "expireDate", (year + 1) + "-12-31");
    }

    /** 3101：actionItype 1 为获得，2 为使用；startTime/endTime（yyyy-MM-dd）可选。 */
    private JsonObject pointsHistory(Api.Req r) {
        State.Account a = r.me();
        String type = r.s("actionItype");
        String start = r.s("startTime");
        String end = r.s("endTime");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : a.pointsLog) {
            String day = J.s(p, "occurTime").substring(0, 10);
            if ((type.isEmpty() || type.equals(J.s(p, "actionItype")))
                    && (start.isEmpty() || day.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                    && (end.isEmpty() || day.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0)) {
                JsonObject row = p.deepCopy();
                row.remove("actionItype");
                list.add(row);
            }
        }
        return J.page(list, r.body, "pointsList");
    }

    // ---- 支付密码 ----

    private JsonObject sendSms(Api.Req r) {
        String phone = r.s("phoneNum");
        if (!st.accountsByMobile.containsKey(phone)) {
            throw new Api.Fail("05114002", "该手机号未绑定会员");
        }
        st.walletSmsCodes.put(phone, st.digits(6));
        return new JsonObject();
    }

    private JsonObject checkSms(Api.Req r) {
        State.Account a = byMemberId(r);
        String code = st.walletSmsCodes.get(r.s("phoneNum"));
        if (!a.mobile.equals(r.s("phoneNum")) || code == null || !code.equals(r.s("code"))) {
            throw new Api.Fail("05114005", "短信验证码错误");
        }
        st.walletSmsCodes.remove(r.s("phoneNum"));
        smsVerified.put(a.memberId, System.currentTimeMillis());
        return new JsonObject();
    }

    private JsonObject setPayPassword(Api.Req r) {
        State.Account a = byMemberId(r);
        Long at = smsVerified.get(a.memberId);
        if (at == null || System.currentTimeMillis() - at > 10 * 60 * 1000) {
            throw new Api.Fail("05114006", "请先完成短信验证");
        }
        if (a.realName.isEmpty()) {
            throw new Api.Fail("023", "请先完成实名认证");
        }
        if (!r.s("pwd").matches("[0-9a-fA-F]{32}")) {
            throw new Api.Fail("05114008", "支付密码格式不正确");
        }
        a.payPasswordMd5 = r.s("pwd").toLowerCase();
        smsVerified.remove(a.memberId);
        return new JsonObject();
    }

    private JsonObject checkPayPassword(Api.Req r) {
        State.Account a = byMemberId(r);
        // 不带 pwd 时只问是否已设支付密码
        return J.o("status", !a.payPasswordMd5.isEmpty() && (!r.body.has("pwd") || a.payPasswordMd5.equalsIgnoreCase(r.s("pwd"))) ? "1" : "0");
    }

    private JsonObject modifyPayPassword(Api.Req r) {
        State.Account a = byMemberId(r);
        if (a.payPasswordMd5.isEmpty() || !a.payPasswordMd5.equalsIgnoreCase(r.s("pwd"))) {
            throw new Api.Fail("05114007", "原支付密码错误");
        }
        a.payPasswordMd5 = r.s("newPwd").toLowerCase();
        return new JsonObject();
    }

    // ---- 实名认证 ----

    /** 18 位居民身份证号：出生日期有效，末位校验码正确。 */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        try {
            java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** 3304：姓名与证件号用 secretKey 里的 AES 密钥加密发来。 */
    private JsonObject validateRealName(Api.Req r) {
        State.Account a = r.me();
        byte[] key = Crypto.aesKey(r.s("secretKey"));
        String name = Crypto.decrypt(key, r.s("memberName")).trim();
        String id = Crypto.decrypt(key, r.s("credentialNo")).trim();
        if (name.isEmpty() || !validIdNumber(id)) {
            throw new Api.Fail("05114009", "姓名或身份证号不正确");
        }
        a.realName = name;
        a.credentialNo = id.toUpperCase();
        return new JsonObject();
    }

    // ---- 付款码当面付 ----

    /** 仅供测试：收银台扫码，生成待输密码的当面付。 */
    static String scan(State st, String mobile, double amountYuan, String goodsInfo) {
        State.Account a = st.accountsByMobile.get(mobile);
        if (a == null) {
            throw new IllegalArgumentException("unknown member " + mobile);
        }
        State.CounterPay p = new State.CounterPay();
        p.merOrderNo = "M" + st.nextSeq() + st.digits(6);
        p.payOrderNo = "P" + st.digits(12);
        p.memberId = a.memberId;
        p.storeName = J.s(st.cat.stores.values().iterator().next(), "storeName");
        p.goodsInfo = goodsInfo;
        p.amountFen = Math.round(amountYuan * 100);
        p.time = System.currentTimeMillis();
        st.counterPays.put(p.merOrderNo, p);
        return p.merOrderNo;
    }

    /** 仅供测试：支付渠道确认到账。 */
    static void settle(State st, String merOrderNo) {
        State.CounterPay p = st.counterPays.get(merOrderNo);
        if (p == null) {
            throw new IllegalArgumentException("no counter pay " + merOrderNo);
        }
        p.orderStatus = "0000";
        p.payTime = System.currentTimeMillis();
    }

    private JsonObject record(State.CounterPay p) {
        long t = p.payTime > 0 ? p.payTime : p.time;
        String date = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(t));
        String time = new java.text.SimpleDateFormat("HHmmss").format(new java.util.Date(t));
        return J.o("merId", "local-merchant", "merOrderNo", p.merOrderNo, "storeId", "S001", "storeName", p.storeName,
                "deviceNo", "POS01", "goodsInfo", p.goodsInfo, "orderAmt", p.amountFen, "payAmt", p.amountFen,
                "orderStatus", p.orderStatus, "payOrderNo", p.payOrderNo, "payType", "1", "payName", "钱包余额",
                "payCapMod", "1", "payDate", date, "payTime", time, "refundFlag", "0", "bankSeqId", "",
                "chlPayOrderNo", p.payOrderNo, "chlPayOrderDate", date, "tranDate", date, "tranTime", time,
                "resTimeStamp", String.valueOf(t), "signature", State.sha1(p.merOrderNo + p.amountFen));
    }

    private State.CounterPay counterPay(Api.Req r) {
        State.CounterPay p = st.counterPays.get(r.s("merOrderNo"));
        if (p == null || !p.memberId.equals(r.s("memberId"))) {
            throw new Api.Fail("05114003", "支付订单不存在");
        }
        return p;
    }

    /** 3506：一批付款码（App 用第一个，其余存作离线备用），authCode 为 Base64 的 JSON 数组。 */
    private JsonObject payCodes(Api.Req r) {
        State.Account a = byMemberId(r);
        com.google.gson.JsonArray codes = new com.google.gson.JsonArray();
        for (int i = 0; i < 5; i++) {
            codes.add("28" + a.memberId.substring(a.memberId.length() - 4) + st.digits(10));
        }
        return J.o("authCode", java.util.Base64.getEncoder().encodeToString(codes.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** 3501：付款方式（付款码末两位为 payType），paymentMethodList 为 Base64 的 JSON 数组；没有悦币时悦币不可用。 */
    private JsonObject payMethods(Api.Req r) {
        State.Account a = byMemberId(r);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(J.o("indexNo", "01", "payName", "钱包余额", "payType", "01", "status", 1));
        list.add(J.o("indexNo", "02", "payName", "悦币", "payType", "02", "status", a.coins > 0 ? 1 : 0));
        return J.o("paymentMethodList", java.util.Base64.getEncoder().encodeToString(list.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** 3402：会员最近一笔尚未完成的当面付；没有时答“暂无待支付订单”。 */
    private JsonObject pendingCounterPay(Api.Req r) {
        State.Account a = byMemberId(r);
        State.CounterPay latest = null;
        for (State.CounterPay p : st.counterPays.values()) {
            if (p.memberId.equals(a.memberId) && !"0000".equals(p.orderStatus) && !"9999".equals(p.orderStatus)) {
                latest = p;
            }
        }
        if (latest == null) {
            throw new Api.Fail("05114004", "暂无待支付订单");
        }
        return record(latest);
    }

    /** 3404：支付密码校验；输对后支付处理中（0001），到账由支付渠道确认。 */
    private JsonObject payWithPassword(Api.Req r) {
        State.Account a = byMemberId(r);
        State.CounterPay p = counterPay(r);
        if (a.payPasswordMd5.isEmpty()) {
            throw new Api.Fail("018", "当前用户尚未设置支付密码");
        }
        if (!a.payPasswordMd5.equalsIgnoreCase(r.s("pwd"))) {
            throw new Api.Fail("05114007", "支付密码错误");
        }
        if ("0002".equals(p.orderStatus)) {
            p.orderStatus = "0001";
        }
        return J.o("list", record(p));
    }

    /** 3500：支付记录（已到账的当面付），merOderNos 为 Base64 的 JSON 数组。 */
    private JsonObject payRecords(Api.Req r) {
        State.Account a = byMemberId(r);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (State.CounterPay p : st.counterPays.values()) {
            if (p.memberId.equals(a.memberId) && "0000".equals(p.orderStatus)) {
                list.add(record(p));
            }
        }
        String encoded = java.util.Base64.getEncoder().encodeToString(list.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return J.o("merOderNos", encoded, "pageMaxNo", 1);
    }

    // ---- 悦币充值 ----

    /** 1300：生成充值单，未付款；BLSRechargeOrder 的键。 */
    private JsonObject rechargeOrder(Api.Req r) {
        State.Account a = r.me();
        for (JsonObject p : J.objs(cat.list("rechargePackages"))) {
            if (J.s(p, "id").equals(r.s("rechargePackageId"))) {
                String orderNo = "R" + st.nextSeq() + st.digits(6);
                return J.o("orderNo", orderNo, "expireIn", OrderApi.PAY_TIMEOUT_SECONDS,
                        "callbackUrl", cat.base() + "/pay/result?orderNo=" + orderNo, "submitOrderTime", System.currentTimeMillis(),
                        "leftTime", OrderApi.PAY_TIMEOUT_SECONDS, "isOrderPayed", 0, "memberId", a.memberId);
            }
        }
        throw new Api.Fail("充值套餐不存在");
    }
}
