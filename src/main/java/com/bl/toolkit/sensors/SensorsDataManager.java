/*
 * Collects the event names, property keys and helper calls used to report analytics through the
 * Sensors Data SDK. Event names come from static getters that each return a fixed string. Callers
 * such as SensorsPVAopTracker use the key constants to fill a JSONObject for SensorsDataAPI.track.
 * The init...ToIntent helpers tag an Intent with a source type and value in the flagType and
 * flagValue extras. The profile helpers set or unset one user property at a time on the shared SDK
 * instance.
 */
package com.bl.toolkit.sensors;

import android.content.Intent;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataManager {

    /**
     * Unlike the getter-based event names further down, these three are read directly as fields
     * and are not final. An assignment anywhere changes the value that every later reader sees.
     */
    public static String eventNameFirstInstall = "CSPappInstall";//首次安装APP
    public static String eventNameAPPStart = "CSPappStart";//APP启动
    public static String eventNameSaSwitchStores = "CSMsa-switchStores";//门店Tab切换门店
    /**
     * The same string "memberId" is also the user profile key that setMemberIdProfile writes and
     * clearMemberIdProfile removes; both spell it as a literal.
     */
    public static final String PROPERTY_MEMBER_ID = "memberId";//关注,点赞账户ID
    public static final String PROPERTY_BUTTON_ID = "buttonID"; //商品店铺id
    public static final String PROPERTY_BUTTON_NAME = "buttonName";//按钮名称(目前有关注,点赞,取消关注)

    public static final String PROPERTY_PRODUCT_ID = "productId";//商品ID
    public static final String PROPERTY_PRODUCT_NAME = "productName";//商品名称
    public static final String PROPERTY_ORIGINAL_PRICE_R = "originalPriceR";//原价
    public static final String PROPERTY_SALE_PRICE = "salePrice";//现价
    public static final String PROPERTY_PRICE_TYPE = "priceType";//商品来自哪个活动(buy now,闪拼)
    public static final String PROPERTY_KEY_WORD="keyword";
    public static final String PROPERTY_STORE_ID="storeId";
    public static final String PROPERTY_STORE_TYPE="storeType";
    public static final String PROPERTY_URL="url";
    public static final String PROPERTY_URL_TYPE="urlType";
    public static final String PROPERTY_STORE_NAME="storeName";
    public static final String PROPERTY_SEARCH_COUNT="searchResult";
    public static final String PROPERTY_MERCHANT_ID = "merchantId";
    public static final String PROPERTY_MERCHANT_NAME = "merchantName";
    public static final String PROPERTY_PRODUCT_COUNT="productCount";
    public static final String PROPERTY_CATE_ATT="cateAtt";
    public static final String PROPERTY_CODE_ATT="codeAtt";
    public static final String PROPERTY_CART_STATE = "state";
    public static String[] promotion = {"",""};

    /**
     * SensorsPVAopTracker fills these keys from the stored BLSCloudResource. deployId goes to
     * deployId, type goes to resourceType, and code goes to resourceId.
     */
    public static final String PROPERTY_CLICK_RESOURCE_RESOURCE_TYPE = "resourceType";//页面类型（刷新）
    public static final String PROPERTY_CLICK_RESOURCE_CONTENT_NUMBER = "contentOrdernumber";//图片序号（唯一区分元素位置）
    public static final String PROPERTY_CLICK_RESOURCE_RESOURCE_ID = "resourceId";//图片code (此图片能跳的全，取biz_code)
    public static final String PROPERTY_CLICK_RESOURCE_DEPLOY_ID = "deployId";//模板id 几号模板
    //点击按钮属性
    public static final String PROPERTY_CLICK_BUTTON_PAGE = "buttonPage";//按钮属于哪个页面
    public static final String PROPERTY_CLICK_BUTTON_LOCATION = "buttonLocation";//按钮位置

    //C-P页面查询
    public static final String PROPERTY_PAGE_ID = "pageId";
    /**
     * Every page-view event carries pageId from PVPageNameUtils and categoryId from
     * getCategoryId().
     */
    public static final String PROPERTY_CATEGORY_ID = "categoryId";

    //H5跳转socket/C-s
    public static final String PROPERTY_LONGITUDE = "longitude";//经度
    public static final String PROPERTY_LATITUDE = "latitude";//纬度
    public static final String PROPERTY_TARGET_ID = "targetId";

    //H5跳转存证
    public static final String PROPERTY_PASS_TIME = "passTime";
    public static final String PROPERTY_MMC = "mmc";

    //扫码记录人
    public static final String PROPERTY_FROM_MEMBER_ID = "fromAccountMemberId";//扫码人
    public static final String PROPERTY_TO_MEMBER_ID = "toAccountMemberId";//被扫码人

    //扫码上新
    public static final String PROPERTY_APPLY_TIME = "applyTime";

    //来源参数类型
    public static final String PROPERTY_FLAG_TYPE = "flagType";
    //来源参数值
    public static final String PROPERTY_FLAG_VALUE = "flagValue";
    /**
     * "mmc_p" is also the literal profile key that setMMCPProfile and clearMMCPProfile use.
     */
    public static final String PROPERTY_MMC_P = "mmc_p";
    public static final String PROPERTY_PRODUCT_BRAND = "productBrand";

    /**
     * OpenIM打开通道
     */
    //应用
    public static final String PROPERTY_OPEN_IMC_BUSINESS_TYPE = "businessType";
    //应用人员ID
    public static final String PROPERTY_OPEN_IMC_STAFF_ID = "staffId";
    //应用人员名称
    public static final String PROPERTY_OPEN_IMC_STAFF_NAME = "staffName";

    /**
     * Each init...ToIntent helper writes the literal extras "flagType" and "flagValue", which
     * match PROPERTY_FLAG_TYPE and PROPERTY_FLAG_VALUE, and uses a fixed Chinese label as the
     * type. If the intent is null, or the value is null or empty, nothing is written and any
     * earlier flag on the intent stays as it was.
     */
    public static void initPromotionToIntent(Intent intent, String promotionCode){
        if(!TextUtils.isEmpty(promotionCode) && intent!=null){
            intent.putExtra("flagType","活动id");
            intent.putExtra("flagValue",promotionCode);
        }
    }

    /**
     * All the helpers share the same two extra keys, so calling more than one on an Intent keeps
     * only the last call. For example, initShopCodeToIntent(i, "S1") followed by
     * initProductIdToIntent(i, "P9") leaves flagValue "P9" with the product label.
     */
    public static void initMemberIdToIntent(Intent intent, String memberId){
        if(!TextUtils.isEmpty(memberId) && intent!=null){
            intent.putExtra("flagType","用户id");
            intent.putExtra("flagValue",memberId);
        }
    }

    public static void initShopCodeToIntent(Intent intent, String shopCode){
        if(!TextUtils.isEmpty(shopCode) && intent!=null){
            intent.putExtra("flagType","商户id");
            intent.putExtra("flagValue",shopCode);
        }
    }

    public static void initProductIdToIntent(Intent intent, String productId){
        if(!TextUtils.isEmpty(productId) && intent!=null){
            intent.putExtra("flagType","商品id");
            intent.putExtra("flagValue",productId);
        }
    }

    public static void initStoreCodeToIntent(Intent intent, String storeCode){
        if(!TextUtils.isEmpty(storeCode) && intent!=null){
            intent.putExtra("flagType","门店id");
            intent.putExtra("flagValue",storeCode);
        }
    }

    public static void initBrandIdToIntent(Intent intent, String brandId){
        if(!TextUtils.isEmpty(brandId) && intent!=null){
            intent.putExtra("flagType","品牌id");
            intent.putExtra("flagValue",brandId);
        }
    }

    /**
     * 设置用户属性memberId
     */
    public static void setMemberIdProfile(String memberId){
        // profileSet attaches memberId to the current user profile rather than to a single event;
        // clearMemberIdProfile removes it again.
        JSONObject properties1 = new JSONObject();
        try {
            properties1.put("memberId", memberId);
            SensorsDataAPI.sharedInstance().profileSet(properties1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**清除用户属性memberId
     */
    public static void clearMemberIdProfile(){
        // Unsets only this key; other profile properties, mmc_p among them, stay in place.
        SensorsDataAPI.sharedInstance().profileUnset("memberId");
    }

    /**
     * SensorsResourceContext.initMMC_P calls this only with a non-empty value, and clearMMC_P
     * calls the matching clearMMCPProfile.
     */
    public static void setMMCPProfile(String mmc_p){
        JSONObject properties1 = new JSONObject();
        try {
            properties1.put("mmc_p", mmc_p);
            SensorsDataAPI.sharedInstance().profileSet(properties1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除用户属性mmc_p
     */
    public static void clearMMCPProfile(){
        SensorsDataAPI.sharedInstance().profileUnset("mmc_p");
    }

    /* =========================================页面浏览start============================================= */

    //云店页面浏览    properties:
    //pageId        页面名称(APP_云店-商品婴儿车,中文),
    //categoryId        前缀类别
    public static String getEventNamePageViewR() {
        // SensorsPVAopTracker passes this name to track for every page view it records.
        String eventNamePageViewR = "CSPpageview";
        return eventNamePageViewR;
    }

    //云店分类id
    public static String getCategoryId() {
        // This fixed value is written as categoryId on each page view that SensorsPVAopTracker
        // builds, next to the mapped pageId.
        String categoryId = "APP_Yundian";
        return categoryId;
    }

    /* =========================================页面浏览end=============================================== */


    /* =========================================点赞start============================================= */

    //点赞  event属性    properties:
    //memberId        关注,点赞账户ID
    //productId        商品ID
    //productName        商品名称
    //originalPriceR        r原价
    //salePrice        s现价
    //priceType        s哪类商品(目前有buynow,闪拼)
    //categoryId        商品类目
    //pageId        页面名称(APP_云店-点赞,中文),点赞key值key（Event），有流量来源跟当前页面合起
    public static String getEventNameButtonClick(){
        // Each getter returns a string literal, which Java interns, so every call returns the same
        // String instance.
        String eventNameClick = "CSPclickButton";
        return eventNameClick;
    }

    /* =========================================点赞end============================================= */


    /* =========================================资源位点击start============================================= */
    //资源位点击 event属性 Properties:
    //deployId  模板ID
    //pageId    页面名称(APP_云店-商品婴儿车,中文),点赞key值key（Event），有流量来源跟当前页面合起来，表示那个页面图片点赞次数用于统计页面资源位点击热度
    //resourceId    图片code   此图片所能跳转的全部url，取biz_code, (例如：轮播a,b,c三张图，图片a，b能跳的类型和id，就用这个多个url)
    //cateAtt    banner标签id
    //codeAtt    banner标签值
    //resourceType     资源位类型(目前有banner轮播,楼层,功能位)
    //memberId   关注,点赞账户ID
    //contentOrdernumber   图片序号（区分元素位置）
    //mmc        	编码据流量来源自定义 |N | 	String
    public static String getEventNameClickResourceC() {
        // Resource clicks use the deployId, resourceId and resourceType keys. SensorsPVAopTracker
        // fills the same keys from the resource held in SensorsResourceContext.
        String eventNameClickResourceC = "CSPclickResource";
        return eventNameClickResourceC;
    }
    /* =========================================资源位点击end=============================================== */


    /* =========================================成功加购start============================================= */
    //成功加购 event属性 Properties:
    //deployId  模板ID
    //pageId    页面名称(APP_云店-商品婴儿车,中文),点赞key值key（Event），有流量来源跟当前页面合起来，表示那个页面图片点赞次数用于统计页面资源位点击热度
    //resourceId    图片code   此图片所能跳转的全部url，取biz_code, (例如：轮播a,b,c三张图，图片a，b能跳的类型和id，就用这个多个url)
    //cateAtt    banner标签id
    //codeAtt    banner标签值
    //resourceType     资源位类型(目前有banner轮播,楼层,功能位)
    //memberId   关注,点赞账户ID
    //contentOrdernumber   图片序号（区分元素位置）
    //productId	商品 ID
    //productCount	加购/查询商品，该商品已加购数量
    //storeId	当前门店 ID
    //storeName
    //storeType
    //productName	商品名称
    //salePrice
    //priceType	商品来源类型
    //originalPriceR	商品原始价格
    //categoryId	App_云店
    //mmc  	编码据流量来源自定义 |N | 	String
    public static String getEventNameAddCartC() {
        String eventNameAddCartC = "CSPaddCart";
        return eventNameAddCartC;
    }
    /* =========================================成功加购end=============================================== */


    /* =========================================搜索点击start============================================= */
    //点击搜索 event属性 Properties:
    //memberId
    //keyword 关键字
    //urlType:目前有四种[商品,店铺,店铺分类,品牌]
    public static String getEventNameSearch() {
        String eventNameSearch = "CSPsearch";
        return eventNameSearch;
    }
    /* =========================================搜索点击end=============================================== */

    /* =========================================一键拼，自由购start============================================= */
    //一键拼，自由购 event属性 Properties:
    //memberId
    //storeId 门店ID
    //productId 商品ID
    //productName 商品名称
    //productCount 下单商品数
    //salePrice 商品实售价|N |Number
    //originalPriceR 商品原价|N |Number|
    //mmc        	编码据流量来源自定义 |N | 	String
    //categoryId
    //deployId        	模板ID |N | 	String
    //pageId        	页面名称 |N | 	String
    //priceType:闪拼，buy_now....
    public static String getEventNameByNow() {
        String eventNameByNow = "CSPbuyNow";
        return eventNameByNow;
    }
    /* =========================================一键拼，自由购end=============================================== */

    /* =========================================关注start============================================= */
    public static String getEventClickFollow() {
        // Follow and unfollow are reported under two separate event names, not as one event with a
        // state property.
        String eventClickFollow = "CSPfollow";
        return eventClickFollow;
    }

    public static String getEventClickUnFollow() {
        String eventClickUnFollow = "CSPunfollow";
        return eventClickUnFollow;
    }
    /* =========================================关注end=============================================== */

    /* =========================================同意加好友start============================================= */
    public static String getEventAllowToBeFriend() {
        String eventAllowToBeFriend = "CSPallowtoBeFriends";
        return eventAllowToBeFriend;
    }
    /* =========================================同意加好友end=============================================== */

    /* =========================================申请加好友start============================================= */
    public static String getEventApplyToBeFriend() {
        String eventApplyToBeFriend = "CSPapplytoBeFriends";
        return eventApplyToBeFriend;
    }
    /* =========================================申请加好友end=============================================== */

    /* =========================================分享start============================================= */
    //分享 event属性 Properties:
    //memberId    账户ID|N | String类型
    //pageId		页面名称
    //productId		商品编码
    //productName		商品名称
    //salePrice		售价
    //originalPriceR		定价
    //categoryId    类目
    //mmc
    //deployId
    public static String getEventShare() {
        String eventShare = "CSPshare";
        return eventShare;
    }

    /**
     * Although it sits in the share section, this getter returns its own flip event name rather
     * than the share name.
     */
    public static String getEventFlip() {
        String eventFlip = "CSPFlip";
        return eventFlip;
    }
    /* =========================================分享end=============================================== */


    /* =========================================使用内嵌聊天窗start============================================= */
    //使用内嵌聊天窗 event属性 Properties:
    //fromAccountMemberId   登入APP的账号ID
    //toAccountId   员工ID
    //buttonLocation  内嵌
    //businessType		 业务类目
    public static String getEventNameOpenIMC() {
        String eventNameOpenIMC = "CSPopenIm";
        return eventNameOpenIMC;
    }
    /* =========================================使用内嵌聊天窗end=============================================== */

    /* =========================================二维码引来的扫码start============================================= */
    //扫码 event属性 Properties:
    //flagType   参数类型
    //fromAccountMemberId   从哪儿来memberId
    //cateAtt   平台已定义
    //storeId		门店编码
    //codeAtt		云店 CLOUD
    public static String getEventNameScanQRCode() {
        String eventNameScanQRCode = "CSPscanQrcode";
        return eventNameScanQRCode;
    }
    /* =========================================二维码引来的扫码end=============================================== */

}
