/*
 * Defines page identifiers as public static final String constants and nothing else. The class has
 * no methods and holds no state that changes at runtime. Each constant is a compile-time constant,
 * so javac copies its value into every class that refers to it. A changed value only takes effect
 * in those callers once they are recompiled. Constant names and values do not always line up:
 * MAINPAGE holds "LiveList" and MY_COUPON_PAGE holds "MyCouponList". When matching against
 * recorded keys, go by the string value, not the name.
 */
package com.bl.util;

/**
 * 统计时使用的页面key
 */

public class PageKeyManager {
    /**
     * 商城启动页
     */
    public static final String ROOT_PAGE = "Root";

    /**
     * 启动引导
     */
    public static final String GUIDE_PAGE = "GuidePage";

    /**
     * 启动广告页
     */
    public static final String AD_PAGE = "ADPage";

    /**
     * 启动广告详情页
     */
    public static final String AD_DETAIL_PAGE = "ADDetailPage";

    /**
     * 首页
     */
    public static final String HOME_PAGE = "YGHomePage";

    /**
     * 付钱页
     */
    public static final String PAY_CODE_PAGE = "MyPayCode";

    /**
     * 优购门店列表页
     */
    public static final String STORE_SELECTION_PAGE = "YGStoreListPage";

    /**
     * 店铺首页
     */
    public static final String SHOP_HOME_PAGE = "ShopHomepage";

    /**
     * 门店商品分类页
     */
    public static final String STORE_COMMODITY_CATEGORY = "StoreCommodityCategory";

    /**
     * Web页面
     */
    public static final String WEBVIEW_PAGE = "WebView";

    /**
     * 商品详情页
     */
    public static final String COMMODITY_DETAIL_PAGE = "CommodityPage";

    /**
     * 视频直播播放页
     */
    public static final String LIVE_PLAY_PAGE = "LivePlay";

    /**
     * 视频直播预告页
     */
    public static final String LIVE_TRAILER_PAGE = "LiveTrailer";

    /**
     * 门店购物车页面
     */
    public static final String STORE_SHOPPING_CART_PAGE = "ShopCartPage";

    /**
     * 提交订单页面
     */
    public static final String SUBMIT_ORDER_PAGE = "SubmitOrderPage";

    /**
     * 面对面支付核销页
     */
    public static final String ON_SITE_ORDER_PAGE = "OnSiteOrderPage";

    /**
     * 面对面支付核销页 失效
     */
    public static final String ON_SITE_ORDER_INVALIDATE_PAGE = "OnSiteOrderInvalidatePage";

    /**
     * 小票详情页
     */
    public static final String RECEIPT_DETAILS_PAGE = "ReceiptDetailsPage";

    /**
     * 门店商品搜索页
     */
    public static final String SEARCH_PAGE = "SearchPage";

    /**
     * 门店商品搜索结果页
     */
    public static final String SEARCH_RESULT_PAGE = "SearchResult";

    /**
     * 分享好友页面
     */
    public static final String INVITE_FRIENDS_PAGE = "InviteFriends";

    /**
     * 我的红包页面
     */
    public static final String MY_COUPON_PAGE = "MyCouponList";

    /**
     * 我收到的优惠券详情
     */
    public static final String COUPON_DETAIL = "MyCouponDetail";

    /**
     * 我收到的金币详情
     */
    public static final String COIN_DETAIL = "MyCoinDetail";

    /**
     * 登录覆盖页
     */
    public static final String LOGIN_COVER_PAGE = "LoginIndex";

    /**
     * 快捷登录页
     */
    public static final String QUICK_LOGIN = "Login";

    /**
     * 注册协议页
     */
    public static final String REGIST_PROTOCOL_PAGE = "RegisterAgreement";

    /**
     * 登录密码重置页面
     */
    public static final String SET_LOGIN_PASSWORD_PAGE = "ResetPassword";

    /**
     * 支付密码输入页面
     */
    public static final String PAY_PASSWORD_INPUT_PAGE = "InputPassword";

    /**
     * 设置支付密码页面
     */
    public static final String SET_PAY_PASSWORD_PAGE = "MyWalletSetPayPassword";

    /**
     * 修改支付密码页面
     */
    public static final String UPDATE_PAY_PASSWORD_PAGE = "MyWalletChangePayPassword";

    /**
     * 版本更新
     */
    public static final String VERSION_UPDATE_PAGE = "VersionUpdateInfo";

    /**
     * 钱包页面
     */
    public static final String MY_WALLET = "MyWallet";

    /**
     * 个人信息页面
     */
    public static final String MEMBERINFO = "MemberInfo";

    /**
     * 关于页面
     */
    public static final String ABOUT_APP_PAGE = "AboutPage";

    /**
     * 登陆页面
     */
    public static final String LOGIN_BY_PASSWORD_PAGE = "AccountLogin";

    /**
     * 个人二维码页面
     */
    public static final String USER_QR_CODE_PAGE = "PersonalQrCodePage";

    /**
     * 扫码页面
     */
    public static final String SCAN_QRCODE_PAGE = "ScanQrcodePage";

    /**
     * 扫码后的通用页面
     */
    public static final String QRCODE_DETAIL_PAGE = "QRCodeTextPage";

    /**
     * 门店店铺商品列表页
     */
    public static final String SHOP_LIST_PAGE = "ShopListPage";

    /**
     * 收货地址列表页
     */
    public static final String MY_ADDRESS_LIST_PAGE = "ChooseReceiveAddress";

    /**
     * 添加/编辑地址页
     */
    public static final String EDIT_ADDRESS_PAGE = "AddNewAddress";

    /**
     * 联系人列表
     */
    public static final String CONTACT_LIST_PAGE = "ContactListPage";

    /**
     * 联系人申请
     */
    public static final String CONTACT_APPLY_LIST_PAGE = "ContactApplyListPage";

    /**
     * 新商品历史
     */
    public static final String NEW_COMMODITY_HISTORY_PAGE = "ShopNewCommodityHistoryPage";

    /**
     * 实名认证
     */
    public static final String IDENTITY_AUTHENTICATION_PAGE = "Certification";

    /**
     * 我的支付记录/个人交易记录
     */
    public static final String MY_PAYRECORD = "MyPayRecord";

    /**
     * Its value is MY_PAYRECORD's value with "Details" appended, so a prefix test against
     * "MyPayRecord" matches both keys, while equals tells them apart.
     */
    public static final String MY_PAYRECORD_DETAILS = "MyPayRecordDetails";

    /**
     * 直播协议页
     */
    public static final String LIVE_PREPARE_PROTOCOL_PAGE = "LiveAgreement";

    /**
     * 商品分类列表页
     */
    public static final String LIVE_GOODS_CATEGORY_PAGE = "LiveGoodsCategoryPage";

    /**
     * 申请成为直播者
     */
    public static final String APPLY_FOR_LIVE = "LiveRequestMenu";

    /**
     * 申请成为员工主播
     */
    public static final String APPLY_FOR_STAFF_HOST = "EmployeeHosterRequest";

    /**
     * 申请成为超级主播
     */
    public static final String APPLY_FOR_SUPER_HOST = "SuperHosterRequest";

    /**
     * 申请直播者 - 我的申请列表页
     */
    public static final String MY_APPLICATION_PAGE = "MyLiveRequestList";

    /**
     * 申请直播者 - 我的申请状态页
     */
    public static final String MY_APPLICATION_STATUS_PAGE = "MyLiveRequestDetails";

    /**
     * 聊天室页面
     */
    public static final String CHAT_ROOM_PAGE = "ChatRoom";

    /**
     * 视频直播推流页
     */
    public static final String LIVE_PUSH_PAGE = "LivePush";

    /**
     * 备案选择关联店铺页
     */
    public static final String SHOP_SELECT_PAGE = "LivePrepareStore";

    /**
     * 备案添加标签页
     */
    public static final String LABEL_PAGE = "LivePrepareLabel";

    /**
     * 直播服务协议页
      */
    public static final String LIVE_SERVICE_PREPARE_PROTOCOL_PAGE = "LiveServiceAgreement";

    /**
     * 搜索引导页面
     */
    public static final String SEARCH_GUIDE_PAGE = "SearchGuidePage";

    /**
     * 门店优惠券中心
     */
    public static final String COUPON_CENTER_PAGE = "StoreCouponCenterPage";

    /**
     * 关注店铺动态页面
     */
    public static final String FOLLOWED_SHOP_NEW_STATE_PAGE = "FollowedShopNewStatePage";

    /**
     * 他人个人主页
     */
    public static final String USER_BOARD_PAGE = "ContactDetail";

    /**
     * 个人主页
     */
    public static final String PERSONAL_HOME_PAGE = "PersonalHomepage";

    /**
     * 关于积分页面
     */
    public static final String ABOUT_POINT_PAGE = "AboutPointPage";

    /**
     * 消息中心二级页
     */
    public static final String MY_MESSAGE_CENTER_PAGE = "MessageCenterSecondaryPage";

    /**
     * 我的通知
     */
    public static final String MY_NOTIFICATION_PAGE = "MessageGroupDetails";

    /**
     * CRM优惠券中心页面
     */
    public static final String STORE_CRM_COUPON_CENTER = "StoreCRMCouponCenterPage";

    /**
     * 我的可发放的优惠券列表
     */
    public static final String SENDABLE_COUPON_PAGE = "MySendableCouponList";

    /**
     * 推荐商品列表页
     */
    public static final String RECOMMEND_GOODS_LIST_PAGE = "RecommendGoodsList";

    /**
     * 商品列表页
     */
    public static final String ACTIVITY_FEED_COMMODITYLIST = "GoodsList";

    /**
     * 我的任务
     */
    public static final String MY_TASK_PAGE = "MyTask";

    /**
     * 积分中心
     */
    public static final String MY_POINT_PAGE = "MyPoints";

    /**
     * 优购现场 订单过期页
     */
    public static final String ORDER_EXPIRED_PAGE = "OrderExpired";

    /**
     * 订单备注输入页
     */
    public static final String ORDER_REMARK_PAGE = "OrderRemarkInputPage";
    // 选择商品分类页面
    public static final String SHOP_COMMODITY_CATEGORY = "ShopCommodityCategory";

    // 商品列表页面
    public static final String GOODS_LIST_FOR_PROMOTION = "ShopPromotionGoodsList";

    //营业资质
    public static final String BUSINESS_QUALIFICATION_PAGE = "BusinessQualification";
    //支付结果页面
    public static final String ORDER_PAY_RERULT_PAGE = "PayResultPage";
    //加载失败页面
    public static final String LOAD_FAILED_PAGE = "LoadFailedPage";
    //用户隐私授权页面
    public static final String USER_SECRET_PAGE = "UserSecret";
    //用户收货物流页面
    public static final String ORDER_TRACK_PAGE = "OrderTrack";
    /**
     * 选择感兴趣的店铺
     */
    public static final String CHOOSE_INTEREST_SHOPS = "ChooseInterestShopsPage";

    /**
     * 绑卡界面
     */
    public static final String BIND_NEW_CARD_PAGE = "BindNewCardPage";


    /**
     * 自定义首页导航-模板预览页
     */
    public static final String HOME_CMS_PREVIEW_PAGE = "HomePreviewPage";

    /**
     * 切换品牌 关注列表
     */
    public static final String BRAND_List_PAGE = "BrandListPage";

    /**
     * 切换品牌 品牌首页
     */
    public static final String BRAND_HOME_PAGE = "BrandHomePage";

    /**
     * 我的售后列表
     */
    public static final String ACTIVITY_AFTERSALES_LIST_PAGE = "AfterSalesList";

    /**
     * 我的售后订单详情
     */
    public static final String ACTIVITY_AFTERSALES_ORDER_PAGE = "AfterSalesDetails";

    /**
     * 售后进度
     */
    public static final String AFTERSALES_PROGRESS_PAGE = "AfterSalesProgress";

    /**
     * 申请售后
     */
    public static final String ACTIVITY_AFTERSALES_APPLY_PAGE = "AfterSalesApplyPage";

    /**
     * 售后政策
     */
    public static final String ABOUT_AFTERSALES_PAGE = "AfterSalesPolicy";
    /**
     * 选择退货物流
     */
    public static final String ACTIVITY_AFTERSALES_DEIVER_GOODS_INFO = "AfterSalesChooseDelivery";
    /**
     * 图片预览
     */
    public static final String IMAGE_SELECTOR_PREVIEW = "ImageSelectorPreview";
    /**
     * 定位地址列表页
     */
    public static final String LOCATION_ADDRESS_LIST_PAGE = "LocationAddressList";

    /**
     * 地址管理页
     */
    public static final String ADDRESS_SETTING_PAGE = "AddressManage";
    /**
     * 设置页面
     */
    public static final String USER_SETTING_PAGE= "MySetting";

    /**
     * 个人资料
     */
    public static final String USERINFO_SETTING= "MyDetails";


    /**
     * 发票信息设置
     */
    public static final String INVOICE_SETTING_PAGE = "SetReceiptsInfo";

    /**
     * 停车页面
     */
    public static final String PARKING_PAGE = "ParkingPage";

    /**
     * 图片查看
     */
    public static final String IMAGE_REVIEW_PAGE = "ImageReviewPage";

    /**
     * 我的金币
     */
    public static final String MY_COIN = "MyCoin";

    /**
     * 我的卡
     */
    public static final String MY_BLCARD = "MyBLCard";


    /**
     * 解绑界面
     */
    public static final String UNBIND_BLCARD_PAGE = "UnbindBLcardPage";
    /**
     * 消息中心
     */
    public static final String MESSAGE_CENTER = "MessageCenter";
    /**
     * 直播列表
     */
    public static final String MAINPAGE = "LiveList";

    /**
     * 粉丝
     */
    public static final String MYFOLLOWER = "MyFollower";

    /**
     * 关注
     */
    public static final String MYFOLLOWEE= "MyFollowee";

    /**
     * 活动详情页
     */
    public static final String ACTIVITY_DETAIL_PAGE= "YgActivityDetails";

    /**
     * 我的订单列表
     */
    public static final String MY_ORDER_PAGE= "MyOrderList";

    /**
     * 订单详情
     */
    public static final String ORDER_DETAILS_PAGE = "OrderDetails";
}
