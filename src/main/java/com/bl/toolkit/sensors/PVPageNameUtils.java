/*
 * Maps a screen identifier, optionally followed by a tab or mode tag, to the display name that is
 * reported as the page id of a page-view event. Callers append one of the tag constants to a page
 * name, and SensorsPVAopTracker passes that combined key to getSensorsPVName. A key with no case
 * returns an empty string, and the tracker skips recording in that case. The class holds no state,
 * so its calls can run in any order.
 */
package com.bl.toolkit.sensors;

import android.text.TextUtils;

/**
 * 神策用户行为分析 PV页面公用转换
 */

public class PVPageNameUtils {

//    PV页面公用传入名称
    public static final String TAG_HOME_PAGE = "home";
    /**
     * These suffixes are joined to a page name with no separator. For example, "YGHomePage" plus
     * TAG_HOME_PAGE gives the key "YGHomePagehome". A new suffix only has an effect once a case
     * for the combined key exists in the switch below.
     */
    public static final String TAG_DYNAMIC_MESSAGE = "dynamic";
    public static final String TAG_STORE = "store";
    public static final String TAG_GOODS = "goods";
    public static final String TAG_SHOP = "shop";
    public static final String TAG_PROMOTION = "promotion";
    public static final String TAG_ORDER = "order";
    public static final String TAG_MESSAGE_CENTER = "message";
    public static final String TAG_TRADE_MESSAGE = "trade";
    public static final String TAG_SYSTEM_MESSAGE = "system";
    public static final String TAG_NEW_COMMODITY = "newCommodity";
    public static final String TAG_AFTER_SALES = "afterSales";
    public static final String TAG_FEED_FLOW = "feedFlow";


    /**
     * Resolves the key with a single string switch, and several keys share one result.
     * "YGHomePagestore" and "MyFollowershop" both give the followed-merchants name, and
     * "AfterSalesList" and "YGHomePageafterSales" both give the after-sales list.
     */
    public static String getSensorsPVName(String pageName) {
        // Starting from "" makes the empty-input exit and the default branch return the same empty
        // marker.
        String sensorsPVName = "";
        // This return also covers null, which would otherwise make the switch on a String throw a
        // NullPointerException.
        if (TextUtils.isEmpty(pageName)) return sensorsPVName;
        switch (pageName) {
//            首页tab
            case "YGHomePage":
                sensorsPVName = "APP_云店门店首页";
                break;
            // "YGHomePage" with no tag and with the "home" tag give the same name, so the home tab
            // is reported the same way whether or not a tag is passed.
            case "YGHomePagehome":
                sensorsPVName = "APP_云店门店首页";
                break;
            case "YGHomePagestore":
                sensorsPVName = "APP_云店关注的商户";
                break;
            case "YGHomePagegoods":
                sensorsPVName = "APP_云店关注的商品";
                break;
            case "YGHomePagepromotion":
                sensorsPVName = "APP_云店门店首页活动tab";
                break;
            case "YGHomePagenewCommodity":
                sensorsPVName = "APP_云店门店首页新品tab";
                break;
            case "YGHomePageafterSales":
                sensorsPVName = "APP_云店售后单列表";
                break;
            case "YGHomePageorder":
                sensorsPVName = "APP_云店订单列表";
                break;
            case "YGHomePagemessage":
                sensorsPVName = "APP_云店消息列表";
                break;
//            门店
            case "PersonalQrCodePage":
                sensorsPVName = "APP_云店用户二维码页";
                break;
            case "ScanQrcodePage":
                sensorsPVName = "APP_云店扫码页";
                break;
            case "ShopListPage":
                sensorsPVName = "APP_门店商户列表";
                break;
            case "SearchResultshop":
                sensorsPVName = "APP_商户搜索结果";
                break;
            case "SearchResultstore":
                sensorsPVName = "APP_门店搜索结果";
                break;
            case "SearchPageshop":
                sensorsPVName = "APP_云店商户搜索页";
                break;
            case "SearchPagestore":
                sensorsPVName = "APP_门店搜索页";
                break;
            case "ShopHomepage":
                sensorsPVName = "APP_云店商户主页";
                break;
            case "YgActivityDetails":
                sensorsPVName = "APP_云店营销活动详情页";
                break;
            case "ShopPromotionGoodsList":
                sensorsPVName = "APP_促销活动商品列表";
                break;
            case "GoodsList":
                sensorsPVName = "APP_云店新品更多列表";
                break;
            case "ShopCartPage":
                sensorsPVName = "APP_云店门店购物袋";
                break;
            case "SubmitOrderPage":
                sensorsPVName = "APP_云店确认订单页";
                break;
            case "AfterSalesList":
                sensorsPVName = "APP_云店售后单列表";
                break;
            case "AfterSalesDetails":
                sensorsPVName = "APP_云店售后单详情";
                break;
            case "StoreCouponCenterPage":
                sensorsPVName = "APP_云店领券中心";
                break;
//            云店
            case "MyFollowergoods":
                sensorsPVName = "APP_云店关注的商品";
                break;
            case "MyFollowershop":
                sensorsPVName = "APP_云店关注的商户";
                break;
            case "MyOrderListorder":
                sensorsPVName = "APP_云店订单列表";
                break;
//             消息中心
            case "MessageGroupDetailstrade":
                sensorsPVName = "APP_云店交易消息列表";
                break;
            case "MessageGroupDetailsdynamic":
                sensorsPVName = "APP_云店动态消息列表";
                break;
            case "MessageGroupDetailssystem":
                sensorsPVName = "APP_云店系统消息列表";
                break;
            case "OrderDetails":
                sensorsPVName = "APP_云店订单详情";
                break;
            case "ContactListPage":
                sensorsPVName = "APP_联系人列表";
                break;
            case "ContactApplyListPage":
                sensorsPVName = "APP_好友申请列表";
                break;
            case "ContactDetail":
                sensorsPVName = "APP_用户详情页";
                break;
            case "ChatRoom":
                sensorsPVName = "APP_云店IM会话详情页";
                break;
            case "StoreCommodityCategory":
                sensorsPVName = "APP_门店分类页";
                break;
            case "BrandHomePage":
                sensorsPVName = "APP_品牌详情页";
                break;
            case "BrandListPage":
                sensorsPVName = "APP_门店品牌列表";
                break;
            case "CommodityPage":
                sensorsPVName = "APP_云店商品详情页";
                break;
            // "success" is not one of the tag constants, so the caller has to pass that literal
            // tag for this case to match.
            case "PayResultPagesuccess":
                sensorsPVName = "APP_支付成功页";
                break;
//            flipPage
            case "FollowedShopNewStatePagefeedFlow":
                sensorsPVName = "APP_用户关注内容列表动态tab";
                break;
            case "FollowedShopNewStatePagenewCommodity":
                sensorsPVName = "APP_用户关注内容列表上新tab";
                break;
//            上新
            case "ShopNewCommodityHistoryPage":
                sensorsPVName = "APP_云店历史上新列表页";
                break;
            // A key that is not listed falls through and leaves the result empty. This includes a
            // known page with an unexpected tag, such as "ShopHomepagestore".
            default:
                break;
        }
        return sensorsPVName;
    }
}
