/*
 * Resolves member-related request ids to request builders and response parsers, and runs the
 * requests through one shared REST implementation. A caller takes the singleton and asks
 * getRequestBuilder for a builder by id. It then builds a BLSRequest from it and passes that
 * request to exec. exec looks up a parser for the same id with getDataParser and, when one exists,
 * chains parseData onto the promise, so the caller receives a model object instead of the raw
 * result. Each parser is an inner subclass of BLSDataParser whose invoke reads the inherited
 * myJson and myGson and assembles members, paged lists, messages, coupons or contacts, helped by
 * shared private builders for nested objects such as members, live programs and coupon templates.
 */
package com.dorvenex.service.cloudstore.member;

import androidx.annotation.NonNull;

import com.dorvenex.sdk.core.net.BLSServiceRestfulApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.sdk.service.model.BLSSession;
import com.dorvenex.sdk.util.BLSStringUtil;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodityTag;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.dorvenex.service.cloudstore.gsonToolKit.RuntimeTypeAdapterFactory;
import com.dorvenex.service.cloudstore.homepage.model.BLSLiveProgram;
import com.dorvenex.service.cloudstore.livechannel.model.BLSLiveChannel;
import com.dorvenex.service.cloudstore.livechannel.model.BLSLiveHoster;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSAuthorizationExpireMessage;
import com.dorvenex.service.cloudstore.member.model.BLSBalance;
import com.dorvenex.service.cloudstore.member.model.BLSBaseMessage;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContactGroup;
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMember;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberDetails;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberEmotion;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberLevel;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberLevelList;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberRole;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMyApplicationDetail;
import com.dorvenex.service.cloudstore.member.model.BLSCloudRequest;
import com.dorvenex.service.cloudstore.member.model.BLSCloudRole;
import com.dorvenex.service.cloudstore.member.model.BLSCoinStatement;
import com.dorvenex.service.cloudstore.member.model.BLSCouponMessage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;
import com.dorvenex.service.cloudstore.member.model.BLSFollowMessage;
import com.dorvenex.service.cloudstore.member.model.BLSHosterApplicationMessage;
import com.dorvenex.service.cloudstore.member.model.BLSHosterRequestStatus;
import com.dorvenex.service.cloudstore.member.model.BLSLiveProgramMessage;
import com.dorvenex.service.cloudstore.member.model.BLSMessageGroup;
import com.dorvenex.service.cloudstore.member.model.BLSNewProductMessage;
import com.dorvenex.service.cloudstore.member.model.BLSOrderMessage;
import com.dorvenex.service.cloudstore.member.model.BLSQueryMessageListBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSSystemMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fulfils the IBLSService contract by keeping two parallel if-else tables keyed by the same id
 * strings: one picks the request builder, the other picks the parser. An id that appears in only
 * one table still works, but it yields either no builder (null) or the unparsed result from exec.
 */
public class BLSMemberService implements IBLSService {

    /**
     * The single REST implementation that every exec, parseData and clear call goes through; the
     * constructor creates it once, and the singleton shares it with every caller.
     */
    private BLSServiceRestfulApiImp serviceImp;
    /**
     * Created eagerly during class initialisation, so getInstance never sees null and needs no
     * locking; the private constructor keeps this the only instance.
     */
    private static BLSMemberService mInstance = new BLSMemberService();

    /** user communicate */
    public static final String REQUEST_OPENAPI_GETSMSCODE = "1001";
    /**
     * Dispatch compares these values with String.equals, so the string, not the constant name,
     * decides which builder and parser run. The values are not in numeric order (the barrage id
     * 1006 sits after 1017), so look an id up by value rather than by position.
     */
    public static final String REQUEST_OPENAPI_LOGIN = "1002";
    public static final String REQUEST_OPENAPI_GIVEGIFT = "1003";
    public static final String REQUEST_OPENAPI_USERINFO = "1010";
    public static final String REQUEST_OPENAPI_SETUSERINFO = "1011";
    public static final String REQUEST_OPENAPI_MEMBERSTATUS = "1012";
    public static final String REQUEST_OPENAPI_OTHERUSERINFO = "1013";
    public static final String REQUEST_OPENAPI_EMOTIONLIST = "1014";
    public static final String REQUEST_OPENAPI_LEVELLIST = "1015";
    public static final String REQUEST_OPENAPI_FORBIDDENENWORDS = "1016";
    public static final String REQUEST_OPENAPI_QRCODE = "1017";
    public static final String REQUEST_OPENAPI_BARRAGE = "1006";
    public static final String REQUEST_OPENAPI_SUBMITID = "1029";
    public static final String REQUEST_OPENAPI_COUPONS = "1028";
    public static final String REQUEST_OPENAPI_COUPON_DETAILS = "1030";
    public static final String REQUEST_OPENAPI_LOGOUT = "1033";
    public static final String REQUEST_OPENAPI_COIN_FROM_TASK = "1034";
    public static final String REQUEST_OPENAPI_ACCOUNTLIST = "1031";
    public static final String REQUEST_OPENAPI_COUPON_PACKAGES = "1035";
    public static final String REQUEST_OPENAPI_COUPON_PACKAGE_DETAILS = "1036";
    public static final String REQUEST_OPENAPI_MY_APPLICATION_LIST = "1037";
    public static final String REQUEST_OPENAPI_MY_APPLICATION_DETAIL = "1038";
    public static final String REQUEST_OPENAPI_APPLY_FOR_HOST = "1039";
    public static final String REQUEST_OPENAPI_QUERYHOSTERREQUESTSTATUS = "1041";

    // ACCOUNT
    public static final String REQUEST_OPENAPI_ACCOUNT = "1032";

    /** union operator */
    public static final String REQUEST_OPENAPI_SETFOLLOW = "1018";
    public static final String REQUEST_OPENAPI_RELATION = "1021";
    public static final String REQUEST_OPENAPI_FOLLOW = "1019";
    public static final String REQUEST_OPENAPI_QUERYRECOMMENDFOLLOWLIST = "1042";

    /** 消息中心 */
    public static final String REQUEST_OPENAPI_UNREAD_MESSAGE_COUNT = "1043";
    public static final String REQUEST_OPENAPI_QUERY_MESSAGE_LIST = "1044";
    public static final String REQUEST_OPENAPI_MARK_MESSAGE_READ = "1045";
    public static final String REQUEST_OPENAPI_QUERY_MESSAGEGROUP = "1046";

    /** 收藏相关 */
    public static final String REQUEST_OPENAPI_QUERY_FOLLOW_COMMODITY = "1047";
    public static final String REQUEST_OPENAPI_SET_FOLLOW_COMMODITY = "1048";
    public static final String REQUEST_OPENAPI_QUERY_FOLLOW_LIST = "1049";
    public static final String REQUEST_OPENAPI_SET_FOLLOW_SHOP = "1050";
    public static final String REQUEST_OPENAPI_QUERY_COLLECT_RELATIONSHIP = "1051";
    public static final String REQUEST_OPENAPI_QUERY_FOLLOW_RELATIONSHIP = "1052";

    /**
     * Password flow ids: the validation-code and set-password requests get DataParser and yield an
     * empty model, while login-by-password is parsed into a BLSMember by LoginByPasswordParser.
     */
    public static final String REQUEST_OPENAPI_GET_VALIDATE_CODE = "1053";
    public static final String REQUEST_OPENAPI_SET_PASSWORD = "1054";
    public static final String REQUEST_OPENAPI_LOGIN_BY_PASSWORD = "1055";

    /**
     * Contact ids. The friend list and friend-apply list are decoded with a polymorphic role
     * adapter, the relationship query returns an int, and confirm, delete and send requests only
     * produce an empty model.
     */
    public static final String QUERY_FRIEND_LIST = "1056";
    public static final String QUERY_APPLY_FRIEND_LIST = "1057";
    public static final String REQUEST_OPENAPI_QUERY_MEMBER_RELATIONSHIP = "1060";
    public static final String REQUEST_OPENAPI_QUERY_CONTACT_INFO = "1061";
    public static final String REQUEST_OPENAPI_CONFIRM_FRIEND_REQUEST = "1058";
    public static final String REQUEST_OPENAPI_DELETE_FRIEND = "1062";
    public static final String REQUEST_OPENAPI_SEND_FRIEND_REQUEST = "1059";
    /**
     * Quick login shares LoginByPasswordParser with 1055, so both ids return the same BLSMember
     * shape (id, token, avatar, mobile, masked nickname).
     */
    public static final String REQUEST_OPENAPI_IBL_QUICK_LOGIN = "1065";
    public static final String REQUEST_OPENAPI_QUERY_LOGIN_TYPE = "1066";

    /**
     * Coupon claiming; the response body is not read, because DataParser returns an empty model.
     */
    public static final String REQUEST_OPENAPI_GET_COUPON = "1067";

    /**
     * Private so that mInstance stays the only object; it also creates the shared serviceImp
     * before any request can run.
     */
    private BLSMemberService() {
        serviceImp = new BLSServiceRestfulApiImp();
    }

    /**
     * @return BLSMemberService实例
     */
    public static BLSMemberService getInstance()
    {
        // Returns the instance built at class load, so repeated calls give the same object and the
        // same serviceImp.
        return mInstance;
    }

    /**
     * Runs a request and, when the request id has a parser, turns the raw result into a model.
     * Example: a request with id 1002 gets a LoginParser, and the promise resolves to a BLSMember;
     * a request whose id is in neither table resolves to whatever serviceImp.exec produces.
     */
    @Override
    public BLPromise exec(final BLSRequest request) {
        // The parser is chosen before the request is sent and captured as final, so the callback
        // below parses with the parser that belongs to this request even if other requests run at
        // the same time.
        final BLSDataParser p = getDataParser(request);
        if (p != null) {
            // then chains parsing after the network result, and the value returned by onResult
            // becomes the promise's value for the caller.
            return serviceImp.exec(request).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object obj) {
                    return parseData(p, obj);
                }
            });
        } else {
            // With no parser (null id or unknown id), the raw promise from serviceImp passes
            // through untouched.
            return serviceImp.exec(request);
        }
    }

    /**
     * Maps an id to a fresh builder instance; each call creates a new object, so builders are not
     * shared between requests.
     */
    @Override
    public BLSRequestBuilder getRequestBuilder(String id) {
        BLSRequestBuilder builder = null;
        // id must not be null, since equals is called on it; an id that matches no branch leaves
        // builder null.
        if (id.equals(REQUEST_OPENAPI_GETSMSCODE)) {
            builder = new BLSGetSmsBuilder();
        } else if (id.equals(REQUEST_OPENAPI_LOGIN)) {
            builder = new BLSRegLoginBuilder();
        } else if (id.equals(REQUEST_OPENAPI_GIVEGIFT)) {
            builder = new BLSGiveGiftBuilder();
        } else if (id.equals(REQUEST_OPENAPI_USERINFO)) {
            builder = new BLSQueryUserInfoBuilder();
        } else if (id.equals(REQUEST_OPENAPI_ACCOUNT)) {
            builder =  new BLSQueryBalanceBuilder();
        } else if (id.equals(REQUEST_OPENAPI_BARRAGE)) {
            builder =  new BLSBarrageBuilder();
        } else if (id.equals(REQUEST_OPENAPI_SETUSERINFO)) {
            builder =  new BLSSetUserInfoBuilder();
        } else if (id.equals(REQUEST_OPENAPI_MEMBERSTATUS)) {
            builder =  new BLSQueryCloudMemberBuilder();
        } else if (id.equals(REQUEST_OPENAPI_EMOTIONLIST)) {
            // Emotion list, level list and forbidden words need no dedicated builder, so a generic
            // BLSRestfulReqBuilder is used and only the id set below tells them apart.
            builder =  new BLSRestfulReqBuilder();
        } else if (id.equals(REQUEST_OPENAPI_LEVELLIST)) {
            builder =  new BLSRestfulReqBuilder();
        } else if (id.equals(REQUEST_OPENAPI_FORBIDDENENWORDS)) {
            builder =  new BLSRestfulReqBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QRCODE)) {
            builder =  new BLSQueryQRCodeBuilder();
        } else if (id.equals(REQUEST_OPENAPI_SUBMITID)) {
            builder =  new BLSSubmitIdBuilder();
        } else if (id.equals(REQUEST_OPENAPI_COUPONS)) {
            builder =  new BLSQueryCouponsBuilder();
        } else if (id.equals(REQUEST_OPENAPI_OTHERUSERINFO)) {
            builder =  new BLSQueryOtherUserInfoBuilder();
        } else if (id.equals(REQUEST_OPENAPI_LOGOUT)) {
            builder =  new BLSLogoutBuilder();
        } else if (id.equals(REQUEST_OPENAPI_COIN_FROM_TASK)) {
            builder =  new BLSQueryCoinFromTaskBuilder();
        } else if (id.equals(REQUEST_OPENAPI_ACCOUNTLIST) )  {
            builder = new  BLSQueryCoinListBuilder();
        } else if (id.equals(REQUEST_OPENAPI_COUPON_DETAILS)) {
            builder =  new BLSQueryCouponDetailsBuilder();
        } else if (id.equals(REQUEST_OPENAPI_COUPON_PACKAGES)) {
            // Coupon packages reuse the coupon-list builder, but getDataParser gives 1035
            // CouponPackagesParser instead of CouponsParser, so the responses still decode
            // differently.
            builder =  new BLSQueryCouponsBuilder();
        } else if (id.equals(REQUEST_OPENAPI_COUPON_PACKAGE_DETAILS)) {
            builder =  new BLSQueryHostCouponDetailsBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERYHOSTERREQUESTSTATUS)) {
            builder =  new BLSQueryHosterRequestStatusBuilder();
        } else if (id.equals(REQUEST_OPENAPI_MY_APPLICATION_DETAIL)) {
            builder =  new BLSMyApplicationDetailBuilder();
        } else if (id.equals(REQUEST_OPENAPI_APPLY_FOR_HOST)) {
            builder =  new BLSApplyForHostBuilder();
        } else if (id.equals(REQUEST_OPENAPI_MY_APPLICATION_LIST)) {
            builder =  new BLSQueryMyApplicationListBuilder();
        } else if (id.equals(REQUEST_OPENAPI_SETFOLLOW)) {
            builder =  new BLSSetFollowBuilder();
        } else if (id.equals(REQUEST_OPENAPI_RELATION)) {
            builder =  new BLSRelationBuilder();
        } else if (id.equals(REQUEST_OPENAPI_FOLLOW)) {
            builder =  new BLSFollowBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERYRECOMMENDFOLLOWLIST)) {
            builder =  new BLSQueryRecommendFollowListBulider();
        } else if (id.equals(REQUEST_OPENAPI_UNREAD_MESSAGE_COUNT)) {
            builder =  new BLSQueryMessageBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_MESSAGE_LIST)) {
            builder =  new BLSQueryMessageListBuilder();
        } else if (id.equals(REQUEST_OPENAPI_MARK_MESSAGE_READ)) {
            builder =  new BLSMarkMessageReadBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_MESSAGEGROUP)) {
            builder =  new BLSQueryMessageGroupBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_FOLLOW_COMMODITY)) {
            builder =  new BLSQueryFollowCommodityBuilder();
        } else if (id.equals(REQUEST_OPENAPI_SET_FOLLOW_COMMODITY)) {
            builder =  new BLSSetFollowCommodityBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_FOLLOW_LIST)) {
            builder =  new BLSQueryFollowListBuilder();
        } else if (id.equals(REQUEST_OPENAPI_SET_FOLLOW_SHOP)) {
            builder =  new BLSSetFollowShopBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_COLLECT_RELATIONSHIP)) {
            builder =  new BLSQueryCollectRelationShipBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_FOLLOW_RELATIONSHIP)) {
            builder =  new BLSQueryFollowRelationShipBuilder();
        } else if (id.equals(REQUEST_OPENAPI_GET_VALIDATE_CODE)) {
            builder =  new BLSGetCodeForPasswordBuilder();
        }  else if (id.equals(REQUEST_OPENAPI_SET_PASSWORD)) {
            builder =  new BLSSetLoginPasswordBuilder();
        } else if (id.equals(REQUEST_OPENAPI_LOGIN_BY_PASSWORD)) {
            builder =  new BLSLoginByPasswordBuilder();
        } else if (id.equals(QUERY_FRIEND_LIST)) { //通讯录
            builder =  new BLSQueryFriendListBuilder();
        } else if (id.equals(QUERY_APPLY_FRIEND_LIST)) { //好友申请列表
            builder =  new BLSQueryApplyFriendListBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_MEMBER_RELATIONSHIP)) { //该任职与当前用户关系
            builder =  new BLSQueryMemberRelationshipBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_CONTACT_INFO)) { //查询职名片信息
            builder =  new BLSQueryContactInfoBuilder();
        } else if (id.equals(REQUEST_OPENAPI_DELETE_FRIEND)) { //删除好友
            builder =  new BLSDeleteFriendBuilder();
        }else if (id.equals(REQUEST_OPENAPI_CONFIRM_FRIEND_REQUEST)) { //确认好友请求
            builder =  new BLSConfirmFriendRequestBuilder();
        } else if (id.equals(REQUEST_OPENAPI_SEND_FRIEND_REQUEST)) { //发送好友请求
            builder =  new BLSSendFriendRequestBuilder();
        } else if (id.equals(REQUEST_OPENAPI_IBL_QUICK_LOGIN)) { //快速登录
            builder =  new BLSIBLQuickLoginBuilder();
        } else if (id.equals(REQUEST_OPENAPI_QUERY_LOGIN_TYPE)) { //查询记住密码标志
            builder =  new BLSQueryLoginTypeBuilder();
        }else if (id.equals(REQUEST_OPENAPI_GET_COUPON)) { //领取优惠券
            builder =  new BLSGetCouponBuilder();
        }

        // The id is handed to the builder so the request it produces carries it; getDataParser
        // later dispatches on request.getId(), and a mismatch would select the wrong parser or
        // none.
        if (builder != null) {
            builder.setReqId(id);
        }

        // Returns null for an unknown id, so callers must check the result before building.
        return builder;
    }

    /**
     * Picks the parser for a request from its id; a new parser is created on every call, because
     * parsers hold per-response state such as myJson.
     */
    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        String reqId = request.getId();
        // A request without an id gets no parser, and exec then returns the raw result.
        if (reqId == null) {
            return null;
        }
        BLSDataParser p = null;

        if (reqId.equals(REQUEST_OPENAPI_GETSMSCODE)) {
            p = new DataParser();
        } else if (reqId.equals(REQUEST_OPENAPI_LOGIN)) {
            p = new LoginParser();
        } else if (reqId.equals(REQUEST_OPENAPI_GIVEGIFT)) {
            // Gift giving, account query and barrage all decode their response as a BLSBalance
            // through the same BalanceParser.
            p = new BalanceParser();
        } else if (reqId.equals(REQUEST_OPENAPI_USERINFO)) {
            p = new UserInfoParser();
        } else if (reqId.equals(REQUEST_OPENAPI_ACCOUNT)) {
            p = new BalanceParser();
        }else if (reqId.equals(REQUEST_OPENAPI_BARRAGE)) {
            p = new BalanceParser();
        } else if (reqId.equals(REQUEST_OPENAPI_SETUSERINFO)) {
            p = new DataParser();
        } else if (reqId.equals(REQUEST_OPENAPI_MEMBERSTATUS)) {
            p = new MemberStatusParser();
        } else if (reqId.equals(REQUEST_OPENAPI_EMOTIONLIST)) {
            p = new EmotionListParser();
        } else if (reqId.equals(REQUEST_OPENAPI_LEVELLIST)) {
            p = new MemberLevelParser();
        } else if (reqId.equals(REQUEST_OPENAPI_FORBIDDENENWORDS)) {
            p = new WordListParser();
        } else if (reqId.equals(REQUEST_OPENAPI_QRCODE)) {
            p = new QRCodeParser();
        } else if (reqId.equals(REQUEST_OPENAPI_SUBMITID)) {
            p = new DataParser();
        } else if (reqId.equals(REQUEST_OPENAPI_COUPONS)) {
            p = new CouponsParser();
        } else if (reqId.equals(REQUEST_OPENAPI_OTHERUSERINFO)) {
            p = new OtherUserInfoParser();
        } else if (reqId.equals(REQUEST_OPENAPI_LOGOUT)) {
            p = new DataParser();
        } else if (reqId.equals(REQUEST_OPENAPI_COIN_FROM_TASK)) {
            p = new CoinFromTaskParser();
        } else if (reqId.equals(REQUEST_OPENAPI_ACCOUNTLIST) )  {
            p = new CoinListParser();
        }  else if (reqId.equals(REQUEST_OPENAPI_COUPON_DETAILS)) {
            p = new CouponDetailsParser();
        } else if (reqId.equals(REQUEST_OPENAPI_COUPON_PACKAGES)) {
            p = new CouponPackagesParser();
        } else if (reqId.equals(REQUEST_OPENAPI_COUPON_PACKAGE_DETAILS)) {
            p = new CouponPackageDetailsParser();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERYHOSTERREQUESTSTATUS)) {
            p = new HosterRequestStatusParser();
        } else if (reqId.equals(REQUEST_OPENAPI_MY_APPLICATION_DETAIL)) {
            p = new MyApplicationDetailParser();
        } else if (reqId.equals(REQUEST_OPENAPI_APPLY_FOR_HOST)) {
            p = new ApplyForHosterParser();
        } else if (reqId.equals(REQUEST_OPENAPI_MY_APPLICATION_LIST)) {
            p = new MyApplicationListParser();
        } else if (reqId.equals(REQUEST_OPENAPI_SETFOLLOW)) {
            p = new SetFollowParser();
        } else if (reqId.equals(REQUEST_OPENAPI_RELATION)) {
            p = new RelationParser();
        } else if (reqId.equals(REQUEST_OPENAPI_FOLLOW)) {
            p = new FollowParser();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERYRECOMMENDFOLLOWLIST)) {
            p = new RecommendListParser();
        } else if (reqId.equals(REQUEST_OPENAPI_UNREAD_MESSAGE_COUNT)) {
            p = new UnreadMessageParser();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_MESSAGE_LIST)) {
            p = new MessageListParser();
        } else if (reqId.equals(REQUEST_OPENAPI_MARK_MESSAGE_READ)) {
            p = new DataParser();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_MESSAGEGROUP)) {
            p = new MessageGroupParser();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_FOLLOW_COMMODITY)) {
            p = new FollowCommodityListParser();
        } else if (reqId.equals(REQUEST_OPENAPI_SET_FOLLOW_COMMODITY)) {
            p = new SetFollowCommodityParser();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_FOLLOW_LIST)) {
            p = new FollowListParser();
        } else if (reqId.equals(REQUEST_OPENAPI_SET_FOLLOW_SHOP)) {
            p = new SetFollowShopParser();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_COLLECT_RELATIONSHIP)) {
            p = new CollectRelationParser();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_FOLLOW_RELATIONSHIP)) {
            p = new FollowRelationParser();
        } else if (reqId.equals(REQUEST_OPENAPI_GET_VALIDATE_CODE)) {
            p = new DataParser();
        }  else if (reqId.equals(REQUEST_OPENAPI_SET_PASSWORD)) {
            p = new DataParser();
        } else if (reqId.equals(REQUEST_OPENAPI_LOGIN_BY_PASSWORD)) {
            p = new LoginByPasswordParser();
        } else if (reqId.equals(QUERY_FRIEND_LIST)) { //通讯录
            p = new FriendListParser();
        } else if (reqId.equals(QUERY_APPLY_FRIEND_LIST)) { //好友申请列表
            p = new ApplyFriendListParser();
        } else  if (reqId.equals(REQUEST_OPENAPI_QUERY_MEMBER_RELATIONSHIP)) { //该任职与当前用户关系
            p = new MemberRelationParser();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_CONTACT_INFO)) { //查询职名片信息
            p = new ContactInfoParser();
        } else  if (reqId.equals(REQUEST_OPENAPI_DELETE_FRIEND)) { //删除好友
            p = new DataParser();
        } else if (reqId.equals(REQUEST_OPENAPI_CONFIRM_FRIEND_REQUEST)) { //确认好友请求
            p = new DataParser();
        } else  if (reqId.equals(REQUEST_OPENAPI_SEND_FRIEND_REQUEST)) { //发送好友请求
            p = new DataParser();
        } else if (reqId.equals(REQUEST_OPENAPI_IBL_QUICK_LOGIN)) { //快速登录
            // Quick login reuses the password-login parser, so its response must use the same
            // memberId, memberToken, avatarUrl, mobile and nickname keys.
            p = new LoginByPasswordParser();
        } else if (reqId.equals(REQUEST_OPENAPI_QUERY_LOGIN_TYPE)) { //查询记住密码标志
            p = new LoginTypeParser();
        } else if (reqId.equals(REQUEST_OPENAPI_GET_COUPON)) { //领取优惠券
            p = new DataParser();
        }

        // Null when the id matches no branch; exec treats that as "return the raw result".
        return p;
    }

    /**
     * Parsing is delegated to serviceImp, which drives the parser; the parsers in this class only
     * supply invoke.
     */
    @Override
    public Object parseData(BLSDataParser p, Object rd) {
        return serviceImp.parseData(p, rd);
    }

    /**
     * Delegates to the shared serviceImp, so clearing affects every caller of the singleton.
     */
    @Override
    public void clear() {
        serviceImp.clear();
    }

    /**
     * Maps the whole response object onto BLSBalance with the inherited Gson, so field names in
     * BLSBalance must match the JSON keys.
     */
    private class BalanceParser extends BLSDataParser
    {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException
        {
            BLSBalance blsBalance = myGson.fromJson(myJson, BLSBalance.class);
            return blsBalance;
        }
    }

    /**
     * 解析用户信息
     */
    private class UserInfoParser extends BLSDataParser
    {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException
        {
            // Builds the details model field by field with the optional extractors. The JSON keys
            // here are camelCase and flat, with no nested objects.
            BLSCloudMemberDetails cloudMemberDetails = new BLSCloudMemberDetails("details");
            cloudMemberDetails.setBirthday(extraOptionalString("birthday"));
            cloudMemberDetails.setOccupationString(extraOptionalString("occupationString"));
            cloudMemberDetails.setMemo(extraOptionalString("memo"));
            cloudMemberDetails.setProvinceString(extraOptionalString("provinceString"));
            cloudMemberDetails.setGender(extraOptionalInt("gender"));
            cloudMemberDetails.setCityString(extraOptionalString("cityString"));
            cloudMemberDetails.setConstellationId(extraOptionalString("constellationId"));
            cloudMemberDetails.setBackgroundImgurl(extraOptionalString("backgroundImgurl"));

            // The emotion arrives as two flat keys, emotionId and emotionString, and is wrapped
            // into its own model and attached to the details.
            BLSCloudMemberEmotion cloudMemberEmotion = new BLSCloudMemberEmotion("emotion");
            cloudMemberEmotion.setId(extraOptionalString("emotionId"));
            cloudMemberEmotion.setTitle(extraOptionalString("emotionString"));

            cloudMemberDetails.setEmotion(cloudMemberEmotion);
            return cloudMemberDetails;
        }
    }

    /**
     * Builds the logged-in member from a login response.
     */
    private class LoginParser extends BLSDataParser
    {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException,NullPointerException
        {
            BLSMember blsuser = new BLSMember("user");
            // memberId, memberToken and mobile are read directly. A missing key makes get return
            // null and the call throws NullPointerException, while a JSON null throws
            // UnsupportedOperationException, so these three keys are required.
            blsuser.setMemberId(myJson.get("memberId").getAsString());
            blsuser.setMemberToken(myJson.get("memberToken").getAsString());
            blsuser.setAvatarUrl(extraOptionalString("avatarUrl"));
            blsuser.setMobile(myJson.get("mobile").getAsString());
            // nickname is optional: it is skipped when absent or JSON null. When
            // BLSStringUtil.isMobileNO accepts it, the stored nickname is the value
            // getFuzzyMobileNO returns rather than the raw string.
            if (myJson.has("nickname") && !myJson.get("nickname").isJsonNull()) {
                if (BLSStringUtil.isMobileNO(myJson.get("nickname").getAsString())) {
                    blsuser.setNickName(BLSStringUtil.getFuzzyMobileNO(myJson.get("nickname").getAsString()));
                } else {
                    blsuser.setNickName(myJson.get("nickname").getAsString());
                }
            }
            blsuser.setMemberLevelId(extraOptionalString("levelId"));
            blsuser.setMemberLevelString(extraOptionalString("levelString"));
            return blsuser;
        }
    }

    /**
     * Assembles a BLSCloudMember for the current user: a nested BLSMember for identity, counters
     * and level fields on the cloud member, and a details object that only carries the background
     * image.
     */
    private class MemberStatusParser extends BLSDataParser
    {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException,NullPointerException
        {
            BLSCloudMember blsCloudMember = new BLSCloudMember("member");
            BLSMember blsMember = new BLSMember("member");
            blsMember.setNickName(extraOptionalString("nickname"));
            blsMember.setAvatarUrl(extraOptionalString("avatarUrl"));
            // iBLLevel is set only when the key exists, so a missing key leaves whatever default
            // BLSMember has.
            if (myJson.has("iBLLevel")) {
                blsMember.setIBLLevel(extraOptionalString("iBLLevel"));
            }
            blsCloudMember.setMember(blsMember);
            blsCloudMember.setMemberPoint(extraOptionalInt("memberPoint"));
            blsCloudMember.setExperiencePoint(extraOptionalInt("experiencePoint"));
            blsCloudMember.setLevelId(extraOptionalString("levelId"));
            blsCloudMember.setLevelString(extraOptionalString("levelString"));
            blsCloudMember.setCoinCount(extraOptionalInt("coinCount"));
            blsCloudMember.setFollowerCount(extraOptionalInt("followerCount"));
            blsCloudMember.setFolloweeCount(extraOptionalInt("followeeCount"));
            blsCloudMember.setIsHoster(extraOptionalInt("isHoster"));
            blsCloudMember.setInvitorMobile(extraOptionalString("invitorMobile"));
            blsCloudMember.setFollowShopCount(extraOptionalInt("followShopCount"));
            blsCloudMember.setFollowCommodityCount(extraOptionalInt("followCommodityCount"));


            BLSCloudMemberDetails details = new BLSCloudMemberDetails("detail");
            // This reads the key backgroundImgUrl with a capital U, a different spelling from the
            // backgroundImgurl key read by UserInfoParser and OtherUserInfoParser.
            details.setBackgroundImgurl(extraOptionalString("backgroundImgUrl"));
            blsCloudMember.setDetails(details);

            if (myJson.has("propList") && myJson.get("propList").isJsonArray()) {
                myJson.get("propList").getAsJsonArray();
            }
            return blsCloudMember;
        }
    }

    /**
     * Collects emotions into a BLSBaseList. A missing list key, or a list value that is not an
     * array, produces an empty list rather than an error.
     */
    private class EmotionListParser extends BLSDataParser
    {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException,NullPointerException
        {
            BLSBaseList emotionList = new BLSBaseList("emotionlist");
            if (myJson.has("list") && myJson.get("list").isJsonArray()) {
                JsonArray jsonArray = myJson.get("list").getAsJsonArray();
                for (JsonElement element : jsonArray) {
                    // Each array element is mapped by Gson, so BLSCloudMemberEmotion's field names
                    // must match the element keys.
                    BLSCloudMemberEmotion cloudMemberEmotion = myGson.fromJson(element, BLSCloudMemberEmotion.class);
                    emotionList.add(cloudMemberEmotion);
                }
            }
            return emotionList;
        }
    }

    /**
     * Returns a level container that holds the level image URL and, as a child, the list of
     * levels.
     */
    private class MemberLevelParser extends BLSDataParser
    {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException,NullPointerException
        {
            BLSCloudMemberLevelList cloudMemberLevelList = new BLSCloudMemberLevelList("memberlevel");
            // The image URL is stored twice, as the levelImgUrl field and as the generic data, so
            // callers can read it either way.
            if (myJson.has("levelImgUrl")) {
                cloudMemberLevelList.setLevelImgUrl(myJson.get("levelImgUrl").getAsString());
                cloudMemberLevelList.setData(myJson.get("levelImgUrl").getAsString());
            }
            // Only presence is checked here. If levelList exists but is not an array,
            // getAsJsonArray throws IllegalStateException, one of the exceptions invoke declares.
            if (myJson.has("levelList")) {
                JsonArray jsonArray = myJson.get("levelList").getAsJsonArray();

                BLSBaseList levelList = new BLSBaseList("levelList");
                for (JsonElement element : jsonArray) {
                    BLSCloudMemberLevel memberLevel = myGson.fromJson(element, BLSCloudMemberLevel.class);
                    levelList.add(memberLevel);
                }

                // The levels are attached as a child list rather than a field, so callers retrieve
                // them through the child API of the base model.
                cloudMemberLevelList.addChild(levelList);
            }
            return cloudMemberLevelList;
        }
    }

    /**
     * The data holds a list of strings, or stays unset when wordList is missing or not an array.
     */
    private class WordListParser extends BLSDataParser
    {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException,NullPointerException
        {
            BLSBaseModel wordList = new BLSBaseModel("forbiddenwords");
            if (myJson.has("wordList") && myJson.get("wordList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("wordList").getAsJsonArray();
                // The TypeToken keeps the ArrayList<String> generic type at runtime, so Gson
                // yields strings instead of untyped elements.
                Type type = new TypeToken<ArrayList<String>>(){}.getType();
                wordList.setData((ArrayList<String>) myGson.fromJson(jsonArray, type));
            }
            return wordList;
        }
    }

    /**
     * The only content is the qrcode string, stored as data.
     */
    private class QRCodeParser extends BLSDataParser
    {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException,NullPointerException
        {
            BLSBaseModel qrCode = new BLSBaseModel("qrcode");
            // qrcode is required: an absent key throws NullPointerException here.
            qrCode.setData(myJson.get("qrcode").getAsString());
            return qrCode;
        }
    }

    /**
     * Builds a page of coupons. Gson fills the paging fields from the whole response, and the rows
     * are then replaced with the decoded coupon list.
     */
    private class CouponsParser extends  BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // The page comes from the top-level object, so its paging fields share keys with the
            // response root.
            BLSPage page = myGson.fromJson(myJson, BLSPage.class);
            page.setModelName("couponListPage");
            List<BLSBaseModel> couponList = new ArrayList<>();
            // An absent, null or non-array couponList leaves rows as the empty ArrayList created
            // above, so callers never get null rows from this parser.
            if (myJson.has("couponList") && !myJson.get("couponList").isJsonNull() && myJson.get("couponList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("couponList").getAsJsonArray();
                Type type = new TypeToken<List<BLSCloudCoupon>>(){}.getType();
                couponList = myGson.fromJson(jsonArray, type);
            }
            // setRows runs in every case, replacing whatever Gson may have put into the rows
            // field.
            page.setRows(couponList);
            return page;
        }

    }

    /**
     * Turns one member element from a follow or recommend list into a BLSCloudMember with
     * identity, level and a small details object.
     */
    private BLSCloudMember memberParser(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        BLSCloudMember cloudMember = new BLSCloudMember("cloudMember");
        BLSMember member = new BLSMember("member");
        // The has-only guards cover absent keys (empty string), but a key present with JSON null
        // throws on getAsString.
        member.setMemberId(jsonObject.has("memberId") ? jsonObject.get("memberId").getAsString() : "");
        member.setAvatarUrl(jsonObject.has("avatarUrl") ? jsonObject.get("avatarUrl").getAsString() : "");
        member.setNickName(jsonObject.has("nickname") ? jsonObject.get("nickname").getAsString() : "");
        cloudMember.setMember(member);
        cloudMember.setLevelId(jsonObject.has("levelId") ? jsonObject.get("levelId").getAsString() : "");
        BLSCloudMemberDetails cloudMemberDetails = new BLSCloudMemberDetails("detail");
        if (jsonObject.has("memo") && !jsonObject.get("memo").isJsonNull()) {
            cloudMemberDetails.setMemo(jsonObject.get("memo").getAsString());
        }
        // relationship defaults to -1 when absent, which keeps "unknown" apart from any value the
        // server sends.
        cloudMemberDetails.setRelationship(jsonObject.has("relationship") ? jsonObject.get("relationship").getAsInt() : -1);
        // memo and gender use the null check as well, so an absent or JSON null value leaves the
        // details default untouched.
        if (jsonObject.has("gender") && !jsonObject.get("gender").isJsonNull()) {
            cloudMemberDetails.setGender(jsonObject.get("gender").getAsInt());
        }
        cloudMember.setDetails(cloudMemberDetails);
        return cloudMember;
    }

    /**
     * Always returns a channel object, even when both keys are missing, so getBlsLiveProgram can
     * attach it without a null check.
     */
    private BLSLiveChannel getLiveChannel(JsonObject jsonObject) {
        BLSLiveChannel liveChannel = new BLSLiveChannel("liveChannel");
        if (jsonObject.has("channelId") && !jsonObject.get("channelId").isJsonNull()) {
            liveChannel.setChannelId(jsonObject.get("channelId").getAsString());
        }

        if (jsonObject.has("replayUrl") && !jsonObject.get("replayUrl").isJsonNull()) {
            liveChannel.setReplayUrl(jsonObject.get("replayUrl").getAsString());
        }
        return liveChannel;
    }

    /**
     * Unlike CouponsParser, rows are set only when couponPackageList is an array; otherwise the
     * page keeps the rows Gson produced from the root.
     */
    private class CouponPackagesParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSPage page = myGson.fromJson(myJson, BLSPage.class);
            page.setModelName("couponPackageListPage");
            if (myJson.has("couponPackageList") && myJson.get("couponPackageList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("couponPackageList").getAsJsonArray();
                // The list is presized to the array length, since each element yields exactly one
                // package.
                List<BLSBaseModel> blscp = new ArrayList<>(jsonArray.size());
                for (JsonElement jsonElement : jsonArray) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    blscp.add(getCouponPackage(jsonObject, myGson));
                }
                page.setRows(blscp);
            }

            return page;
        }
    }

    /**
     * Builds another member's profile: identity, counters, level, full details with emotion and,
     * when present, a child list of their live programs.
     */
    private class OtherUserInfoParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSCloudMember blsCloudMember = new BLSCloudMember("cloudMember");
            BLSMember blsMember = new BLSMember("member");
            blsMember.setNickName(extraOptionalString("nickname"));
            blsMember.setAvatarUrl(extraOptionalString("avatarUrl"));
            blsMember.setMemberId(extraOptionalString("memberId"));
            blsCloudMember.setMember(blsMember);

            // followeeCount and followerCount are read directly, so both keys must be present and
            // numeric, or the parse throws.
            blsCloudMember.setFolloweeCount(myJson.get("followeeCount").getAsInt());
            blsCloudMember.setFollowerCount(myJson.get("followerCount").getAsInt());
            blsCloudMember.setIsHoster(extraOptionalInt("isHoster"));
            blsCloudMember.setLevelId(extraOptionalString("levelId"));
            blsCloudMember.setLevelString(extraOptionalString("levelString"));

            BLSCloudMemberDetails memberDetails = new BLSCloudMemberDetails("details");
            memberDetails.setGender(extraOptionalInt("gender"));
            memberDetails.setProvinceString(extraOptionalString("provinceString"));
            memberDetails.setCityString(extraOptionalString("cityString"));
            memberDetails.setMemo(extraOptionalString("memo"));
            memberDetails.setOccupationString(extraOptionalString("occupationString"));
            memberDetails.setBackgroundImgurl(extraOptionalString("backgroundImgurl"));
            // relationship is read with the optional int extractor here, unlike memberParser,
            // which falls back to -1.
            memberDetails.setRelationship(extraOptionalInt("relationship"));
            memberDetails.setConstellationId(extraOptionalString("constellationId"));

            BLSCloudMemberEmotion emotion = new BLSCloudMemberEmotion("memberEmotion");
            emotion.setId(extraOptionalString("emotionId"));
            emotion.setTitle(extraOptionalString("emotionString"));
            memberDetails.setEmotion(emotion);

            blsCloudMember.setDetails(memberDetails);

            // The programs become a child BLSBaseList named programList. Each element goes through
            // getBlsLiveProgram, which needs a hoster object in every element.
            if (myJson.has("programList") && myJson.get("programList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("programList").getAsJsonArray();
                BLSBaseList programList = new BLSBaseList("programList");
                for (JsonElement element : jsonArray) {
                    BLSLiveProgram blsLiveProgram = getBlsLiveProgram(element);
                    programList.add(blsLiveProgram);
                }
                blsCloudMember.addChild(programList);
            }
            return blsCloudMember;
        }
    }

    /**
     * Maps one live program element. Every scalar key is guarded against absence and JSON null, so
     * any subset of fields may be missing; only hoster is required, by getBlsLiveHoster.
     */
    @NonNull
    private BLSLiveProgram getBlsLiveProgram(JsonElement element) {
        JsonObject jsonObject1 = element.getAsJsonObject();
        BLSLiveProgram blsLiveProgram = new BLSLiveProgram("liveprogram");
        if (jsonObject1.has("id") && !jsonObject1.get("id").isJsonNull()) {
            blsLiveProgram.setProgramId(jsonObject1.get("id").getAsString());
        }
        if (jsonObject1.has("title") && !jsonObject1.get("title").isJsonNull()) {
            blsLiveProgram.setTitle(jsonObject1.get("title").getAsString());
        }
        if (jsonObject1.has("imgUrl") && !jsonObject1.get("imgUrl").isJsonNull()) {
            blsLiveProgram.setImgUrl(jsonObject1.get("imgUrl").getAsString());
        }
        if (jsonObject1.has("beginAt") && !jsonObject1.get("beginAt").isJsonNull()) {
            blsLiveProgram.setBeginAt(jsonObject1.get("beginAt").getAsString());
        }
        if (jsonObject1.has("playerCount") && !jsonObject1.get("playerCount").isJsonNull()) {
            blsLiveProgram.setPlayerCount(jsonObject1.get("playerCount").getAsInt());
        }
        if (jsonObject1.has("isBonus") && !jsonObject1.get("isBonus").isJsonNull()) {
            // isBonus is an int flag: 0 becomes false and any other value, such as 1 or 2, becomes
            // true.
            blsLiveProgram.setBonus(jsonObject1.get("isBonus").getAsInt() != 0);
        }
        if (jsonObject1.has("status") && !jsonObject1.get("status").isJsonNull()) {
            blsLiveProgram.setStatus(jsonObject1.get("status").getAsString());
        }
        if (jsonObject1.has("isHosterFollowed") && !jsonObject1.get("isHosterFollowed").isJsonNull()) {
            // isHosterFollowed is compared as a string: "0" gives false and anything else, such as
            // "1", gives true. A numeric 0 also works, because getAsString on the number yields
            // "0".
            blsLiveProgram.setHosterFollowed(!jsonObject1.get("isHosterFollowed").getAsString().equals("0"));
        }
        // Labels are copied one by one into a list of strings. A non-array labelList is ignored,
        // and a non-string element would throw.
        if (jsonObject1.has("labelList") && !jsonObject1.get("labelList").isJsonNull()) {
            if (jsonObject1.get("labelList").isJsonArray()) {
                JsonArray array = jsonObject1.get("labelList").getAsJsonArray();
                List<String> list = new ArrayList<>();
                for (JsonElement jsonElement : array) {
                    list.add(jsonElement.getAsString());
                }
                blsLiveProgram.setLabelList(list);
            }
        }
        if (jsonObject1.has("historyPlayerCount") && !jsonObject1.get("historyPlayerCount").isJsonNull()) {
            blsLiveProgram.setHistoryPlayerCount(jsonObject1.get("historyPlayerCount").getAsInt());
        }
        // A shop is created only when shopCode exists, so the program's shop stays unset
        // otherwise.
        if (jsonObject1.has("shopCode") && !jsonObject1.get("shopCode").isJsonNull()) {
            BLSCloudShop cloudShop = new BLSCloudShop("shop");
            cloudShop.setShopCode(jsonObject1.get("shopCode").getAsString());
            blsLiveProgram.setShop(cloudShop);
        }
        // The channel and hoster are built from the same program object: channelId and replayUrl
        // sit at program level, while hoster is nested.
        blsLiveProgram.setChannel(getLiveChannel(jsonObject1));
        blsLiveProgram.setHoster(getBlsLiveHoster(jsonObject1));
        return blsLiveProgram;
    }

    /**
     * Builds the hoster from the nested hoster object, guarding each of its keys separately.
     */
    @NonNull
    private BLSLiveHoster getBlsLiveHoster(JsonObject jsonObject) {
        // hoster must exist and be an object. If it is absent, get returns null and this line
        // throws NullPointerException.
        JsonObject hoster = jsonObject.get("hoster").getAsJsonObject();
        BLSLiveHoster blsHoster = new BLSLiveHoster("liveHoster");
        BLSMember blsHosterMember = new BLSMember("member");
        if (hoster.has("nickname") && !hoster.get("nickname").isJsonNull()) {
            blsHosterMember.setNickName(hoster.get("nickname").getAsString());
        }
        if (hoster.has("avatarUrl") && !hoster.get("avatarUrl").isJsonNull()) {
            blsHosterMember.setAvatarUrl(hoster.get("avatarUrl").getAsString());
        }
        if (hoster.has("memberId") && !hoster.get("memberId").isJsonNull()) {
            blsHosterMember.setMemberId(hoster.get("memberId").getAsString());
        }
        if (hoster.has("levelId") && !hoster.get("levelId").isJsonNull()) {
            blsHoster.setLevelId(hoster.get("levelId").getAsString());
        }
        blsHoster.setMember(blsHosterMember);
        return blsHoster;
    }

    /**
     * Builds a coupon package whose template fields are read from the same flat object; a null
     * input yields null rather than an empty package.
     */
    private BLSCouponPackage getCouponPackage(JsonObject jsonObject, Gson gson) {
        if (jsonObject == null) {
            return null;
        }
        BLSCouponPackage blscp = new BLSCouponPackage("couponPackage");
        // maxCount and availableCount default to 0 when absent. A present JSON null would throw,
        // because only has() is checked.
        blscp.setMaxCount(jsonObject.has("maxCount") ? jsonObject.get("maxCount").getAsInt() : 0);
        blscp.setAvailableCount(jsonObject.has("availableCount") ? jsonObject.get("availableCount").getAsInt() : 0);
        // couponFlag is left at its default when absent or null, rather than set to 0.
        if (jsonObject.has("couponFlag") && !jsonObject.get("couponFlag").isJsonNull()) {
            blscp.setCouponFlag(jsonObject.get("couponFlag").getAsInt());
        }

        // The template reads its keys from the same object as the package, not from a nested one.
        BLSCouponTemplate blsct = getCouponTemplate(jsonObject, gson);
        blscp.setCouponTemplate(blsct);
        return blscp;
    }

    /**
     * Copies the coupon template from flat keys; nearly all string fields default to an empty
     * string so the UI never sees null text.
     */
    private BLSCouponTemplate getCouponTemplate(JsonObject jsonObject1, Gson gson) {
        if (jsonObject1 == null) {
            return null;
        }
        BLSCouponTemplate blsct = new BLSCouponTemplate("couponTemplate");
        // Fields guarded only by has() must not be JSON null, or getAsString throws. The short
        // description, title, subtitle and available description also accept JSON null.
        blsct.setCouponTemplateId(jsonObject1.has("couponTemplateId") ? jsonObject1.get("couponTemplateId").getAsString() : "");
        blsct.setCouponTypeId(jsonObject1.has("couponTypeId") ? jsonObject1.get("couponTypeId").getAsString() : "");
        blsct.setEnableTimeStartDate(jsonObject1.has("enableTimeStartDate") ? jsonObject1.get("enableTimeStartDate").getAsString() : "");
        blsct.setEnableTimeEndDate(jsonObject1.has("enableTimeEndDate") ? jsonObject1.get("enableTimeEndDate").getAsString() : "");
        blsct.setCouponName(jsonObject1.has("couponName") ? jsonObject1.get("couponName").getAsString() : "");
        // An absent or null couponShortDesc is set to an empty string explicitly, so the template
        // always holds a string here.
        if (jsonObject1.has("couponShortDesc") && !jsonObject1.get("couponShortDesc").isJsonNull()) {
            blsct.setCouponShortDesc(jsonObject1.get("couponShortDesc").getAsString());
        } else {
            blsct.setCouponShortDesc("");
        }
        if (jsonObject1.has("couponTitle") && !jsonObject1.get("couponTitle").isJsonNull()) {
            blsct.setCouponTitle(jsonObject1.get("couponTitle").getAsString());
        } else {
            blsct.setCouponTitle("");
        }
        if (jsonObject1.has("couponSubtitle") && !jsonObject1.get("couponSubtitle").isJsonNull()) {
            blsct.setCouponSubtitle(jsonObject1.get("couponSubtitle").getAsString());
        } else {
            blsct.setCouponSubtitle("");
        }
        if (jsonObject1.has("couponAvailableDesc") && !jsonObject1.get("couponAvailableDesc").isJsonNull()) {
            blsct.setCouponAvailableDesc(jsonObject1.get("couponAvailableDesc").getAsString());
        } else {
            blsct.setCouponAvailableDesc("");
        }
        blsct.setCouponDesc(jsonObject1.has("couponDesc") ? jsonObject1.get("couponDesc").getAsString() : "");
        // couponAmount is read as a double. An absent or null amount becomes 0.0, so "free" and
        // "missing" look the same to callers.
        if (jsonObject1.has("couponAmount") && !jsonObject1.get("couponAmount").isJsonNull()) {
            blsct.setCouponAmount(jsonObject1.get("couponAmount").getAsDouble());
        } else {
            blsct.setCouponAmount(0.0);
        }
        // The shop is mapped by the Gson passed in, which is the parser's myGson. A JSON null shop
        // leaves the template's shop null, since Gson maps a JSON null to null.
        if (jsonObject1.has("shop")) {
            blsct.setShop(gson.fromJson(jsonObject1.get("shop"), BLSCloudShop.class));
        }
        return blsct;
    }

    /**
     * The response root itself is the package, so getCouponPackage reads its keys straight from
     * myJson.
     */
    private class CouponPackageDetailsParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSCouponPackage blscp = getCouponPackage(myJson, myGson);
            return blscp;
        }
    }

    /**
     * Starts from an empty coupon, so a missing or null coupon key still returns a non-null model.
     */
    private class CouponDetailsParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSCloudCoupon blscc = new BLSCloudCoupon("");
            if (myJson.has("coupon") && !myJson.get("coupon").isJsonNull()) {
                // A JsonSyntaxException from Gson is printed and swallowed, and the empty coupon
                // is returned. A non-object coupon value throws ClassCastException from
                // getAsJsonObject, which this catch does not cover.
                try {
                    JsonObject jsonObject = myJson.getAsJsonObject("coupon");
                    blscc = myGson.fromJson(jsonObject, BLSCloudCoupon.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            return blscc;
        }
    }

    /**
     * Turns one coin statement into a model. amount and indicator default to 0 and type defaults
     * to -1 when absent.
     */
    private BLSCoinStatement getCoinStatement(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        BLSCoinStatement coinStatement = new BLSCoinStatement("coinStatement");
        coinStatement.setAmount(jsonObject.has("amount") ? jsonObject.get("amount").getAsInt() : 0);
        coinStatement.setIndicator(jsonObject.has("indicator") ? jsonObject.get("indicator").getAsInt() : 0);
        coinStatement.setType(jsonObject.has("type") ? jsonObject.get("type").getAsInt() : -1);
        // A new SimpleDateFormat is created per element, because the class is not thread-safe and
        // sharing one across parsers would be risky.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The date must match yyyy-MM-dd HH:mm:ss, for example "2020-01-02 03:04:05". A
            // mismatch throws ParseException, which is printed, and the date stays unset; an
            // absent date sets null.
            coinStatement.setDate(jsonObject.has("date") ? sdf.parse(jsonObject.get("date").getAsString()) : null);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return coinStatement;
    }

    /**
     * Paging comes from the root via Gson, and rows are replaced only when coinStatementList is an
     * array.
     */
    private class CoinListParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSPage coinListPage = myGson.fromJson(myJson, BLSPage.class);
            if (myJson.has("coinStatementList") && myJson.get("coinStatementList").isJsonArray()) {
                JsonArray coinJsonArray = myJson.get("coinStatementList").getAsJsonArray();
                List<BLSBaseModel> coinList = new ArrayList<>(coinJsonArray.size());
                for (JsonElement element : coinJsonArray) {
                    coinList.add(getCoinStatement(element));
                }
                coinListPage.setRows(coinList);
            }
            return coinListPage;
        }
    }

    /**
     * Packs two counters into a map in the data slot, with keys allCoinCount and todayCoinCount.
     */
    private class CoinFromTaskParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("coinFromTask");
            // Capacity 2 matches the two fixed entries; an absent key stores 0, while a JSON null
            // value would throw on getAsInt.
            Map<String, Integer> coinMap = new HashMap<>(2);
            coinMap.put("allCoinCount", myJson.has("allCoinCount") ? myJson.get("allCoinCount").getAsInt() : 0);
            coinMap.put("todayCoinCount", myJson.has("todayCoinCount") ? myJson.get("todayCoinCount").getAsInt() : 0);
            model.setData(coinMap);
            return model;
        }
    }

    /**
     * Turns the hoster request status response into two booleans.
     */
    private class HosterRequestStatusParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSHosterRequestStatus hosterRequestStatus = new BLSHosterRequestStatus("hosterrequeststatus");
            // The optional int is turned into a boolean: 0 gives false and any non-zero value,
            // such as 1 or 3, gives true.
            hosterRequestStatus.setHasHosterRequest(extraOptionalInt("hasHosterRequest") != 0);
            // isHoster is applied only when the key exists, leaving the model default otherwise; a
            // JSON null value would throw on getAsInt.
            if (myJson.has("isHoster")) {
                hosterRequestStatus.setHoster(myJson.get("isHoster").getAsInt() != 0);
            }
            return hosterRequestStatus;
        }
    }

    /**
     * Copies an application's detail fields from flat keys. The countdown fields depend on the
     * request status.
     */
    private class MyApplicationDetailParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSCloudMyApplicationDetail detail = new BLSCloudMyApplicationDetail("myapplicationdetail");
            detail.setRoleType(extraOptionalInt("roleType"));
            detail.setEmployeeId(extraOptionalString("employeeId"));
            detail.setName(extraOptionalString("name"));
            detail.setPersonId(extraOptionalString("personId"));
            detail.setPersonIdImgUrl(extraOptionalString("personIdImgUrl"));
            detail.setPersonIdBackImgUrl(extraOptionalString("personIdBackImgUrl"));
            detail.setShopCode(extraOptionalString("shopCode"));
            detail.setShopName(extraOptionalString("shopName"));
            detail.setStoreName(extraOptionalString("storeName"));
            detail.setStoreCode(extraOptionalString("storeCode"));
            detail.setIncome(extraOptionalString("income"));
            // The status is read once into a local because it drives the two lines below. With
            // requestStatus 2, restDays and totalDays both become -1 whatever the JSON holds; with
            // 1, they come from the response.
            int requestStatus = extraOptionalInt("requestStatus");
            detail.setRequestStatus(requestStatus);
            detail.setLiveType(extraOptionalInt("liveType"));
            // rest and total days are only meaningful for request status 1
            detail.setRestDays(requestStatus == 1 ? extraOptionalInt("restDays") : -1);
            detail.setTotalDays(requestStatus == 1 ? extraOptionalInt("totalDays") : -1);
            // The two image URL lists are copied only when they are arrays, and each element must
            // be a string.
            if (myJson.has("personImgUrlList") && myJson.get("personImgUrlList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("personImgUrlList").getAsJsonArray();
                List<String> list = new ArrayList<>();
                for (JsonElement jsonElement : jsonArray) {
                    list.add(jsonElement.getAsString());
                }
                detail.setPersonImgUrlList(list);
            }
            if (myJson.has("screenshotsImgUrlList") && myJson.get("screenshotsImgUrlList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("screenshotsImgUrlList").getAsJsonArray();
                List<String> list = new ArrayList<>();
                for (JsonElement jsonElement : jsonArray) {
                    list.add(jsonElement.getAsString());
                }
                detail.setScreenshotsImgUrlList(list);
            }
            return detail;
        }
    }

    /**
     * Returns an empty model named applyforhost, so success is signalled only by the promise
     * resolving, not by any content.
     */
    private class ApplyForHosterParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            return new BLSBaseModel("applyforhost");
        }
    }

    /**
     * Builds a page of the user's applications, one BLSCloudRequest per element with its shop.
     */
    private class MyApplicationListParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSPage applicationListPage = myGson.fromJson(myJson, BLSPage.class);
            if (myJson.has("requestList") && myJson.get("requestList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("requestList").getAsJsonArray();
                List<BLSBaseModel> requestList = new ArrayList<>(jsonArray.size());
                for (JsonElement jsonElement : jsonArray) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    BLSCloudRequest request = new BLSCloudRequest("blscloudrequest");

                    // liveType and requestStatus default to -1 and requestId to an empty string
                    // when absent.
                    request.setLiveType(jsonObject.has("liveType") ? jsonObject.get("liveType").getAsInt() : -1);
                    request.setRequestId(jsonObject.has("requestId") ? jsonObject.get("requestId").getAsString() : "");
                    request.setRequestStatus(jsonObject.has("requestStatus") ? jsonObject.get("requestStatus").getAsInt() : -1);

                    if (jsonObject.has("roleType") && !jsonObject.get("roleType").isJsonNull()) {
                        request.setRoleType(jsonObject.has("roleType") ? jsonObject.get("roleType").getAsInt() : -1);
                    }
                    // restDays falls back to 0 whether it is absent or JSON null, unlike the
                    // detail parser, which uses -1.
                    if (jsonObject.has("restDays") && !jsonObject.get("restDays").isJsonNull()) {
                        request.setRestDays(jsonObject.has("restDays") ? jsonObject.get("restDays").getAsInt() : 0);
                    } else {
                        request.setRestDays(0);
                    }
                    BLSCloudShop cloudShop = new BLSCloudShop("shop");
                    // When shopCode is missing or null, liveType is forced to 1 and overrides the
                    // value read above. For example, liveType 2 with no shopCode ends up as 1.
                    if (jsonObject.has("shopCode") && !jsonObject.get("shopCode").isJsonNull()) {
                        cloudShop.setShopCode(jsonObject.get("shopCode").getAsString());
                    } else {
                        request.setLiveType(1);
                    }
                    if (jsonObject.has("shopName") && !jsonObject.get("shopName").isJsonNull()) {
                        cloudShop.setName(jsonObject.get("shopName").getAsString());
                    }
                    if (jsonObject.has("storeCode") && !jsonObject.get("storeCode").isJsonNull()) {
                        cloudShop.setStoreCode(jsonObject.get("storeCode").getAsString());
                    }
                    if (jsonObject.has("storeName") && !jsonObject.get("storeName").isJsonNull()) {
                        cloudShop.setStoreName(jsonObject.get("storeName").getAsString());
                    }
                    // A shop object is attached even when every shop key is missing, so callers
                    // can read getShop without a null check.
                    request.setShop(cloudShop);
                    requestList.add(request);
                }
                applicationListPage.setRows(requestList);
            }
            return applicationListPage;
        }
    }

    /**
     * The data slot holds the relationship int returned after following or unfollowing.
     */
    private class SetFollowParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("setfollow");
            model.setData(extraOptionalInt("relationship"));
            return model;
        }
    }

    /**
     * Same shape as SetFollowParser: the relationship int in the data slot under the model name
     * relation.
     */
    private class RelationParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("relation");
            model.setData(extraOptionalInt("relationship"));
            return model;
        }
    }

    /**
     * Page of members; each element goes through memberParser, so relationship defaults to -1 per
     * member.
     */
    private class FollowParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSPage followlist = myGson.fromJson(myJson, BLSPage.class);
            if (myJson.has("memberList") && myJson.get("memberList").isJsonArray()) {
                JsonArray memberArray = myJson.get("memberList").getAsJsonArray();
                List<BLSBaseModel> memberList = new ArrayList<>(memberArray.size());
                for (JsonElement element : memberArray) {
                    memberList.add(memberParser(element));
                }
                followlist.setRows(memberList);
            }
            return followlist;
        }
    }

    /**
     * A plain list, not a page, since the response has no paging; each entry is built by
     * memberParser.
     */
    private class RecommendListParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            BLSBaseList recommendlist = new BLSBaseList("recommendList");
            if (myJson.has("recommendList") && myJson.get("recommendList").isJsonArray()) {
                JsonArray memberArray = myJson.get("recommendList").getAsJsonArray();
                for (JsonElement element : memberArray) {
                    recommendlist.add(memberParser(element));
                }
            }
            return recommendlist;
        }
    }

    /**
     * The data slot holds the unread count read from messageCount.
     */
    private class UnreadMessageParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel data = new BLSBaseModel("unreadMessage");
            data.setData(extraOptionalInt("messageCount"));
            return data;
        }
    }

    /**
     * Page of messages. Each element is turned into a typed subclass by the type number, so the
     * list can mix message classes.
     */
    private class MessageListParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSPage messageList = myGson.fromJson(myJson, BLSPage.class);
            if (myJson.has("messageList") && myJson.get("messageList").isJsonArray()) {
                JsonArray messageArray = myJson.get("messageList").getAsJsonArray();
                List<BLSBaseModel> messageTextList = new ArrayList<>(messageArray.size());
                for (JsonElement element : messageArray) {
                    // messageParser can return null, and that null is added as a row, so consumers
                    // of these rows must allow null entries.
                    messageTextList.add(messageParser(element));
                }
                messageList.setRows(messageTextList);
            }
            return messageList;
        }

        /**
         * Picks the message subclass from the numeric type, fills its type-specific fields, then
         * fills the fields shared by all messages. Example: type 7 yields a BLSOrderMessage with
         * title, subtitle, content and imgUrl.
         */
        private BLSBaseMessage messageParser(JsonElement element) {
            JsonObject jsonObject = element.getAsJsonObject();

            BLSBaseMessage message;
            // Without a type key the element cannot be classified, and the method returns null.
            if (jsonObject.has("type")) {
                int type = jsonObject.get("type").getAsInt();
                // Known types are 0 to 7. Any other number still produces a message, as a plain
                // BLSBaseMessage with only the shared fields.
                switch (type) {
                    case 0:
                        message = new BLSSystemMessage("systemMessage");
                        ((BLSSystemMessage) message).setTitle(extraOptionalString(jsonObject, "title"));
                        ((BLSSystemMessage) message).setContent(extraOptionalString(jsonObject, "content"));
                        ((BLSSystemMessage) message).setImg(extraOptionalString(jsonObject, "img"));
                        break;
                    case 7:
                        message = new BLSOrderMessage("orderMessage");
                        ((BLSOrderMessage) message).setTitle(extraOptionalString(jsonObject, "title"));
                        ((BLSOrderMessage) message).setSubtitle(extraOptionalString(jsonObject, "subtitle"));
                        ((BLSOrderMessage) message).setContent(extraOptionalString(jsonObject, "content"));
                        ((BLSOrderMessage) message).setImgUrl(extraOptionalString(jsonObject, "imgUrl"));
                        break;
                    case 3:
                        message = new BLSCouponMessage("couponMessage");
                        ((BLSCouponMessage) message).setTitle(extraOptionalString(jsonObject, "title"));
                        break;
                    case 4:
                        message = new BLSHosterApplicationMessage("hosterApplication");
                        ((BLSHosterApplicationMessage) message).setTitle(extraOptionalString(jsonObject, "title"));
                        break;
                    case 1:
                        message = new BLSFollowMessage("followMessage");
                        ((BLSFollowMessage) message).setMemberId(extraOptionalString(jsonObject, "memberId"));
                        ((BLSFollowMessage) message).setNickName(extraOptionalString(jsonObject, "nickName"));
                        ((BLSFollowMessage) message).setTitle(extraOptionalString(jsonObject, "title"));
                        ((BLSFollowMessage) message).setAvatarUrl(extraOptionalString(jsonObject, "avatarUrl"));
                        break;
                    case 6:
                        message = new BLSNewProductMessage("newProduct");
                        ((BLSNewProductMessage) message).setTitle(extraOptionalString(jsonObject, "title"));
                        ((BLSNewProductMessage) message).setContent(extraOptionalString(jsonObject, "content"));
                        break;
                    case 2:
                        message = new BLSLiveProgramMessage("liveProgramMessage");
                        // A type 2 message with no program object returns null at once, skipping
                        // even the shared fields.
                        if (!jsonObject.has("program")) {
                            return null;
                        }
                        JsonObject programObject = jsonObject.get("program").getAsJsonObject();
                        BLSLiveProgram liveProgram = new BLSLiveProgram("liveProgram");
                        liveProgram.setProgramId(extraOptionalString(programObject, "id"));
                        liveProgram.setTitle(extraOptionalString(programObject, "title"));
                        liveProgram.setImgUrl(extraOptionalString(programObject, "imgUrl"));
                        liveProgram.setBeginAt(extraOptionalString(programObject, "beginAt"));
                        BLSLiveHoster hoster = new BLSLiveHoster("liveHoster");
                        // Without a hoster, the switch breaks before the program is attached, so
                        // the message ends up with only the shared fields and no program.
                        if (!programObject.has("hoster")) {
                            break;
                        }
                        BLSMember member = new BLSMember("member");
                        JsonObject hostObject = programObject.get("hoster").getAsJsonObject();
                        member.setMemberId(extraOptionalString(hostObject, "memberId"));
                        member.setNickName(extraOptionalString(hostObject, "nickname"));
                        member.setAvatarUrl(extraOptionalString(hostObject, "avatarUrl"));
                        member.setMemberLevelId(extraOptionalString(hostObject, "levelId"));
                        hoster.setMember(member);

                        BLSCloudMemberDetails details = new BLSCloudMemberDetails("cloudMemberDetails");
                        // The hoster's relationship to the viewer goes into a details object that
                        // hangs off the hoster.
                        details.setRelationship(extraOptionalInt(hostObject, "relationship"));
                        hoster.setDetails(details);

                        liveProgram.setHoster(hoster);
                        ((BLSLiveProgramMessage) message).setBlsLiveProgram(liveProgram);
                        break;
                    case 5:
                        message = new BLSAuthorizationExpireMessage("authorizationExpire");
                        ((BLSAuthorizationExpireMessage) message).setTitle(extraOptionalString(jsonObject, "title"));
                        break;
                    // Unknown types fall back to the base class, so callers that check subclasses
                    // must also handle plain BLSBaseMessage.
                    default:
                        message = new BLSBaseMessage("baseMessage");
                        break;
                }

                // The shared fields are set after the switch for every branch that breaks,
                // including the default.
                message.setMessageId(extraOptionalString(jsonObject, "messageId"));
                message.setType(extraOptionalInt(jsonObject, "type"));
                message.setLink(extraOptionalString(jsonObject, "link"));
                message.setStatus(extraOptionalString(jsonObject, "status"));
                message.setTime(extraOptionalString(jsonObject, "time"));
                return message;
            }
            // Reached only when the element has no type key.
            return null;
        }
    }

    /**
     * Plain list of message groups, each mapped by Gson, so BLSMessageGroup's fields must match
     * the element keys.
     */
    private class MessageGroupParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseList messageGroupList = new BLSBaseList("messageList");
            if (myJson.has("msgGroupList") && myJson.get("msgGroupList").isJsonArray()) {
                JsonArray messageGroupArray = myJson.get("msgGroupList").getAsJsonArray();
                for (JsonElement element : messageGroupArray) {
                    messageGroupList.add(myGson.fromJson(element, BLSMessageGroup.class));
                }
            }
            return messageGroupList;
        }
    }

    /**
     * Builds a page of followed commodities, each split into shop, production info and sale info
     * from flat keys.
     */
    private class FollowCommodityListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSPage commodityList = myGson.fromJson(myJson, BLSPage.class);
            // The rows start empty, so a missing or non-array commodityList still gives a page
            // with zero rows rather than Gson's rows.
            List<BLSBaseModel> list = new ArrayList<>();
            if (myJson.has("commodityList") && myJson.get("commodityList").isJsonArray()) {
                JsonArray jsonArray = myJson.get("commodityList").getAsJsonArray();
                for (JsonElement element : jsonArray) {
                    JsonObject jsonObject = element.getAsJsonObject();
                    BLSCloudCommodity cloudCommodity = new BLSCloudCommodity("blsCloudCommodity");
                    BLSCloudShop cloudShop = new BLSCloudShop("blsCloudShop");
                    cloudShop.setShopCode(extraOptionalString(jsonObject, "shopCode"));
                    cloudCommodity.setShop(cloudShop);
                    BLSCloudProduction production = new BLSCloudProduction("blsCloudProduction");
                    production.setProductId(extraOptionalString(jsonObject, "productId"));
                    production.setGoodsSalesName(extraOptionalString(jsonObject, "goodsSalesName"));
                    production.setGoodsStandaName(extraOptionalString(jsonObject, "goodsStandaName"));
                    // The int flag becomes a boolean: 0 gives false and any other value gives
                    // true.
                    production.setAvailable(extraOptionalInt(jsonObject, "isAvailable") != 0);
                    production.setImageUrl(extraOptionalString(jsonObject, "imageUrl"));
                    // The JSON key publishDate fills the production's market date.
                    production.setMarketDate(extraOptionalString(jsonObject, "publishDate"));
                    // Tags are mapped one by one with Gson into BLSCloudCommodityTag; a non-array
                    // tags value leaves tags unset.
                    if (jsonObject.has("tags") && jsonObject.get("tags").isJsonArray() && !jsonObject.get("tags").isJsonNull()) {
                        JsonArray jsonArray1 = jsonObject.get("tags").getAsJsonArray();
                        List<BLSCloudCommodityTag> commodityTags = new ArrayList<>();
                        for (JsonElement elementTag : jsonArray1) {
                            BLSCloudCommodityTag cloudCommodityTag = myGson.fromJson(elementTag, BLSCloudCommodityTag.class);
                            commodityTags.add(cloudCommodityTag);
                        }
                        production.setTags(commodityTags);
                    }
                    cloudCommodity.setProductionInfo(production);
                    BLSCloudSale cloudSale = new BLSCloudSale("blsCloudSale");
                    // Prices are read as doubles with the optional extractor, alongside int stock
                    // and promotion flags.
                    cloudSale.setMarketPrice(extraOptionalDouble(jsonObject, "marketPrice"));
                    cloudSale.setGoodsPrice(extraOptionalDouble(jsonObject, "goodsPrice"));
                    cloudSale.setStockStatus(extraOptionalInt(jsonObject, "stockStatus"));
                    cloudSale.setPromotionFlag(extraOptionalInt(jsonObject, "promotionFlag"));
                    cloudSale.setPromotionPrice(extraOptionalDouble(jsonObject, "promotionPrice"));
                    cloudCommodity.setSaleInfo(cloudSale);
                    cloudCommodity.setFollowedCount(extraOptionalInt(jsonObject, "followedCount"));
                    list.add(cloudCommodity);
                }
            }
            commodityList.setRows(list);
            return commodityList;
        }
    }

    /**
     * The data slot holds the relationship int after following or unfollowing a commodity.
     */
    private class SetFollowCommodityParser extends  BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("setFollowCommodity");
            model.setData(extraOptionalInt("relationship"));

            return model;
        }
    }

    /**
     * Builds a page whose row type depends on the response's type: shops, members or brands.
     */
    private class FollowListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSPage blsPage = myGson.fromJson(myJson, BLSPage.class);
            // Rows are filled only when dataList is an array and type exists; otherwise the page
            // gets an empty mutable list.
            if (myJson.has("dataList") && myJson.get("dataList").isJsonArray() && myJson.has("type")) {
                extraOptionalInt("type");
                if (myJson.get("dataList").isJsonNull()) {
                    blsPage.setRows(new ArrayList<BLSBaseModel>());
                } else {
                    JsonArray jsonArray = myJson.get("dataList").getAsJsonArray();
                    // type selects the row builder. For example, type 2 with three shop objects
                    // yields three BLSCloudShop rows.
                    List<BLSBaseModel> list = parserFollowData(jsonArray, extraOptionalInt("type"));
                    blsPage.setRows(list);
                }
            } else {
                blsPage.setRows(new ArrayList<BLSBaseModel>());
            }

            return blsPage;
        }

        /**
         * Builds rows of one kind chosen by type; JSON null elements are skipped, so the result
         * can be shorter than the array.
         */
        private List<BLSBaseModel> parserFollowData(JsonArray jsonArray, int type) {
            List<BLSBaseModel> list = new ArrayList<>(jsonArray.size());
            switch (type) {
                // Type 2 gives shops, with the JSON key shopName filling the shop's name.
                case 2:
                    for (JsonElement element : jsonArray) {
                        if (element.isJsonNull()) {
                            continue;
                        }
                        JsonObject jsonObject = element.getAsJsonObject();
                        BLSCloudShop cloudShop = new BLSCloudShop("blsCloudShop");
                        cloudShop.setShopCode(extraOptionalString(jsonObject, "shopCode"));
                        cloudShop.setName(extraOptionalString(jsonObject, "shopName"));
                        cloudShop.setStoreCode(extraOptionalString(jsonObject, "storeCode"));
                        cloudShop.setStoreName(extraOptionalString(jsonObject, "storeName"));
                        cloudShop.setLogoImgUrl(extraOptionalString(jsonObject, "logoImgUrl"));
                        cloudShop.setAddress(extraOptionalString(jsonObject, "address"));
                        list.add(cloudShop);
                    }
                    break;
                // Types 0 and 1 share one branch and both give members with memo, gender and
                // level.
                case 0:
                case 1:
                    for (JsonElement element : jsonArray) {
                        if (element.isJsonNull()) {
                            continue;
                        }
                        JsonObject jsonObject = element.getAsJsonObject();
                        BLSCloudMember cloudMember = new BLSCloudMember("cloudMember");
                        BLSMember member = new BLSMember("member");
                        member.setNickName(extraOptionalString(jsonObject, "nickname"));
                        member.setAvatarUrl(extraOptionalString(jsonObject, "avatarUrl"));
                        member.setMemberId(extraOptionalString(jsonObject, "memberId"));
                        cloudMember.setMember(member);
                        BLSCloudMemberDetails details = new BLSCloudMemberDetails("details");
                        details.setMemo(extraOptionalString(jsonObject, "memo"));
                        details.setGender(extraOptionalInt(jsonObject, "gender"));
                        cloudMember.setDetails(details);
                        cloudMember.setLevelId(extraOptionalString(jsonObject, "levelId"));
                        list.add(cloudMember);
                    }
                    break;
                // Type 3 gives brands. For example, [null, {brandId: "b1"}] yields one
                // BLSCloudBrand.
                case 3:
                    for (JsonElement element : jsonArray) {
                        if (element.isJsonNull()) {
                            continue;
                        }
                        JsonObject jsonObject = element.getAsJsonObject();
                        BLSCloudBrand cloudBrand = new BLSCloudBrand("cloudBrand");
                        cloudBrand.setBrandId(extraOptionalString(jsonObject, "brandId"));
                        cloudBrand.setBrandName(extraOptionalString(jsonObject, "brandName"));
                        cloudBrand.setLogoImgUrl(extraOptionalString(jsonObject, "logoImgUrl"));
                        list.add(cloudBrand);
                    }
                    break;
                // Any other type returns the empty list, so an unknown type shows as a page with
                // zero rows, not an error.
                default:
                    break;
            }
            return list;
        }
    }

    /**
     * The data slot holds the relationship int after following or unfollowing a shop.
     */
    private class SetFollowShopParser extends  BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("setFollowShop");
            model.setData(extraOptionalInt("relationship"));

            return model;
        }
    }

    /**
     * The data slot holds the collect relationship int; the model name is setFollowShop, the same
     * as SetFollowShopParser.
     */
    private class CollectRelationParser extends  BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("setFollowShop");
            model.setData(extraOptionalInt("relationship"));

            return model;
        }
    }

    /**
     * The data slot holds the follow relationship int, also under the model name setFollowShop.
     */
    private class FollowRelationParser extends  BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("setFollowShop");
            model.setData(extraOptionalInt("relationship"));

            return model;
        }
    }

    /**
     * Static and public, so it can be created without a service instance; getDataParser never
     * returns it. It reads snake_case keys from the raw map and attaches a session child.
     */
    public static class LoginInfoParser extends BLSDataParser
    {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException
        {
            // getJsonMap gives key-to-element access; each key is null-checked below, and a
            // missing key becomes an empty string.
            Map<String, JsonElement> rawData = getJsonMap();

            BLSMember member = new BLSMember("user");
            // These keys are checked only for Java null. A key present with JSON null is a
            // JsonNull element and would throw on getAsString.
            member.setName(rawData.get("member_name") == null ? "" : rawData.get("member_name").getAsString());
            member.setMemberToken(rawData.get("member_token") == null ? "" : rawData.get("member_token").getAsString());
            member.setMemberId(rawData.get("member_id") == null ? "" : rawData.get("member_id").getAsString());
            member.setMobile(rawData.get("mobile") == null ? "" : rawData.get("mobile").getAsString());
            member.setAvatarUrl(rawData.get("avatarUrl") == null ? "" : rawData.get("avatarUrl").getAsString());
            member.setMemberLevelId(rawData.get("memberLevelCode") == null ? "" : rawData.get("memberLevelCode").getAsString());
            member.setMemberLevelString(rawData.get("memberLevel") == null ? "" : rawData.get("memberLevel").toString());

            // The nickname is masked the same way as in LoginParser when isMobileNO accepts it,
            // and left unset when absent or JSON null.
            if (rawData.get("nickName") != null && !rawData.get("nickName").isJsonNull())
            {
                if (BLSStringUtil.isMobileNO(rawData.get("nickName").getAsString())) {
                    member.setNickName(BLSStringUtil.getFuzzyMobileNO(rawData.get("nickName").getAsString()));
                } else {
                    member.setNickName(rawData.get("nickName").getAsString());
                }
            }

            // The session is filled from the same raw map and attached as a child of the member,
            // so callers read it through the child API.
            BLSSession session = new BLSSession("session");
            parseDataToModel(rawData, session);
            member.addChild(session);

            return member;
        }
    }

    /**
     * Used for both password login and quick login. Most fields are optional, but nickname is read
     * directly below.
     */
    public class LoginByPasswordParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSMember member = new BLSMember("blsMember");
            member.setMemberId(extraOptionalString("memberId"));
            member.setMemberToken(extraOptionalString("memberToken"));
            member.setAvatarUrl(extraOptionalString("avatarUrl"));
            member.setMobile(extraOptionalString("mobile"));
            // nickname must be present as a key, or get returns null and this throws. A JSON null
            // leaves the nickname unset.
            if (!myJson.get("nickname").isJsonNull()) {
                String nickname = myJson.get("nickname").getAsString();
                if (BLSStringUtil.isMobileNO(nickname)) {
                    member.setNickName(BLSStringUtil.getFuzzyMobileNO(nickname));
                } else {
                    member.setNickName(nickname);
                }
            }
            return member;
        }
    }

    /**
     * The data slot holds the relationship int between the queried member and the current user.
     */
    public class MemberRelationParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("relationship");
            model.setData(extraOptionalInt("relationship"));
            return model;
        }
    }

    /**
     * Decodes one contact whose role is polymorphic: roleType "0" maps to a member role and "1" to
     * an employee role.
     */
    public class ContactInfoParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // The factory chooses the BLSCloudRole subclass from the roleType value in the JSON,
            // so values other than "0" and "1" have no registered subtype.
            RuntimeTypeAdapterFactory<BLSCloudRole> roleAdapterFactory = RuntimeTypeAdapterFactory
                    .of(BLSCloudRole.class, "roleType")
                    .registerSubtype(BLSCloudMemberRole.class, "0")
                    .registerSubtype(BLSCloudEmployeeRole.class, "1");
            // A dedicated Gson is built per call because myGson lacks the role adapter; the
            // annotation exclusion strategy is added here as well.
            GsonBuilder builder = new GsonBuilder()
                    .setExclusionStrategies(new AnnotationExclusionStrategy());
            builder.registerTypeAdapterFactory(roleAdapterFactory);
            Gson gson = builder.create();
            // Starts from an empty contact, so a missing or non-object contactInfo still returns a
            // non-null model.
            BLSCloudContact contact = new BLSCloudContact("");
            if (myJson.has("contactInfo") && myJson.get("contactInfo").isJsonObject()) {
                JsonObject jsonObject = myJson.get("contactInfo").getAsJsonObject();
                contact = gson.fromJson(jsonObject, BLSCloudContact.class);
                // After decoding, an employee role gets roleType 1 set on the object from its
                // runtime class. Member roles are not touched here, unlike in the list parsers.
                if (contact.getRoleInfo() instanceof BLSCloudEmployeeRole){
                    contact.getRoleInfo().setRoleType(1);
                }
            }
            return contact;
        }
    }

    /**
     * Decodes contact groups with the same role adapter and returns them as page rows, setting
     * each contact's roleType from its decoded class.
     */
    private class FriendListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            RuntimeTypeAdapterFactory<BLSCloudRole> roleAdapterFactory = RuntimeTypeAdapterFactory
                    .of(BLSCloudRole.class, "roleType")
                    .registerSubtype(BLSCloudMemberRole.class, "0")
                    .registerSubtype(BLSCloudEmployeeRole.class, "1");
            GsonBuilder builder = new GsonBuilder()
                    .setExclusionStrategies(new AnnotationExclusionStrategy());
            builder.registerTypeAdapterFactory(roleAdapterFactory);
            Gson gson = builder.create();
            // The page is not filled from the root with Gson here, so only rows carry data.
            BLSPage blsPage = new BLSPage("");
            try {
                // If contactGroupList is absent, fromJson is handed null and returns null, the
                // loop below then throws, and the catch yields an empty page.
                List<BLSCloudContactGroup> contactGroups = gson.fromJson(myJson.get("contactGroupList"), new TypeToken<ArrayList<BLSCloudContactGroup>>() {
                }.getType());
                List<BLSBaseModel> contactGroupList = new ArrayList<>();
                // Each group becomes a row in input order, and its contacts are adjusted in place.
                for (BLSCloudContactGroup contactGroup : contactGroups) {
                    contactGroupList.add(contactGroup);
                    List<BLSCloudContact> contacts = contactGroup.getContactInfoList();
                    if (contacts != null) {
                        for (BLSCloudContact contact : contacts) {
                            if (contact != null) {
                                BLSCloudRole cloudRole = contact.getRoleInfo();
                                // An employee role gets roleType 1 and a member role gets 0; other
                                // or null roles are left as decoded.
                                if (cloudRole instanceof BLSCloudEmployeeRole) {
                                    cloudRole.setRoleType(1);
                                } else if (cloudRole instanceof BLSCloudMemberRole) {
                                    cloudRole.setRoleType(0);
                                }
                            }

                        }
                    }
                }
                blsPage.setRows(contactGroupList);
            } catch (Exception e) {
                // Any failure during decoding or adjustment is printed, and rows become an
                // immutable empty list, so callers must not add to these rows.
                e.printStackTrace();
                blsPage.setRows(Collections.<BLSBaseModel>emptyList());
            }
            return blsPage;
        }
    }

    /**
     * The same flow as FriendListParser, reading friendApplyList instead of contactGroupList.
     */
    private class ApplyFriendListParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {

            RuntimeTypeAdapterFactory<BLSCloudRole> roleAdapterFactory = RuntimeTypeAdapterFactory
                    .of(BLSCloudRole.class, "roleType")
                    .registerSubtype(BLSCloudMemberRole.class, "0")
                    .registerSubtype(BLSCloudEmployeeRole.class, "1");
            GsonBuilder builder = new GsonBuilder()
                    .setExclusionStrategies(new AnnotationExclusionStrategy());
            builder.registerTypeAdapterFactory(roleAdapterFactory);
            Gson gson = builder.create();
            BLSPage blsPage = new BLSPage("");
            try {
                // An absent friendApplyList leads to null here and then to the empty-page path in
                // the catch.
                final List<BLSCloudContactGroup> contactGroups = gson.fromJson(myJson.get("friendApplyList"), new TypeToken<ArrayList<BLSCloudContactGroup>>() {
                }.getType());
                List<BLSBaseModel> contactGroupList = new ArrayList<>();
                for (BLSCloudContactGroup contactGroup : contactGroups) {
                    contactGroupList.add(contactGroup);

                    List<BLSCloudContact> contacts = contactGroup.getContactInfoList();
                    if (contacts != null) {
                        for (BLSCloudContact contact : contacts) {
                            if (contact != null) {
                                BLSCloudRole cloudRole = contact.getRoleInfo();
                                if (cloudRole instanceof BLSCloudEmployeeRole) {
                                    cloudRole.setRoleType(1);
                                } else if (cloudRole instanceof BLSCloudMemberRole) {
                                    cloudRole.setRoleType(0);
                                }
                            }
                        }
                    }
                }
                blsPage.setRows(contactGroupList);
            } catch (Exception e) {
                e.printStackTrace();
                blsPage.setRows(Collections.<BLSBaseModel>emptyList());
            }
            return blsPage;
        }
    }

    /**
     * The data slot holds the decoded loginTypeList, or stays unset when the key is missing or
     * null.
     */
    public class LoginTypeParser extends BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("loginTypeList");
            if (myJson.has("loginTypeList") && !myJson.get("loginTypeList").isJsonNull()) {
                // Decoding into the raw List class gives untyped elements: JSON numbers arrive as
                // Double and objects as maps, so callers must convert them.
                model.setData(myGson.fromJson(myJson.get("loginTypeList"), List.class));
            }
            return model;
        }
    }

    /**
     * Used by every request whose response body carries nothing the caller needs. It returns a
     * fresh empty model named nonObj each time, so a resolved promise alone signals success.
     */
    private class DataParser extends BLSDataParser
    {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException
        {
            // 无意义
            return new BLSBaseModel("nonObj");
        }
    }
}
