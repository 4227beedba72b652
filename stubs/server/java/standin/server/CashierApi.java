// 本机替身后端：收银台网关（assets/network_config.properties 的 prd.payUrl 下的 /cashier/*）。商户订单号即商城订单号。
// 查单（queryOrder）按商城订单的状态作答：待付款的订单（以及本替身不留底的悦币充值单）一律“未支付”，直到测试调用
// StandInServer.markOrderPaid；下单（pay）只给出拉起支付渠道所需的参数，渠道的替身不会回报成功。
// 本替身里没有会员卡与积分卡：查卡余额、发验证码、绑卡一律答卡不存在。
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class CashierApi {

    private static final String OK = "0000";
    /** 收银台可用的支付方式：交易类型、机构号、说明（微信、支付宝、银联走 App 的渠道 SDK）。 */
    private static final String[][] METHODS = {
            {"0006", "700000000000003", "微信支付"},
            {"0024", "700000000000010", "支付宝支付"},
            {"0042", "700000000000022", "银联云闪付"}};

    private final State st;

    CashierApi(State st) {
        this.st = st;
    }

    /**
     * @param name   /cashier/ 之后的接口名
     * @param params 表单字段，或 JSON 请求体的各个键
     * @return 应答 JSON；没有这个接口时为 null
     */
    JsonObject handle(String name, Map<String, String> params) {
        switch (name) {
            case "queryPayMethod":
                return payMethods(params);
            case "queryOrder":
                return queryOrder(params);
            case "preOrder":
                return preOrder(params);
            case "pay":
                return pay(params);
            case "queryCardBalance":
            case "sendVerifyCode":
            case "bindMemberCard":
                return J.o("Result_code", "404", "Result_msg", "卡号不存在");
            case "queryHctBalance":
                return J.o("header", J.o("resCode", "4004", "resMsg", "卡号不存在"));
            default:
                return null;
        }
    }

    private static JsonObject fail(String code, String msg) {
        return J.o("respCode", code, "respMsg", msg);
    }

    /** 支付方式：BankList 形如 [TranType=0006&BankInstNo=…|TranType=0024&…]，DiscountList 是支付方式说明的 JSON 串。 */
    private JsonObject payMethods(Map<String, String> p) {
        if (value(p, "MerId").isEmpty()) {
            return fail("1001", "商户号不能为空");
        }
        StringBuilder banks = new StringBuilder("[");
        JsonArray desc = new JsonArray();
        for (String[] m : METHODS) {
            if (banks.length() > 1) {
                banks.append('|');
            }
            banks.append("TranType=").append(m[0]).append("&BankInstNo=").append(m[1]);
            desc.add(J.o("tranType", m[0], "desc", m[2], "bankId", m[1]));
        }
        banks.append(']');
        return J.o("respCode", OK, "respMsg", "成功", "BankList", banks.toString(), "DiscountList", desc.toString(),
                "RecommendBankList", new JsonArray().toString());
    }

    /** 查单：OrderStatus 0000 为已支付，此时 PayAmt（分）与 ReturnResv 里的渠道流水是实付。 */
    private JsonObject queryOrder(Map<String, String> p) {
        String merOrderNo = value(p, "MerOrderNo");
        if (value(p, "MerId").isEmpty() || merOrderNo.isEmpty()) {
            return fail("1001", "商户号或订单号不能为空");
        }
        State.Order o = st.orders.get(merOrderNo);
        if (o != null) {
            OrderApi.expire(st, o);
            if ("07".equals(o.status)) {
                return fail("3442", "订单已关闭");
            }
            if ("00".equals(o.status)) {
                return fail("3443", "订单未确认");
            }
        }
        boolean paid = o != null && !"01".equals(o.status);
        JsonArray channels = new JsonArray();
        String payAmt = "0";
        if (paid) {
            payAmt = String.valueOf(Math.round(o.payAmount * 100));
            channels.add(J.o("ChannelId", "91111114", "TranStat", OK, "TransAmt", payAmt, "DiscountAmt", "0", "ChlDiscountAmt", "0"));
        }
        return J.o("respCode", OK, "respMsg", "成功", "MerOrderNo", merOrderNo, "OrderStatus", paid ? OK : "0001",
                "PayAmt", payAmt, "ReturnResv", channels.toString());
    }

    /** 预下单：登记待付金额（分）。 */
    private JsonObject preOrder(Map<String, String> p) {
        State.Order o = st.orders.get(value(p, "MerOrderNo"));
        if (o == null || !"01".equals(o.status)) {
            return fail("3442", "订单不存在或已支付");
        }
        return J.o("respCode", OK, "respMsg", "成功", "MerOrderNo", o.orderId, "PayAmt", value(p, "PayAmt"));
    }

    /** 渠道下单（订单须待付款）：微信、银联答 1018 与预支付号，支付宝答 0000 与订单串。 */
    private JsonObject pay(Map<String, String> p) {
        String merOrderNo = value(p, "MerOrderNo");
        State.Order o = st.orders.get(merOrderNo);
        if (o != null) {
            OrderApi.expire(st, o);
            if (!"01".equals(o.status)) {
                return fail("3442", "订单已支付或已关闭");
            }
        }
        String tn = "TN" + st.nextSeq() + st.digits(10);
        switch (value(p, "TranType")) {
            case "0006":
                return J.o("respCode", "1018", "respMsg", "下单成功", "prepay_id", "wx" + tn);
            case "0042":
                return J.o("respCode", "1018", "respMsg", "下单成功", "orderInfo", tn);
            case "0024":
                return J.o("respCode", OK, "respMsg", "下单成功", "ParamData",
                        "out_trade_no=\"" + merOrderNo + "\"&total_fee=\"" + value(p, "PayAmt") + "\"&trade_no=\"" + tn + "\"");
            default:
                return fail("3445", "不支持的支付方式");
        }
    }

    private static String value(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }
}
