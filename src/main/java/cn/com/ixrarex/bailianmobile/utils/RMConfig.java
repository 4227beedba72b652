/*
 * Shared constants for requests to the provider layer behind CreateProviderManager. K_ keys name
 * fields in a request, V_ values name the action placed under K_ACTION_NAME, int URL IDs select
 * configured URLs, and the remaining strings are intent actions and plugin page URIs.
 * RMProviderUtils builds each request from these keys and values, so any change here must still
 * match the exact strings the receiving side looks for.
 */
package cn.com.ixrarex.bailianmobile.utils;

/**
 * @filename RMConfig
 */
public class RMConfig {
    /**
     * Every request built by RMProviderUtils carries one of the V_ values under this key.
     */
    public final static String K_ACTION_NAME = "action";
    public final static String MAIN_MAGIC_PAGE_ID = "mrouter";
    public final static String MAIN_MAGIC_END_PAGE_URI = "android.intent.action.TestPageActivity";
    public final static String K_PAGE_PARM_NAME = "page_parm";
    public final static String K_PAGE_ID_NAME = "page_id";

    public final static String ROUTER_URL_ACTION = "cn.com.ixrarex.plugin.VIEW_ACTION";
    public final static String ROUTER_PARM = "data";
    public final static String K_BROADCAST_PATH_NAME = "broadCastPath";    //广播返回的路径
    public final static String K_PACKAGE_NAME = "packageName";
    public final static String K_RESULT_ID_NAME = "resultId";
    public final static String K_DATA_NAME = "data";
    public final static String K_CATEGORY_ID = "pageCategoryId";
    /**
     * Holds the request ID for getUrlByRequestId and fetchDataByRequestId, and the full URL for
     * HttpPost.
     */
    public final static String K_URL_ID_NAME = "uriId";
    /**
     * Holds the request parameters: parm for fetchDataByRequestId and the JSON string for
     * HttpPost.
     */
    public final static String K_URL_PARM_NAME = "urlParm";
    public final static String K_ERROR_NAME = "resultError";
    public final static String K_RAW_NAME = "resultRaw";
    public final static String K_OLD_RAW_NAME = "resultOldRaw";
    public final static String K_REQUEST_OK_NAME = "resultRequestOk";
    /**
     * getCommonValues stores its int ID under this key.
     */
    public final static String K_URL_NAME = "url";
    /**
     * Key under which getKeyForJiuchengMerid passes its merid argument.
     */
    public final static String K_GET_JIUCHENG_MERID = "getJiuchengMerid";

    /**
     * 方法标识
     */
    public final static String V_LONGITUDE = "getLongitude";//经度
    /**
     * The V_ values are matched as exact strings, so their spelling must stay as is even where the
     * constant name differs, as with getMemberToken under V_GET_MEMBER_TOKEIN and getKeyForMerid
     * under V_GET_KEY_FOR_MEMID.
     */
    public final static String V_LATITUDE = "getLatitude";//纬度
    public final static String V_GET_MEMBER_TOKEIN = "getMemberToken";
    public final static String V_GET_MEMBER_ID = "getMemberId";
    public final static String V_GET_USER_INFO = "getUserInfo";
    public final static String V_IS_DEBUG = "isDebugFlags";
    public final static String V_IS_LOGIN = "userIsLogin";
    public final static String V_GET_COMMON_VALUES = "getCommonValues"; // 获取统一URI PATH
    public final static String V_GET_REQUEST_URL_BY_ID = "getUrlByRequestId"; // 通过ID获取URL
    public final static String V_HTTP_POST_ID = "HttpPost"; // http的POST请求方法
    public final static String V_FETCH_DATA_REQUEST_BY_ID = "fetchDataByRequestId"; // 通过ID获取返回数据ID
    public final static String V_GO_PAGE = "goMainPage"; // 关于跳转的方法
    public final static String V_GO_HOME = "MainPage"; // 跳转到首页
    public final static String V_GO_RESOURCE_JUMP = "goResourceJump";// 资源跳转
    public final static String V_GET_REAL_MER_ID = "get_real_mer_id";
    public final static String V_GET_MEMBER_LEVEL_CODE = "get_member_level_code";
    public final static String V_STATISTICS = "initStatistics";
    public final static String V_STATISTICS_ACTION = "initStatisticsAction";
    public final static String V_GET_MEMBER_MOBILE = "getMemberMobile"; // 获取用户手机号
    public final static String V_GET_BUSINESS_TYPE = "getBusinessType";
    public final static String V_GET_KEY_FOR_MEMID = "getKeyForMerid";

    /**
     * 运维测试存储URL的ID数组
     */
    public final static int URL_PAY_PATH = 40; // 缴费
    /**
     * These IDs cover each number from 37 to 48 exactly once but are not declared in order, so
     * check the whole block before picking a number for a new one.
     */
    public final static int URL_CLIENT_ID = 41; // 对后台访问时client_iress
    public final static int URL_LAST_4_SECRET = 42; // 短信发送码
    public final static int URL_CLIENT_SECTET = 43;
    public final static int URL_CHECK_CARD_BALANCE = 44; // 检查余额
    public final static int URL_HCT_MONEY = 45;
    public final static int URL_LAST_8_SECRET = 46;
    public final static int URL_CHECK_PAY_METHOD = 37; // 支付方式校验
    public final static int URL_CHECK_ORDER_PATH = 38; // 检查订单状态
    public final static int URL_PRE_ORDER = 39; // 下预订单
    public final static int URL_SEND_VERIFY_CODE = 47; // 发送验证码
    public final static int URL_BIND_MEMBERCARD_PATH = 48; // 绑定会员卡

    public final static String URL_MAIN_GO_PAGE = "com.ixrarex.broadcast";


    /**
     * 插件跳转接口startActivity
     */
    //全球店
    public static final String PLUGIN_URL_WORTH_GROUP_ACTIVITY = "app_schem://ixrarex/rs_plugin_RWGMainPage";
    //清仓街
    public static final String PLUGIN_URL_CLEARANCE_ACTIVITY = "app_schem://ixrarex/rs_plugin_RWGClearanceActivity";
    //投好货
    public static final String PLUGIN_URL_GROUP_PURCHASE_ACTIVITY = "app_schem://ixrarex/rs_plugin_RSGroupPurchaseActivity";
    //品牌日
    public static final String PLUGIN_URL_BRAND_GROUP_ACTIVITY = "app_schem://ixrarex/rs_plugin_RWGBrandGroupActivity";
    //品牌日详情
    public static final String PLUGIN_URL_BRAND_GROUP_DETAILS_ACTIVITY = "app_schem://ixrarex/rs_plugin_RWGBrandDetailActivity";
    //品牌区
    public final static String PLUGIN_URL_BRAND_INFO_ACTIVITY = "app_schem://ixrarex/rs_plugin_BDMainPage";
    //Fresh
    public final static String PLUGIN_URL_FRESH_ACTIVITY = "app_schem://ixrarex/FRESH_FRMainActivity";
    //测试专用
    public final static String PLUGIN_URL_TEST_ACTIVITY = "app_schem://ixrarex/two_model_TwoActivity";

}
