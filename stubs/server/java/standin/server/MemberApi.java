// 本机替身后端（商城后台的替身）：会员区——开放平台令牌、短信与密码登录、找回密码、IM 签名、资料、
// 关注与粉丝、好友、消息、任务与悦币、优惠券领取、主播申请。
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MemberApi {

    private final State st;
    private final Catalogue cat;
    /** 账号 → 连续输错密码次数。 */
    private final Map<String, Integer> passwordFailures = new HashMap<>();

    MemberApi(State st) {
        this.st = st;
        this.cat = st.cat;
    }

    void register(Map<String, Api.Handler> m) {
        m.put("1001", this::sendLoginSms);
        m.put("1002", this::loginBySms);
        m.put("1053", this::sendResetSms);
        m.put("1054", this::resetPassword);
        m.put("1055", this::loginByPassword);
        m.put("1065", this::quickLogin);
        m.put("1066", r -> J.o("loginTypeList", J.a("1", "2")));
        m.put("1033", this::logout);
        m.put("2003", this::imSign);
        m.put("1010", r -> userInfo(r.me()));
        m.put("1011", this::setUserInfo);
        m.put("1012", r -> cloudMember(r.me()));
        m.put("1013", this::otherUserInfo);
        m.put("1014", r -> J.o("list", cat.list("emotions").deepCopy()));
        m.put("1015", r -> J.o("levelImgUrl", cat.img("level"), "levelList", cat.list("levels").deepCopy()));
        m.put("1016", r -> J.o("wordList", cat.list("forbiddenWords").deepCopy()));
        m.put("1017", r -> J.o("qrcode", cat.base() + "/service/scanEmployeeQrCode?memberId=" + r.me().memberId));
        // 扫 1017 的会员码（GET，查询参数 memberId）：答该会员名片页的链接
        m.put("query_qrcode", r -> J.o("jumpUrl", "blcloudstore://cloudstore/page/ContactDetail?memberId="
                + target(r.query.getOrDefault("memberId", "")).memberId));
        m.put("1018", this::setFollow);
        m.put("1021", r -> J.o("relationship", followRelation(account(r.s("memberId")), account(r.s("targetMemberId")))));
        m.put("1019", this::followMembers);
        m.put("1042", this::recommendMembers);
        m.put("1043", r -> J.o("messageCount", unread(r.me(), null)));
        m.put("1044", this::messageList);
        m.put("1045", this::markRead);
        m.put("1046", this::messageGroups);
        m.put("1047", this::followedGoods);
        m.put("1048", this::setFollowGoods);
        m.put("1049", this::followList);
        m.put("1050", this::setFollowShop);
        m.put("1051", r -> J.o("relationship", r.me().followGoods.contains(r.s("productId")) ? 1 : 0));
        m.put("1052", this::shopRelation);
        m.put("1056", this::friendList);
        m.put("1057", this::friendApplyList);
        m.put("1058", this::confirmFriend);
        m.put("1059", this::sendFriendRequest);
        m.put("1060", r -> J.o("relationship", friendRelation(r.me(), target(r.s("targetMemberId")))));
        m.put("1061", r -> J.o("contactInfo", contact(target(r.s("memberId")), null)));
        m.put("1062", this::deleteFriend);
        m.put("1067", this::claimCoupon);
        m.put("1028", this::myCoupons);
        m.put("1030", this::couponDetails);
        m.put("1025", this::tasks);
        m.put("1026", this::submitTask);
        m.put("1034", this::coinsFromTask);
        m.put("1031", this::coinList);
        m.put("1032", r -> J.o("coinCount", r.me().coins));
        m.put("1041", this::hosterStatus);
        m.put("1039", this::applyForHost);
        m.put("1037", this::applicationList);
        m.put("1038", this::applicationDetail);
    }

    // ---- 开放平台 ----

    /** 1000：校验 appid、secret 与签名后签发 access_token（无信封，开放平台处理器按 accessToken 认）。 */
    static JsonObject accessToken(State st, Map<String, String> q) {
        JsonObject api = st.cat.section("openApi");
        String sign = State.sha1(q.getOrDefault("grant_type", "") + q.getOrDefault("appid", "") + q.getOrDefault("secret", "")
                + q.getOrDefault("timestamp", "") + J.s(api, "salt") + q.getOrDefault("sn", "") + q.getOrDefault("channelId", ""));
        if (!J.s(api, "appid").equals(q.get("appid")) || !J.s(api, "secret").equals(q.get("secret"))) {
            return J.o("errorCode", "40002", "errorMsg", "应用身份无效");
        }
        if (!sign.equalsIgnoreCase(q.getOrDefault("sign", ""))) {
            return J.o("errorCode", "40003", "errorMsg", "签名错误");
        }
        String token = st.hex(16);
        String tokenKey = st.hex(8);
        st.accessTokens.put(token, tokenKey);
        return J.o("accessToken", token, "tokenKey", tokenKey, "expiresIn", J.i(api, "expiresIn", 7200));
    }

    /** 开放平台服务请求：openapi_params 为 Base64 的 access_token、service_name、timestamp、channelId、sn、sign。 */
    static String checkOpenApi(State st, String params) {
        Map<String, String> p;
        try {
            p = StandInServer.parseQuery(StandInServer.base64Decode(params));
        } catch (IllegalArgumentException e) {
            return "openapi_params 无法解析";
        }
        String tokenKey = st.accessTokens.get(p.get("access_token"));
        if (tokenKey == null) {
            return "access_token 无效";
        }
        String sign = State.sha1(tokenKey + p.getOrDefault("service_name", "") + p.getOrDefault("timestamp", "")
                + J.s(st.cat.section("openApi"), "salt") + p.getOrDefault("sn", "") + p.getOrDefault("channelId", ""));
        return sign.equalsIgnoreCase(p.getOrDefault("sign", "")) ? null : "签名错误";
    }

    // ---- 登录 ----

    private static String checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Api.Fail("05111003", "请输入正确的手机号");
        }
        return mobile;
    }

    private JsonObject sendLoginSms(Api.Req r) {
        String mobile = checkMobile(r.s("mobile"));
        st.loginSmsCodes.put(mobile, st.digits(6));
        return new JsonObject();
    }

    private JsonObject loginBySms(Api.Req r) {
        String mobile = checkMobile(r.s("mobile"));
        String code = st.loginSmsCodes.get(mobile);
        if (code == null) {
            throw new Api.Fail("05111004", "请先获取短信验证码");
        }
        if (!code.equals(r.s("smsCode"))) {
            throw new Api.Fail("05111005", "短信验证码错误，请重新输入");
        }
        st.loginSmsCodes.remove(mobile);
        State.Account a = st.accountsByMobile.get(mobile);
        if (a == null) {
            a = st.register(mobile);
        }
        if (!r.s("storeCode").isEmpty()) {
            a.currentStore = r.s("storeCode") + "|" + r.s("storeType");
        }
        return loginReply(a);
    }

    private JsonObject loginReply(State.Account a) {
        passwordFailures.remove(a.mobile);
        return J.o("memberId", a.memberId, "memberToken", st.issueToken(a), "mobile", a.mobile,
                "nickname", a.nickname, "avatarUrl", a.avatar, "levelId", a.levelId, "levelString", a.levelString);
    }

    private JsonObject sendResetSms(Api.Req r) {
        String mobile = checkMobile(r.s("mobile"));
        if (!st.accountsByMobile.containsKey(mobile)) {
            throw new Api.Fail("05111006", "该手机号尚未注册");
        }
        st.resetSmsCodes.put(mobile, st.digits(6));
        return new JsonObject();
    }

    private JsonObject resetPassword(Api.Req r) {
        String mobile = checkMobile(r.s("mobile"));
        State.Account a = st.accountsByMobile.get(mobile);
        String code = st.resetSmsCodes.get(mobile);
        if (a == null) {
            throw new Api.Fail("05111006", "该手机号尚未注册");
        }
        if (code == null || !code.equals(r.s("validateCode"))) {
            throw new Api.Fail("05111005", "短信验证码错误，请重新输入");
        }
        if (!r.s("password").matches("[0-9a-f]{32}")) {
            throw new Api.Fail("05111007", "密码格式不正确");
        }
        st.resetSmsCodes.remove(mobile);
        a.passwordMd5 = r.s("password");
        passwordFailures.remove(mobile);
        return new JsonObject();
    }

    /** 1055：account + MD5 小写十六进制的密码 + 登录页图形验证码。连续输错 5 次后只能用短信登录。 */
    private JsonObject loginByPassword(Api.Req r) {
        String captcha = r.s("code");
        if (captcha.isEmpty() || !st.captchas.remove(captcha)) {
            throw new Api.Fail("05111008", "图形验证码错误");
        }
        String account = r.s("account");
        int failures = passwordFailures.getOrDefault(account, 0);
        if (failures >= 5) {
            throw new Api.Fail("05111037", "密码错误次数过多，请使用短信验证码登录或找回密码");
        }
        State.Account a = st.accountsByMobile.get(account);
        if (a == null || a.passwordMd5.isEmpty() || !a.passwordMd5.equalsIgnoreCase(r.s("password"))) {
            passwordFailures.put(account, failures + 1);
            throw new Api.Fail("05111009", "账号或密码错误");
        }
        return loginReply(a);
    }

    private JsonObject quickLogin(Api.Req r) {
        return loginReply(r.me());
    }

    private JsonObject logout(Api.Req r) {
        st.sessions.remove(r.s("memberToken"));
        return new JsonObject();
    }

    /** 2003：IM 登录签名，账号为 "BL"+memberId。 */
    private JsonObject imSign(Api.Req r) {
        State.Account a = r.me();
        return J.o("userSig", "BL" + a.memberId + "." + State.sha1(a.memberId + r.s("memberToken")).substring(0, 24));
    }

    // ---- 资料 ----

    State.Account account(String memberId) {
        return st.accounts.get(memberId);
    }

    private State.Account target(String memberId) {
        State.Account a = st.accounts.get(memberId);
        if (a == null) {
            throw new Api.Fail("该用户不存在");
        }
        return a;
    }

    private JsonObject userInfo(State.Account a) {
        return J.o("birthday", a.birthday, "occupationString", a.occupationString, "memo", a.memo,
                "provinceString", a.provinceString, "cityString", a.cityString, "gender", a.gender,
                "constellationId", a.constellationId, "backgroundImgurl", a.backgroundImg,
                "emotionId", a.emotionId, "emotionString", emotionTitle(a.emotionId));
    }

    private String emotionTitle(String id) {
        for (JsonObject e : J.objs(cat.list("emotions"))) {
            if (J.s(e, "id").equals(id)) {
                return J.s(e, "title");
            }
        }
        return "";
    }

    private JsonObject setUserInfo(Api.Req r) {
        State.Account a = r.me();
        JsonObject b = r.body;
        if (J.has(b, "nickname")) {
            String nick = r.s("nickname").trim();
            if (nick.isEmpty() || nick.length() > 16) {
                throw new Api.Fail("昵称须为1-16个字符");
            }
            for (String word : J.strs(cat.list("forbiddenWords"))) {
                if (nick.contains(word)) {
                    throw new Api.Fail("昵称含有敏感词");
                }
            }
            a.nickname = nick;
        }
        if (J.has(b, "avatarUrl")) {
            a.avatar = r.s("avatarUrl");
        }
        if (J.has(b, "memo")) {
            a.memo = r.s("memo");
        }
        if (J.has(b, "gender")) {
            a.gender = r.i("gender", a.gender);
        }
        if (J.has(b, "birthday")) {
            a.birthday = r.s("birthday");
        }
        if (J.has(b, "emotionId")) {
            a.emotionId = r.s("emotionId");
        }
        if (J.has(b, "provinceString")) {
            a.provinceString = r.s("provinceString");
        }
        if (J.has(b, "cityString")) {
            a.cityString = r.s("cityString");
        }
        if (J.has(b, "occupationString")) {
            a.occupationString = r.s("occupationString");
        }
        if (J.has(b, "constellationId")) {
            a.constellationId = r.s("constellationId");
        }
        if (J.has(b, "backgroundimgurl")) {
            a.backgroundImg = r.s("backgroundimgurl");
        }
        return new JsonObject();
    }

    private int followers(State.Account a) {
        int n = 0;
        for (State.Account other : st.accounts.values()) {
            if (other.followMembers.contains(a.memberId)) {
                n++;
            }
        }
        return n;
    }

    private JsonObject cloudMember(State.Account a) {
        return J.o("nickname", a.nickname, "avatarUrl", a.avatar, "iBLLevel", a.levelId, "memberPoint", a.points,
                "experiencePoint", a.points, "levelId", a.levelId, "levelString", a.levelString, "coinCount", a.coins,
                "followerCount", followers(a), "followeeCount", a.followMembers.size(), "isHoster", isHoster(a) ? 1 : 0,
                "invitorMobile", "", "followShopCount", a.followShops.size(), "followCommodityCount", a.followGoods.size(),
                "backgroundImgUrl", a.backgroundImg, "propList", new JsonArray());
    }

    private boolean isHoster(State.Account a) {
        for (JsonObject p : cat.programs.values()) {
            if (a.memberId.equals(J.s(p, "hosterId"))) {
                return true;
            }
        }
        for (JsonObject req : a.hosterRequests) {
            if (J.i(req, "requestStatus", 0) == 1) {
                return true;
            }
        }
        return false;
    }

    /** 关注关系：1 我关注了对方，2 对方关注了我，3 互相关注，4 无（含未登录）；0 是自己，不显示关注按钮。 */
    static int followRelation(State.Account me, State.Account other) {
        if (other == null || me == other) {
            return 0;
        }
        if (me == null) {
            return 4;
        }
        boolean mine = me.followMembers.contains(other.memberId);
        boolean theirs = other.followMembers.contains(me.memberId);
        return mine && theirs ? 3 : mine ? 1 : theirs ? 2 : 4;
    }

    /** 好友关系：3 好友，1 我已申请，2 对方向我申请，0 无。 */
    static int friendRelation(State.Account me, State.Account other) {
        if (me.friends.contains(other.memberId)) {
            return 3;
        }
        if (other.friendRequests.contains(me.memberId)) {
            return 1;
        }
        return me.friendRequests.contains(other.memberId) ? 2 : 0;
    }

    JsonObject hoster(State.Account h, State.Account viewer) {
        return J.o("nickname", h.nickname, "avatarUrl", h.avatar, "memberId", h.memberId, "levelId", h.levelId,
                "relationship", followRelation(viewer, h));
    }

    /** 直播节目：BLSLiveProgram 的键，带 hoster。 */
    JsonObject program(JsonObject p, State.Account viewer) {
        State.Account h = account(J.s(p, "hosterId"));
        boolean followed = viewer != null && h != null && viewer.followMembers.contains(h.memberId);
        return J.o("id", J.s(p, "id"), "title", J.s(p, "title"), "imgUrl", cat.img(J.s(p, "image")),
                "beginAt", J.s(p, "beginAt"), "playerCount", J.i(p, "playerCount", 0),
                "historyPlayerCount", J.i(p, "historyPlayerCount", 0), "isBonus", J.i(p, "isBonus", 0),
                "status", J.s(p, "status"), "isHosterFollowed", followed ? "1" : "0", "labelList", J.arr(p, "labelList").deepCopy(),
                "shopCode", J.s(p, "shopCode"), "channelId", J.s(p, "channelId"), "replayUrl", J.s(p, "replayUrl"),
                "hoster", h == null ? new JsonObject() : hoster(h, viewer));
    }

    private JsonObject otherUserInfo(Api.Req r) {
        State.Account t = target(r.s("targetMemberId"));
        State.Account viewer = r.member != null ? r.member : account(r.s("memberId"));
        JsonArray programs = new JsonArray();
        for (JsonObject p : cat.programs.values()) {
            if (t.memberId.equals(J.s(p, "hosterId"))) {
                programs.add(program(p, viewer));
            }
        }
        JsonObject o = userInfo(t);
        J.put(o, "nickname", t.nickname);
        J.put(o, "avatarUrl", t.avatar);
        J.put(o, "memberId", t.memberId);
        J.put(o, "followeeCount", t.followMembers.size());
        J.put(o, "followerCount", followers(t));
        J.put(o, "isHoster", isHoster(t) ? 1 : 0);
        J.put(o, "levelId", t.levelId);
        J.put(o, "levelString", t.levelString);
        J.put(o, "relationship", followRelation(viewer, t));
        J.put(o, "programList", programs);
        return o;
    }

    // ---- 关注 ----

    private JsonObject memberRow(State.Account a, State.Account viewer) {
        return J.o("memberId", a.memberId, "nickname", a.nickname, "avatarUrl", a.avatar, "levelId", a.levelId,
                "memo", a.memo, "gender", a.gender, "relationship", followRelation(viewer, a));
    }

    private JsonObject setFollow(Api.Req r) {
        State.Account me = r.me();
        State.Account t = target(r.s("targetMemberId"));
        if (t == me) {
            throw new Api.Fail("不能关注自己");
        }
        if (r.i("type", 1) == 1) {
            if (me.followMembers.add(t.memberId)) {
                st.addMessage(t, "3", J.o("type", 1, "title", me.nickname + " 关注了你", "memberId", me.memberId,
                        "nickName", me.nickname, "avatarUrl", me.avatar, "link", "", "status", "0"));
            }
        } else {
            me.followMembers.remove(t.memberId);
        }
        return J.o("relationship", followRelation(me, t));
    }

    private List<JsonObject> rows(Iterable<String> ids, State.Account viewer) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            State.Account a = account(id);
            if (a != null) {
                rows.add(memberRow(a, viewer));
            }
        }
        return rows;
    }

    private List<String> followerIds(State.Account a) {
        List<String> ids = new ArrayList<>();
        for (State.Account other : st.accounts.values()) {
            if (other.followMembers.contains(a.memberId)) {
                ids.add(other.memberId);
            }
        }
        return ids;
    }

    /** 1019：type 0 我关注的人，1 我的粉丝。 */
    private JsonObject followMembers(Api.Req r) {
        State.Account a = target(r.s("memberId"));
        State.Account viewer = r.member != null ? r.member : a;
        Iterable<String> ids = r.i("type", 0) == 1 ? followerIds(a) : a.followMembers;
        return J.page(rows(ids, viewer), r.body, "memberList");
    }

    private JsonObject recommendMembers(Api.Req r) {
        State.Account a = account(r.s("memberId"));
        List<JsonObject> list = new ArrayList<>();
        for (State.Account other : st.accounts.values()) {
            if (other != a && (a == null || !a.followMembers.contains(other.memberId)) && isHoster(other)) {
                list.add(memberRow(other, a));
            }
        }
        return J.o("recommendList", J.a(list));
    }

    /** 1049：type 0 关注的人，1 粉丝，2 店铺（可按门店筛），3 品牌。 */
    private JsonObject followList(Api.Req r) {
        State.Account me = r.me();
        int type = r.i("type", 0);
        List<JsonObject> list = new ArrayList<>();
        if (type == 0 || type == 1) {
            list = rows(type == 0 ? me.followMembers : followerIds(me), me);
        } else if (type == 2) {
            for (String code : me.followShops) {
                JsonObject shop = cat.shops.get(code);
                if (shop != null && (r.s("storeCode").isEmpty() || r.s("storeCode").equals(J.s(shop, "storeCode")))) {
                    list.add(cat.shopJson(shop));
                }
            }
        } else if (type == 3) {
            for (String id : me.followBrands) {
                JsonObject brand = cat.brands.get(id);
                if (brand != null) {
                    list.add(cat.brandJson(brand));
                }
            }
        }
        JsonObject page = J.page(list, r.body, "dataList");
        J.put(page, "type", type);
        return page;
    }

    private JsonObject setFollowShop(Api.Req r) {
        State.Account me = r.me();
        String id = r.s("targetId");
        boolean follow = r.i("option", 1) == 1;
        if (r.i("type", 1) == 2) {
            if (!cat.brands.containsKey(id)) {
                throw new Api.Fail("品牌不存在");
            }
            if (follow) {
                me.followBrands.add(id);
            } else {
                me.followBrands.remove(id);
            }
            return J.o("relationship", me.followBrands.contains(id) ? 1 : 0);
        }
        if (!cat.shops.containsKey(id)) {
            throw new Api.Fail("店铺不存在");
        }
        if (follow) {
            me.followShops.add(id);
            completeTask(me, "10002");
        } else {
            me.followShops.remove(id);
        }
        return J.o("relationship", me.followShops.contains(id) ? 1 : 0);
    }

    private JsonObject shopRelation(Api.Req r) {
        State.Account me = r.me();
        boolean brand = r.i("type", 1) == 2;
        return J.o("relationship", (brand ? me.followBrands : me.followShops).contains(r.s("targetId")) ? 1 : 0);
    }

    private int followCount(String productId) {
        int n = 0;
        for (State.Account a : st.accounts.values()) {
            if (a.followGoods.contains(productId)) {
                n++;
            }
        }
        return n;
    }

    private JsonObject setFollowGoods(Api.Req r) {
        State.Account me = r.me();
        String id = r.s("productId");
        if (!cat.goods.containsKey(id)) {
            throw new Api.Fail("商品不存在");
        }
        if (r.i("option", 1) == 1) {
            me.followGoods.add(id);
        } else {
            me.followGoods.remove(id);
        }
        return J.o("relationship", me.followGoods.contains(id) ? 1 : 0);
    }

    private JsonObject followedGoods(Api.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : r.me().followGoods) {
            JsonObject g = cat.goods.get(id);
            if (g != null) {
                list.add(cat.commodityJson(g, st.stockOf(id), followCount(id)));
            }
        }
        return J.page(list, r.body, "commodityList");
    }

    // ---- 好友与名片 ----

    /** 名片：memberInfo 与 roleInfo（roleType 1 为店铺员工，0 为会员）。 */
    JsonObject contact(State.Account a, State.Account viewer) {
        JsonObject member = J.o("memberId", a.memberId, "nickname", a.nickname, "avatarUrl", a.avatar,
                "levelId", a.levelId, "levelString", a.levelString, "mobile", "");
        JsonObject role;
        if (a.employee != null) {
            JsonObject shop = cat.shops.get(J.s(a.employee, "shopCode"));
            role = J.o("roleType", 1, "recentContactFlag", 0, "employeeId", J.s(a.employee, "employeeId"),
                    "employeeName", J.s(a.employee, "employeeName"), "employeeImgUrl", a.avatar,
                    "employeeIntro", J.s(a.employee, "intro"), "shop", shop == null ? null : cat.shopJson(shop));
        } else {
            role = J.o("roleType", 0, "recentContactFlag", 0, "memberIntro", a.memo);
        }
        return J.o("memberInfo", member, "roleInfo", role);
    }

    private JsonObject friendList(Api.Req r) {
        State.Account me = r.me();
        JsonArray employees = new JsonArray();
        JsonArray members = new JsonArray();
        for (String id : me.friends) {
            State.Account f = account(id);
            if (f != null) {
                (f.employee != null ? employees : members).add(contact(f, me));
            }
        }
        JsonArray groups = new JsonArray();
        groups.add(J.o("status", 1, "groupId", "1", "groupName", "导购", "contactInfoList", employees));
        groups.add(J.o("status", 1, "groupId", "2", "groupName", "好友", "contactInfoList", members));
        return J.o("contactGroupList", groups);
    }

    private JsonObject friendApplyList(Api.Req r) {
        State.Account me = r.me();
        JsonArray list = new JsonArray();
        for (String id : me.friendRequests) {
            State.Account f = account(id);
            if (f != null) {
                list.add(contact(f, me));
            }
        }
        JsonArray groups = new JsonArray();
        // 分组状态即申请状态：1 待接受（接受后成为好友，不再列出）
        groups.add(J.o("status", 1, "groupId", "apply", "groupName", "好友申请", "contactInfoList", list));
        return J.o("friendApplyList", groups);
    }

    private JsonObject sendFriendRequest(Api.Req r) {
        State.Account me = r.me();
        State.Account t = target(r.s("targetMemberId"));
        if (t == me) {
            throw new Api.Fail("不能添加自己为好友");
        }
        if (me.friendRequests.remove(t.memberId)) {
            // 对方已向我申请：直接成为好友
            me.friends.add(t.memberId);
            t.friends.add(me.memberId);
        } else if (!me.friends.contains(t.memberId)) {
            t.friendRequests.add(me.memberId);
        }
        return J.o("relationship", friendRelation(me, t), "impCode", "1059");
    }

    private JsonObject confirmFriend(Api.Req r) {
        State.Account me = r.me();
        State.Account t = target(r.s("targetMemberId"));
        if (!me.friendRequests.remove(t.memberId)) {
            throw new Api.Fail("好友申请已失效");
        }
        me.friends.add(t.memberId);
        t.friends.add(me.memberId);
        return J.o("relationship", 3, "impCode", "1058");
    }

    private JsonObject deleteFriend(Api.Req r) {
        State.Account me = r.me();
        State.Account t = target(r.s("targetMemberId"));
        me.friends.remove(t.memberId);
        t.friends.remove(me.memberId);
        return J.o("relationship", 0, "impCode", "1062");
    }

    // ---- 消息 ----

    private int unread(State.Account a, String group) {
        int n = 0;
        for (State.Message m : a.messages) {
            if (!m.read && (group == null || group.equals(m.msgGroupId))) {
                n++;
            }
        }
        return n;
    }

    private JsonObject messageGroups(Api.Req r) {
        State.Account a = r.me();
        JsonArray list = new JsonArray();
        for (JsonObject g : J.objs(cat.list("messageGroups"))) {
            String id = J.s(g, "msgGroupId");
            State.Message last = null;
            for (State.Message m : a.messages) {
                if (id.equals(m.msgGroupId)) {
                    last = m;
                    break;
                }
            }
            list.add(J.o("msgGroupId", id, "title", J.s(g, "title"), "icon", cat.img(J.s(g, "icon")),
                    "lastContent", last == null ? "" : J.has(last.body, "content") ? J.s(last.body, "content") : J.s(last.body, "title"),
                    "lastDate", last == null ? null : last.time, "badge", unread(a, id)));
        }
        return J.o("msgGroupList", list);
    }

    private JsonObject messageList(Api.Req r) {
        State.Account a = r.me();
        String group = r.s("msgGroupId");
        List<JsonObject> list = new ArrayList<>();
        for (State.Message m : a.messages) {
            if (group.isEmpty() || group.equals(m.msgGroupId)) {
                JsonObject row = m.body.deepCopy();
                J.put(row, "status", m.read ? "1" : "0");
                if ("1".equals(m.msgGroupId)) {
                    // 系统通知的门店首页链接带上会员当前的门店
                    J.put(row, "link", withStore(J.s(row, "link"), r));
                }
                if (J.has(row, "image")) {
                    J.put(row, "img", cat.img(J.s(row, "image")));
                    row.remove("image");
                }
                list.add(row);
            }
        }
        return J.page(list, r.body, "messageList");
    }

    private JsonObject markRead(Api.Req r) {
        State.Account a = r.me();
        List<String> ids = J.strs(J.arr(r.body, "messageIdList"));
        String group = r.s("msgGroupId");
        for (State.Message m : a.messages) {
            if (ids.contains(m.messageId) || (ids.isEmpty() && group.equals(m.msgGroupId))) {
                m.read = true;
            }
        }
        return new JsonObject();
    }

    // ---- 优惠券 ----

    /** 领券：检查门店、发行量与每人限领数，发一张券码。 */
    State.Coupon claim(State.Account a, JsonObject tpl) {
        String id = J.s(tpl, "couponTemplateId");
        int mine = 0;
        for (State.Coupon c : a.coupons) {
            if (c.templateId.equals(id)) {
                mine++;
            }
        }
        if (mine >= J.i(tpl, "perMember", 1)) {
            throw new Api.Fail("05111020", "您已领取过该优惠券");
        }
        int issued = st.couponsIssued.getOrDefault(id, 0);
        if (issued >= J.i(tpl, "maxCount", 0)) {
            throw new Api.Fail("05111021", "优惠券已领完");
        }
        st.couponsIssued.put(id, issued + 1);
        State.Coupon c = new State.Coupon();
        c.couponCode = "CP" + st.nextSeq() + st.digits(4);
        c.templateId = id;
        c.receivedAt = System.currentTimeMillis();
        a.coupons.add(0, c);
        return c;
    }

    private JsonObject claimCoupon(Api.Req r) {
        JsonObject tpl = cat.coupons.get(r.s("couponTemplateId"));
        if (tpl == null) {
            throw new Api.Fail("优惠券不存在");
        }
        String store = J.s(tpl, "storeCode");
        if (!store.isEmpty() && !r.s("storeCode").isEmpty() && !store.equals(r.s("storeCode"))) {
            throw new Api.Fail("该优惠券不适用于当前门店");
        }
        claim(r.me(), tpl);
        return new JsonObject();
    }

    /** 会员的券：BLSCloudCoupon 的键。couponStatusId 1 已使用，2 已过期。 */
    JsonObject couponJson(State.Coupon c, Api.Req r) {
        JsonObject tpl = cat.coupons.get(c.templateId);
        return J.o("couponTemplate", cat.couponTemplateJson(tpl), "couponCode", c.couponCode,
                "qrCodeString", c.couponCode, "couponStatusId", c.status == 0 ? "0" : String.valueOf(c.status),
                "couponDiscountAmount", J.d(tpl, "couponAmount", 0), "buttonLinkUrl", couponUse(tpl, r), "buttonTitle", c.status == 0 ? "去使用" : "",
                "status", c.status);
    }

    /** 券的使用处：店铺券去店铺首页，门店券去门店首页，通用券去当前门店首页。 */
    private String couponUse(JsonObject tpl, Api.Req r) {
        if (!J.s(tpl, "shopCode").isEmpty()) {
            return "blcloudstore://cloudstore/page/ShopHomepage?shopCode=" + J.s(tpl, "shopCode");
        }
        JsonObject store = cat.stores.get(J.s(tpl, "storeCode"));
        String home = "blcloudstore://cloudstore/page/YGHomePage";
        return store == null ? withStore(home, r) : withStore(home, store);
    }

    /** 1028：type 4 可用的券，type 2 已使用或已过期的券。 */
    private JsonObject myCoupons(Api.Req r) {
        State.Account a = r.me();
        boolean usable = r.i("type", 4) != 2;
        List<JsonObject> list = new ArrayList<>();
        for (State.Coupon c : a.coupons) {
            if ((c.status == 0) == usable) {
                list.add(couponJson(c, r));
            }
        }
        return J.page(list, r.body, "couponList");
    }

    private JsonObject couponDetails(Api.Req r) {
        for (State.Coupon c : r.me().coupons) {
            if (c.couponCode.equals(r.s("couponCode"))) {
                return J.o("coupon", couponJson(c, r));
            }
        }
        throw new Api.Fail("优惠券不存在");
    }

    // ---- 任务与悦币 ----

    private boolean taskDone(State.Account a, JsonObject task) {
        String id = J.s(task, "taskId");
        return a.tasksDone.contains(J.b(task, "daily") ? id + "@" + State.today() : id);
    }

    /** 完成任务并发悦币；已完成的不重复发。 */
    void completeTask(State.Account a, String taskId) {
        for (JsonObject task : J.objs(cat.list("tasks"))) {
            if (J.s(task, "taskId").equals(taskId) && !taskDone(a, task)) {
                a.tasksDone.add(J.b(task, "daily") ? taskId + "@" + State.today() : taskId);
                st.addCoins(a, J.i(task, "coins", 0), 4);
                st.taskCompleted.accept(a, taskId);
            }
        }
    }

    private JsonObject tasks(Api.Req r) {
        State.Account a = r.me();
        JsonArray list = new JsonArray();
        for (JsonObject task : J.objs(cat.list("tasks"))) {
            list.add(J.o("taskId", J.s(task, "taskId"), "type", J.s(task, "type"), "title", J.s(task, "title"),
                    "desc", J.s(task, "desc"), "imgUrl", cat.img(J.s(task, "image")), "link", withStore(J.s(task, "link"), r),
                    "linkTitle", taskDone(a, task) ? "已完成" : J.s(task, "linkTitle"), "progress", taskDone(a, task) ? 1.0 : 0.0));
        }
        return J.o("taskList", list);
    }

    /**
     * 门店页面的链接带上门店（App 的链接解析把 ?storeCode=&storeType= 交给页面）：请求里的门店，
     * 否则会员当前的门店（1239 记下的）；空链接和不知门店时原样。
     */
    String withStore(String link, Api.Req r) {
        String code = !r.s("storeCode").isEmpty() ? r.s("storeCode") : r.member == null ? "" : r.member.currentStore.split("\\|")[0];
        return withStore(link, cat.stores.get(code));
    }

    private String withStore(String link, JsonObject store) {
        if (link.isEmpty() || store == null) {
            return link;
        }
        return link + (link.contains("?") ? "&" : "?") + "storeCode=" + J.s(store, "storeCode") + "&storeType=" + J.s(store, "storeType");
    }

    /** 1026：只有签到（10001）由会员直接提交；其他任务在做成对应的事时完成。 */
    private JsonObject submitTask(Api.Req r) {
        State.Account a = r.me();
        String id = r.s("taskId");
        for (JsonObject task : J.objs(cat.list("tasks"))) {
            if (J.s(task, "taskId").equals(id)) {
                if (taskDone(a, task)) {
                    throw new Api.Fail("05111030", J.b(task, "daily") ? "今天已经签到过了" : "任务已完成");
                }
                if (!"10001".equals(id)) {
                    throw new Api.Fail("05111031", "任务尚未完成");
                }
                completeTask(a, id);
                return new JsonObject();
            }
        }
        throw new Api.Fail("任务不存在");
    }

    private JsonObject coinsFromTask(Api.Req r) {
        State.Account a = r.me();
        int all = 0;
        int today = 0;
        for (JsonObject c : a.coinsLog) {
            if (J.i(c, "type", -1) == 4) {
                all += J.i(c, "amount", 0);
                if (State.today().equals(J.s(c, "day"))) {
                    today += J.i(c, "amount", 0);
                }
            }
        }
        return J.o("allCoinCount", all, "todayCoinCount", today);
    }

    private JsonObject coinList(Api.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : r.me().coinsLog) {
            JsonObject row = c.deepCopy();
            row.remove("day");
            list.add(row);
        }
        return J.page(list, r.body, "coinStatementList");
    }

    // ---- 主播申请 ----

    private JsonObject hosterStatus(Api.Req r) {
        State.Account a = r.me();
        boolean pending = false;
        for (JsonObject req : a.hosterRequests) {
            if (J.i(req, "requestStatus", 0) == 0) {
                pending = true;
            }
        }
        return J.o("hasHosterRequest", pending ? 1 : 0, "isHoster", isHoster(a) ? 1 : 0);
    }

    /** 1039：证件号与两张证件照用 secretKey 里的 AES 密钥加密发来，解开后保存。 */
    private JsonObject applyForHost(Api.Req r) {
        State.Account a = r.me();
        for (JsonObject req : a.hosterRequests) {
            if (J.i(req, "requestStatus", 0) == 0 && !req.get("requestId").getAsString().equals(r.s("liveRequestId"))) {
                throw new Api.Fail("00999007", "您已有一份申请在审核中");
            }
        }
        byte[] key = Crypto.aesKey(r.s("secretKey"));
        int roleType = r.i("roleType", 0);
        if (r.s("name").isEmpty()) {
            throw new Api.Fail("请填写姓名");
        }
        JsonObject shop = cat.shops.get(r.s("shopCode"));
        JsonObject req = J.o("requestId", r.s("liveRequestId").isEmpty() ? "LR" + st.nextSeq() : r.s("liveRequestId"),
                "roleType", roleType, "liveType", shop == null ? 1 : 0, "requestStatus", 0, "restDays", 0, "totalDays", 0,
                "employeeId", r.s("employeeId"), "name", r.s("name"),
                "personId", Crypto.decrypt(key, r.s("personId")),
                "personIdImgUrl", Crypto.decrypt(key, r.s("personIdImgUrl")),
                "personIdBackImgUrl", Crypto.decrypt(key, r.s("personIdBackImgUrl")),
                "personImgUrlList", J.arr(r.body, "personImgUrlList").deepCopy(),
                "screenshotsImgUrlList", J.arr(r.body, "screenshotsImgUrlList").deepCopy(),
                "shopCode", shop == null ? null : J.s(shop, "shopCode"), "shopName", shop == null ? null : J.s(shop, "shopName"),
                "storeCode", shop == null ? null : J.s(shop, "storeCode"),
                "storeName", shop == null ? null : J.s(cat.stores.get(J.s(shop, "storeCode")), "storeName"),
                "income", r.s("income"));
        a.hosterRequests.removeIf(x -> J.s(x, "requestId").equals(J.s(req, "requestId")));
        a.hosterRequests.add(0, req);
        return new JsonObject();
    }

    private JsonObject applicationList(Api.Req r) {
        int status = r.i("requestStatus", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject req : r.me().hosterRequests) {
            if (status < 0 || J.i(req, "requestStatus", 0) == status) {
                JsonObject row = J.o("liveType", J.i(req, "liveType", 1), "requestId", J.s(req, "requestId"),
                        "requestStatus", J.i(req, "requestStatus", 0), "roleType", J.i(req, "roleType", 0),
                        "restDays", J.i(req, "restDays", 0));
                for (String k : new String[]{"shopCode", "shopName", "storeCode", "storeName"}) {
                    if (J.has(req, k)) {
                        J.put(row, k, J.s(req, k));
                    }
                }
                list.add(row);
            }
        }
        return J.page(list, r.body, "requestList");
    }

    /** 1038：敏感字段用本次 secretKey 里的密钥加密后返回。 */
    private JsonObject applicationDetail(Api.Req r) {
        byte[] key = Crypto.aesKey(r.s("secretKey"));
        for (JsonObject req : r.me().hosterRequests) {
            if (J.s(req, "requestId").equals(r.s("requestId"))) {
                JsonObject o = req.deepCopy();
                for (String k : new String[]{"personId", "personIdImgUrl", "personIdBackImgUrl"}) {
                    J.put(o, k, Crypto.encrypt(key, J.s(req, k)));
                }
                return o;
            }
        }
        throw new Api.Fail("申请不存在");
    }
}
