// 本机替身后端（商城后台的替身）：服务端状态，全部在内存里——会员与登录态、验证码、库存、
// 购物车、地址、订单、售后、优惠券、积分与悦币流水、关注、消息、上传的图片。
package standin.server;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class State {

    /** 会员。 */
    static final class Account {
        String memberId;
        String mobile;
        String passwordMd5 = "";
        String nickname;
        String avatar;
        String levelId = "1";
        String levelString = "普通会员";
        int gender;
        String birthday = "";
        String memo = "";
        String provinceString = "";
        String cityString = "";
        String occupationString = "";
        String constellationId = "";
        String emotionId = "";
        String backgroundImg = "";
        int points;
        int coins;
        String payPasswordMd5 = "";
        /** 实名认证后的姓名与证件号（3304）。 */
        String realName = "";
        String credentialNo = "";
        JsonObject employee;
        final List<JsonObject> pointsLog = new ArrayList<>();
        final List<JsonObject> coinsLog = new ArrayList<>();
        final Set<String> followMembers = new LinkedHashSet<>();
        final Set<String> followShops = new LinkedHashSet<>();
        final Set<String> followBrands = new LinkedHashSet<>();
        final Set<String> followGoods = new LinkedHashSet<>();
        final Set<String> friends = new LinkedHashSet<>();
        /** 向本会员发来好友申请的会员。 */
        final Set<String> friendRequests = new LinkedHashSet<>();
        final List<JsonObject> addresses = new ArrayList<>();
        /** 门店（storeCode|storeType）→ 购物车行。 */
        final Map<String, List<CartLine>> carts = new LinkedHashMap<>();
        final List<Coupon> coupons = new ArrayList<>();
        /** 已完成的任务：一次性任务记 taskId，每日任务记 taskId@日期。 */
        final Set<String> tasksDone = new LinkedHashSet<>();
        final List<Message> messages = new ArrayList<>();
        final List<JsonObject> hosterRequests = new ArrayList<>();
        boolean giftPackTaken;
        /** 会员最近记下的门店（storeCode|storeType）：1239 和短信登录时记下，预置会员读目录里上次到过的门店。 */
        String currentStore = "";
    }

    static final class CartLine {
        String shopCode;
        String productId;
        List<String> attributeIds = new ArrayList<>();
        int count;
        String mmc = "";
        String mmcP = "";
        JsonObject resourceInfo;

        boolean same(String shop, String product, List<String> attrs) {
            return shopCode.equals(shop) && productId.equals(product)
                    && new LinkedHashSet<>(attributeIds).equals(new LinkedHashSet<>(attrs));
        }
    }

    static final class Coupon {
        String couponCode;
        String templateId;
        /** 0 未使用，1 已使用，2 已过期。 */
        int status;
        String orderId = "";
        long receivedAt;
    }

    static final class OrderLine {
        String productId;
        List<String> attributeIds = new ArrayList<>();
        int count;
        double unitPrice;
    }

    static final class Order {
        String orderId;
        String saleNo;
        String memberId;
        String shopCode;
        String storeCode;
        String storeType;
        final List<OrderLine> lines = new ArrayList<>();
        int sendType;
        int sendTime;
        int payType;
        String addressId = "";
        String receiverName = "";
        String receiverPhone = "";
        String receiverAddress = "";
        String remark = "";
        int invoiceType;
        int invoiceTitleType;
        String invoiceTitleContent = "";
        String invoiceTaxId = "";
        final List<String> couponCodes = new ArrayList<>();
        double orderAmount;
        double discountAmount;
        double couponAmount;
        double cashCouponDiscountAmount;
        int points;
        double pointsAmount;
        double deliveryAmount;
        double payAmount;
        /** 01 待付款，02 待接单，03 待发货，04 待收货，05 待自提，06 交易完成，07 交易关闭；草稿单为 00。 */
        String status = "01";
        long submitTime;
        long payTime;
        String pickCode = "";
        boolean deleted;
        String mmc = "";
        String mmcP = "";
    }

    static final class AfterSale {
        String afterSalesOrderId;
        String orderId;
        String memberId;
        String productId;
        List<String> attributeIds = new ArrayList<>();
        int count;
        /** 0 待审核，1 处理中（待寄回或退款中，以是否填了物流区分），2 已取消，3 已完成。 */
        int status = 1;
        int type;
        int returnType;
        String reasonId = "";
        String remark = "";
        List<String> imgList = new ArrayList<>();
        double refundAmount;
        long submitTime;
        long lastUpdateTime;
        String deliveryNo = "";
        String deliveryCompanyId = "";
        final List<JsonObject> progress = new ArrayList<>();
    }

    static final class Message {
        String messageId;
        String msgGroupId;
        JsonObject body;
        boolean read;
        long time;
    }

    /** 收银台式的当面付（付款码被扫后生成）。 */
    static final class CounterPay {
        String merOrderNo;
        String payOrderNo;
        String memberId;
        String storeName;
        String goodsInfo;
        double amountFen;
        /** 0002 待输入支付密码，0001 支付处理中，0000 支付成功，9999 失败。 */
        String orderStatus = "0002";
        long time;
        long payTime;
    }

    final Catalogue cat;
    final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> accountsByMobile = new HashMap<>();
    final Map<String, Account> sessions = new HashMap<>();
    /** 开放平台 access_token → tokenKey。 */
    final Map<String, String> accessTokens = new HashMap<>();
    final Map<String, String> loginSmsCodes = new HashMap<>();
    final Map<String, String> resetSmsCodes = new HashMap<>();
    final Map<String, String> walletSmsCodes = new HashMap<>();
    final Map<String, Long> smsSentAt = new HashMap<>();
    final List<String> captchas = new ArrayList<>();
    final Map<String, Integer> stock = new HashMap<>();
    final Map<String, Integer> couponsIssued = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** 现场订单（导购在柜台为会员开的单）→ 可支付的截止时刻（毫秒）。 */
    final Map<String, Long> onSiteDeadlines = new HashMap<>();
    final Map<String, AfterSale> afterSales = new LinkedHashMap<>();
    final Map<String, CounterPay> counterPays = new LinkedHashMap<>();
    /** 会员完成了一项任务（会员、taskId）：消息队列替身由此向会员推 taskcompleted。 */
    java.util.function.BiConsumer<Account, String> taskCompleted = (a, taskId) -> { };
    final Map<String, byte[]> media = new HashMap<>();
    /** 短链 → 原地址（4002 生成，4000 解析）。 */
    final Map<String, String> shortcuts = new HashMap<>();
    private int seq = 1000;

    State(Catalogue cat) {
        this.cat = cat;
        for (JsonObject g : cat.goods.values()) {
            stock.put(J.s(g, "productId"), J.i(g, "stock", 0));
        }
        for (JsonObject m : J.objs(cat.list("members"))) {
            Account a = new Account();
            a.memberId = J.s(m, "memberId");
            a.mobile = J.s(m, "mobile");
            a.passwordMd5 = md5(J.s(m, "password"));
            a.nickname = J.s(m, "nickname");
            a.avatar = cat.img(J.s(m, "avatar"));
            a.levelId = J.s(m, "levelId");
            a.levelString = J.s(m, "levelString");
            a.gender = J.i(m, "gender", 0);
            a.birthday = J.s(m, "birthday");
            a.memo = J.s(m, "memo");
            a.provinceString = J.s(m, "provinceString");
            a.cityString = J.s(m, "cityString");
            a.occupationString = J.s(m, "occupationString");
            a.constellationId = J.s(m, "constellationId");
            a.emotionId = J.s(m, "emotionId");
            a.employee = J.has(m, "employee") ? m.getAsJsonObject("employee") : null;
            a.currentStore = J.s(m, "currentStore");
            if (J.i(m, "points", 0) > 0) {
                addPoints(a, J.i(m, "points", 0), "开卡赠送积分", "", "1");
            }
            if (J.i(m, "coins", 0) > 0) {
                addCoins(a, J.i(m, "coins", 0), 3);
            }
            addAccount(a);
        }
        for (Account a : accounts.values()) {
            for (JsonObject notice : J.objs(cat.list("notices"))) {
                addMessage(a, "1", notice.deepCopy());
            }
        }
    }

    void addAccount(Account a) {
        accounts.put(a.memberId, a);
        accountsByMobile.put(a.mobile, a);
    }

    /** 短信验证码登录时手机号尚未注册则注册为新会员。 */
    Account register(String mobile) {
        Account a = new Account();
        // 会员号为 15 位数字（App 生成支付密码时按 15 位会员号拼接）
        a.memberId = String.format("20000000%07d", nextSeq());
        a.mobile = mobile;
        a.nickname = mobile;
        a.avatar = cat.img("avatar-" + a.memberId.toLowerCase(Locale.ROOT));
        addAccount(a);
        for (JsonObject notice : J.objs(cat.list("notices"))) {
            addMessage(a, "1", notice.deepCopy());
        }
        return a;
    }

    /** 登录：签发新的 memberToken（32 位十六进制）。 */
    String issueToken(Account a) {
        String token = hex(16);
        sessions.put(token, a);
        return token;
    }

    int nextSeq() {
        return ++seq;
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    int stockOf(String productId) {
        Integer s = stock.get(productId);
        return s == null ? 0 : s;
    }

    // ---- 积分、悦币、消息 ----

    void addPoints(Account a, int points, String desc, String orderId, String channelId) {
        a.points += points;
        // 积分数不带符号：记录页按获取（actionItype 1）/使用（2）自己加正负号
        a.pointsLog.add(0, J.o("desc", desc, "occurTime", now(), "orderId", orderId, "points",
                String.valueOf(Math.abs(points)), "channelName", "1".equals(channelId) ? "悦购云店" : "积分抵现",
                "channelId", channelId, "iconName", points >= 0 ? "point_get" : "point_use", "actionItype", points >= 0 ? "1" : "2"));
    }

    /** type（App 的 BLSCoinStatement）：0 送礼，1 收礼，2 弹幕，3 充值，4 做任务。 */
    void addCoins(Account a, int amount, int type) {
        a.coins += amount;
        a.coinsLog.add(0, J.o("amount", Math.abs(amount), "indicator", amount >= 0 ? 1 : -1, "type", type,
                "date", now(), "day", today()));
    }

    void addMessage(Account a, String group, JsonObject body) {
        Message m = new Message();
        m.messageId = J.has(body, "messageId") ? J.s(body, "messageId") + "-" + a.memberId : "MSG" + nextSeq();
        J.put(body, "messageId", m.messageId);
        m.msgGroupId = group;
        m.body = body;
        m.time = System.currentTimeMillis();
        if (!J.has(body, "time")) {
            J.put(body, "time", now());
        }
        a.messages.add(0, m);
    }

    // ---- 工具 ----

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha1(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
