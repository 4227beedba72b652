/*
 * Turns a tap on an advert or resource slot into navigation. onClick calls goToPage, which takes
 * the Activity from a weak reference and records a tracking event. It then tries switchResourceId
 * for a few fixed resource ids. Only if that reports no match does it parse the advert's jump type
 * and dispatch through switchJumpType. Each branch fills either a component and action pair or a
 * page id, plus a JSON parameter object, and the pair wins when both are set. For type 13 with a
 * "#" fragment, getPageIdFromUrl and getParamFromUrl turn the fragment into a page id and its
 * params.
 */
package cn.com.ixrarex.bailianmobile.resourcepagemanager.resourcemanager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.ixrarex.bailianmobile.libs.commonbean.resource.AdvListBean;
import cn.com.ixrarex.bailianmobile.libs.commonbiz.JumpUtil;
import cn.com.ixrarex.bailianmobile.libs.commonbiz.UserInfoUtil;
import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkConfig;
import cn.com.ixrarex.bailianmobile.libs.util.ApkUtil;
import cn.com.ixrarex.bailianmobile.libs.util.log.Logger;
import cn.com.ixrarex.bailianmobile.libs.widget.BLToast;
import cn.com.ixrarex.bailianmobile.resourcepagemanager.BLAppContext;
import cn.com.ixrarex.bailianmobile.resourcepagemanager.R;
import cn.com.ixrarex.bailianmobile.resourcepagemanager.pagemanager.PageManager;
import cn.com.ixrarex.bailianmobile.resourcepagemanager.util.BoutiqueGoodUrlGenerator;
import cn.com.ixrarex.bailianmobile.resourcepagemanager.util.BuryPointUtil;
import cn.com.ixrarex.bailianmobile.resourcepagemanager.util.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Each instance serves a single advert for its whole life. It can be set as a view's click
 * listener, or goToPage can be called directly when the caller needs the result.
 */
public class BLResourceItemClickHandler implements View.OnClickListener {
    private static final String TAG = "BLResourceItemClick";
    /**
     * The value is read from NetworkConfig once, when the class initializes, so later changes to
     * the lottery address are not seen here; only jump type 25 uses it.
     */
    public static final String LOTTERY_URL = NetworkConfig.getLotteryUrl();

    /**
     * A weak reference, so a listener kept by a view does not hold the Activity alive; get()
     * returns null once it is collected, and goToPage then returns false.
     */
    private WeakReference<Context> mContext;
    /**
     * May be null. goToPage checks it before doing anything, while switchJumpType reads its fields
     * without any null check of its own.
     */
    private AdvListBean advert;

    public BLResourceItemClickHandler(Context context, AdvListBean advert){
        this.mContext = new WeakReference<>(context);
        this.advert = advert;
    }

    @Override
    public void onClick(View v) {
        // The boolean from goToPage is dropped here, so a failed jump is silent to the view.
        goToPage();
    }

    // 跳转页面
    public boolean goToPage() {
        //资源位点击信息打印
        Logger.i(TAG, "资源位调整：" + new Gson().toJson(advert));
        // Held in a local, so this strong reference keeps the Activity reachable while the whole
        // synchronous dispatch below runs.
        Context context = mContext.get();
        // instanceof is false for null and for a non-Activity context such as the application
        // context, so nothing runs and false is returned. BuryPointUtil and PageManager.navigate
        // both need an Activity.
        if (context instanceof Activity && advert != null) {
            //埋点
            BuryPointUtil.resourceBuryPoint((Activity) context, advert);
            if (advert != null) {
                boolean ResourceFlag = false;
                String jumpType = null;
                Logger.i(TAG, advert.jumpUrl + "类型" + advert.jumpType);
                // Any exception from switchResourceId is only printed. Because the assignment
                // never completes, ResourceFlag stays false and the jump-type path still runs.
                try {
                    //资源位功能处理
                    ResourceFlag = switchResourceId(advert.resourceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 非资源位跳转
                if (!ResourceFlag) {
                    try {
                        // The value goes through Integer so the switch sees its plain decimal
                        // form. Anything that throws here or inside switchJumpType, whether bad
                        // number parsing, a null field or a JSON error, ends in return false.
                        jumpType =Integer.valueOf(advert.jumpType).toString();
                        switchJumpType(jumpType);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // This is the only failure return once an Activity is present. A jump type
                        // that matches no case dispatches nothing yet still returns true.
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 资源位功能指定跳转
     */
    private boolean switchResourceId(String resourceId) throws Exception {
        // Only two resource ids are handled. Any other id leaves component and action empty, so
        // false comes back and the caller falls through to the jump type.
        boolean isSwitchFlag;// 是否资源位跳转
        String component = "";
        String action = "";
        JsonObject param = new JsonObject();
        if (TextUtils.equals("20023", resourceId)) {
            component = "WebComponent";
            action = "startWeb";
            // The address comes from service configuration by tag and is passed on without
            // checking whether it is empty.
            param.addProperty("url", Utils.getServiceCfgByTag("falshSales"));
        } else if (TextUtils.equals("20025", resourceId)) {
            component = "NewBasketComponent";
            // No params are added, so param stays {} and becomes an empty JSONObject.
            action = "startBasketList";
        }
        if (!TextUtils.isEmpty(component) && !TextUtils.isEmpty(action)) {
            isSwitchFlag = true;
            // The call is asynchronous, so true means the call was issued, not that the target
            // screen opened. If building the JSONObject throws, callAsync is never reached and the
            // exception leaves the method before isSwitchFlag is returned.
            CC.obtainBuilder(component)
                    .setContext(mContext.get())
                    .setActionName(action)
                    .setParams(new JSONObject(param.toString()))
                    .build().callAsync();
        } else {
            isSwitchFlag = false;
        }
        return isSwitchFlag;
    }

    /**
     * 按跳转类型跳转：组件调用优先，其次按页面ID导航
     */
    @SuppressWarnings("all")
    private void switchJumpType(String resourceData) throws Exception {
        // Each case sets component and action, or page, or calls JumpUtil itself. The block at the
        // end reads these locals, so a case that sets nothing just ends with no navigation.
        String page = "";
        String component = "";
        String action = "";
        JsonObject param = new JsonObject();

        // Matching is exact on the normalized string. Codes with no case fall to default and do
        // nothing.
        switch (resourceData) {

            case "1":
                // An empty jumpId leaves page empty, so nothing is dispatched for this type.
                if (!TextUtils.isEmpty(advert.jumpId)) {
                    page = "mallcommodity";
                    param.addProperty("categoryid", advert.jumpId);
                }
                break;

            //商品列表
            case "2":
                if (!TextUtils.isEmpty(advert.jumpId)) {
                    component = "ProductListCompenent";
                    action = "showProductList";
                    // The category id is built by prefixing and suffixing jumpId; for example,
                    // jumpId "123" gives "9999123-商品列表".
                    param.addProperty("categoryid", String.format("9999%s-商品列表", advert.jumpId));
                }
                break;

            //商品详情，jumpId 是商品的sid
            case "3":
                if (!TextUtils.isEmpty(advert.jumpId)) {
                    component = "GoodsDetailComponent";
                    action = "showGoodsDetail";
                    param.addProperty("goodsSid", advert.jumpId);
                }
                break;

            case "5":
                if (!TextUtils.isEmpty(advert.jumpUrl)) {
                    component = "WebComponent";
                    action = "startWeb";
                    param.addProperty("title", advert.deployName);
                    param.addProperty("url", advert.jumpUrl);
                }
                break;

            case "6":
                if (!TextUtils.isEmpty(advert.jumpId)) {
                    component = "NewBasketComponent";
                    action = "startBasketDetail";
                    param.addProperty("basketId", advert.jumpId);
                }
                break;

            //搜索结果列表
            case "7":
                // No emptiness check is made on jumpUrl here, unlike most neighbouring cases.
                component = "ProductListCompenent";
                action = "showProductList";
                param.addProperty("searchkey", advert.jumpUrl);
                break;

            //精品页
            case "10":
                component = "WebComponent";
                action = "startWeb";
                param.addProperty("isStart", "1");
                // The generator gets jumpId, deployId and the jump type as text. The same ids are
                // also passed on as separate params for the web component.
                param.addProperty("url", BoutiqueGoodUrlGenerator.createParamUrl(advert.jumpId, advert.deployId, advert.jumpType + ""));
                param.addProperty("flashId", advert.jumpId);
                param.addProperty("goodId", advert.deployId);
                param.addProperty("resourceType", advert.jumpType);
                break;

            //闪购首页或http地址跳H5，"#"开头的跳本地页面
            case "13":

                // The literal-first equals handles a null jumpUrl, but startsWith then
                // dereferences it; a null jumpUrl therefore throws, and goToPage returns false.
                if ("#flashsalemainpage".equals(advert.jumpUrl) || advert.jumpUrl.startsWith("http")) {
                    component = "WebComponent";
                    action = "startWeb";
                    param.addProperty("isStart", "1");
                    // Builds the same parameter set as case 10 for the flash-sale home and for
                    // plain http(s) addresses.
                    param.addProperty("url", BoutiqueGoodUrlGenerator.createParamUrl(advert.jumpId, advert.deployId, advert.jumpType + ""));
                    param.addProperty("flashId", advert.jumpId);
                    param.addProperty("goodId", advert.deployId);
                    param.addProperty("resourceType", advert.jumpType);
                } else {
                    // Only "#"-prefixed addresses reach the local page lookup. Anything else that
                    // is neither http nor the flash-sale key leaves all locals empty.
                    if (!TextUtils.isEmpty(advert.jumpUrl) && advert.jumpUrl.startsWith("#")) {
                        // 拼团首页
                        if (advert.jumpUrl.contains("groupbuyHome")) {
                            component = "SpellGroupComponent";
                            action = "get_spellgroup_activity";
                            // break leaves the switch at once, skipping the fragment lookup, and
                            // the group-buy component is called with empty params.
                            break;
                        }
                        // The "#" is dropped before lookup; for example, "#rechargePage" becomes
                        // "rechargePage", which maps to page "recharge" with {} as params.
                        String params = advert.jumpUrl.substring(1);
                        page = getPageIdFromUrl(params);
                        // This replaces the param object entirely. An unknown fragment yields a
                        // null page, and TextUtils.isEmpty(null) is true, so nothing is
                        // dispatched.
                        param = getParamFromUrl(params, advert);
                    }
                }
                break;

            //H5页面，附带渠道、平台和版本参数
            case "14": {
                component = "WebComponent";
                action = "startWeb";
                // The installed app's version name fills the version query parameter.
                String versionn = ApkUtil.getCurrentVersionName(mContext.get());
                String useParam = String.format("market=%s&layOut=%s&version=%s", BLAppContext.getInstance().getChannel(),
                        "android", versionn);

                String url = advert.jumpUrl != null ? advert.jumpUrl
                        + (advert.jumpUrl.contains("?") ? "&" : "?")
                        + useParam : "";
                param.addProperty("url", url);
                break;
            }

            //超值组合
            case "22":
            // Three type codes share the same combo-list entry, with no params.
            case "37":
            case "130003":
                component = "worthGroupComponent";
                action = "worthGroup";
                break;

            case "11":
            case "23":
                component = "SecComponent";
                action = "sec_list";
                break;

            case "24":
                // The login-gated cases send a logged-out user to the login page only; the
                // intended target is not passed along with it.
                if (BLAppContext.getInstance().isLogin()) {
                    page = "walletCharge";
                } else {
                    page = "login";
                }
                break;

            case "25":
                component = "WebComponent";
                action = "startWeb";
                param.addProperty("url", LOTTERY_URL);
                param.addProperty("title_click", "试用首页");
                break;

            case "26":
                if (BLAppContext.getInstance().isLogin()) {
                    page = "powerdetail";
                    // Types 26 and 27 differ only in the fixed powerId they send to the same
                    // detail page.
                    param.addProperty("powerId", "012");
                } else {
                    page = "login";
                }
                break;

            case "27":
                if (BLAppContext.getInstance().isLogin()) {
                    page = "powerdetail";
                    param.addProperty("powerId", "011");
                } else {
                    page = "login";
                }
                break;

            //精选文章详情
            case "28":
                component = "DiscoveryComponent";
                action = "getArticleInfo";
                param.addProperty("id", advert.jumpId);
                break;

            case "29":
                component = "worthGroupComponent";
                if (!TextUtils.isEmpty(advert.jumpId)) {
                    action = "brandDetail";
                    String jumpId = advert.jumpId;
                    // replace removes every "BK" in the id, not only a leading one; for example,
                    // "BK12BK" becomes "12".
                    param.addProperty("actNo", jumpId.contains("BK") ? jumpId.replace("BK", "") : jumpId);
                } else {
                    action = "worthGroup";
                    // With no jumpId, the list opens with jumpCode as its type filter, even if
                    // jumpCode is empty.
                    param.addProperty("type", advert.jumpCode);
                }
                break;

            //秒杀券
            case "31":
                component = "SecondKillComponent";
                action = "secondCoupon";
                break;

            case "32":
                component = "WebComponent";
                action = "startWeb";
                param.addProperty("url", advert.jumpUrl);
                break;

            //快到家首页，携带门店信息
            case "30": {
                // The store name falls back to jumpUrl when qName is empty, and the store id falls
                // back to jumpId when qId is empty. The store object is sent serialized as a
                // string under "param", not as a nested object.
                action = "navigate";
                component = "quickhome";
                JsonObject storeinfo = new JsonObject();
                storeinfo.addProperty("storeName", TextUtils.isEmpty(advert.qName) ? advert.jumpUrl : advert.qName);
                storeinfo.addProperty("storeId", TextUtils.isEmpty(advert.qId) ? advert.jumpId : advert.qId);
                storeinfo.addProperty("toQuickHome", true);
                param.addProperty("path", "/home");
                param.addProperty("param", storeinfo.toString());
                break;
            }

            case "36":
                page = "electricMain";
                break;

            //拼团活动
            case "38":
                component = "SpellGroupComponent";
                action = "get_spellgroup_activity";
                break;

            case "39":
                page = "storeList";
                param.addProperty("number", "100");
                break;

            //充值
            case "40":
                page = "recharge";
                break;

            //每日签到
            case "41":
                component = "WebComponent";
                action = "startWeb";
                param.addProperty("url", NetworkConfig.getH5Url() + "#/sign/daysign");
                break;

            //领券中心
            case "42":
                page = "couponCenter";
                param.addProperty("param", "0,0");
                break;

            case "44":
                component = "BHGlobalSComponent";
                action = "get_global_shopping";
                break;

            //精选
            case "45":
                component = "DiscoveryComponent";
                action = "getDiscoveryHome";
                break;

            //精选文章列表
            case "46":
                component = "DiscoveryComponent";
                action = "getCategoryArticle";
                param.addProperty("classid", advert.jumpUrl);
                break;

            //精选文章详情
            case "47":
                component = "DiscoveryComponent";
                action = "getArticleInfo";
                param.addProperty("id", advert.jumpUrl);
                break;

            case "48":
                page = "TreasureBox";
                break;

            case "51":
                page = "Invitation";
                break;

            case "56": {
                String powerId = "";
                // trim dereferences jumpUrl, so a null value throws into goToPage's catch. Values
                // other than "1" to "3" leave powerId empty, but the detail page is still opened.
                switch (advert.jumpUrl.trim()) {
                    case "1":
                        powerId = "004";
                        break;
                    case "2":
                        powerId = "002";
                        break;
                    case "3":
                        powerId = "014";
                        break;
                    default:
                        break;
                }
                page = "powerdetail";
                param.addProperty("powerId", powerId);
                break;
            }

            case "57":
                page = "jointlyCardDetail";
                param.addProperty("apply", "1");
                break;

            //跳转云商城列表页
            case "58":
                // Navigation happens right here. component and page stay empty, so the block at
                // the end adds nothing.
                JumpUtil.jump2CloudStoreHome(mContext.get());
                break;

            //跳转云商城单店详情
            case "68": {
                JSONObject scheme = new JSONObject();
                scheme.put("merId", advert.jumpUrl);
                scheme.put("resourceId", advert.resourceId);
                // resourceType is "8" when placeId is non-empty, and "1" otherwise. org.json put
                // can throw JSONException, which the method's throws clause lets through.
                scheme.put("resourceType", !TextUtils.isEmpty(advert.placeId) ? "8" : "1");
                scheme.put("deployId", advert.deployId);
                JumpUtil.jump2CloudStoreStore(mContext.get(), scheme);
                break;
            }

            case "60":
                if (BLAppContext.getInstance().isLogin()) {
                    // jumpUrl must be an integer, and it is converted to a zero-based tab; for
                    // example, "3" becomes "2". Non-numeric text throws NumberFormatException,
                    // which is caught in goToPage.
                    int tabIndex = Integer.valueOf(advert.jumpUrl);
                    component = "VipComponent";
                    action = "home";
                    param.addProperty("tabIndex", String.valueOf(tabIndex - 1));
                } else {
                    page = "login";
                }
                break;

            //礼品卡
            case "59":
                page = "giftCard";
                break;

            case "61":
            case "130008":
                component = "riso";
                action = "home";
                break;

            case "64":
                // This case asks UserInfoUtil for login state, whereas the other gated cases ask
                // BLAppContext.
                if (UserInfoUtil.isLogin()) {
                    String webUrl = "http://www.shop.example/dest";
                    // Any environment type other than "prd" gets an extra "/test" path segment
                    // before the game fragment.
                    if (!"prd".equals(NetworkConfig.getNetworkEnvType())) {
                        webUrl += "/test";
                    }
                    webUrl += "/#/tab/game?channel=1&";
                    // Member id, passport id and device number are appended as raw query values
                    // without URL encoding.
                    webUrl += "user_id=" + UserInfoUtil.getMemberId();
                    webUrl += "&passport_id=" + UserInfoUtil.getMemberInfoByTag("passportId");
                    webUrl += "&sn=" + NetworkConfig.deviceNum;
                    param.addProperty("url", webUrl);
                    page = "externWebpage";
                } else {
                    // This is the only login-gated branch that shows a toast before opening the
                    // login page.
                    BLToast.showToast(mContext.get(), mContext.get().getString(R.string.rpm_no_login_msg));
                    page = "login";
                }
                break;

            case "65":
                page = "web";
                param.addProperty("url", NetworkConfig.getH5Url() + "/#/applyUnicomFlow");
                break;

            case "66":
                page = "web";
                param.addProperty("url", NetworkConfig.getH5Url() + "/#/activatedAbcCard");
                break;

            //拼团商品详情，参数格式为 "团号&商品sid"
            case "34":
            case "67": {
                String[] groupInfo = null;
                // newJump is preferred over jumpUrl, and each must contain "&". For example,
                // "G01&S99" gives groupNo "G01" and goodsSid "S99".
                if (!TextUtils.isEmpty(advert.newJump) && advert.newJump.contains("&")) {
                    groupInfo = advert.newJump.split("&");
                } else if (!TextUtils.isEmpty(advert.jumpUrl) && advert.jumpUrl.contains("&")) {
                    groupInfo = advert.jumpUrl.split("&");
                }
                // Anything other than exactly two parts dispatches nothing. Since split drops
                // trailing empty strings, "G01&" yields one part, and "a&b&c" yields three.
                if (groupInfo != null && groupInfo.length == 2) {
                    component = "SpellGroupInfoComponent";
                    action = "get_goods_info";
                    param.addProperty("goodsSid", groupInfo[1]);
                    param.addProperty("groupNo", groupInfo[0]);
                }
                break;
            }

            case "70": {
                // jumpCode is matched case-insensitively against three values. Any other value, or
                // an empty one, dispatches nothing.
                String jumpCode = advert.jumpCode;
                if (!TextUtils.isEmpty(jumpCode)) {
                    String h5Url = NetworkConfig.getH5Url();
                    if ("article".equalsIgnoreCase(jumpCode)) {
                        component = "DiscoveryComponent";
                        action = "getArticleInfo";
                        param.addProperty("id", advert.newJump);
                    } else if ("goodprice".equalsIgnoreCase(jumpCode)) {
                        param.addProperty("url", h5Url + "#/goodPriceDetail/" + advert.newJump + "/0");
                        component = "WebComponent";
                        action = "startWeb";
                    } else if ("list".equalsIgnoreCase(jumpCode)) {
                        param.addProperty("url", h5Url + "#/repertoire/detail?id=" + advert.newJump);
                        component = "WebComponent";
                        action = "startWeb";
                    }
                }
                break;
            }

            case "3001":
                page = "web";
                param.addProperty("url", NetworkConfig.getParkingUrl());
                break;

            case "10001":
                page = "luckyNew";
                // The url comes from picDesc1, not from jumpUrl.
                param.addProperty("url", advert.picDesc1);
                break;

            case "10002":
                if (!TextUtils.isEmpty(advert.newJump)) {
                    component = "brandDetails";
                    action = "showBrand";
                    param.addProperty("brandId", advert.newJump);
                }
                break;

            //注册
            case "10003":
                component = "LoginComponent";
                action = "actionRegister";
                break;

            case "13001":
                component = "FreshComponent";
                action = "get_fresh_activity";
                break;

            case "13110": {
                component = "worthGroupComponent";
                action = "worthGroup";
                String tabKey = "";
                if (!TextUtils.isEmpty(advert.newJump)) {
                    // Codes "001" to "003" pick a tab. Any other code, or an empty newJump, sends
                    // tabKey "" and still opens the list.
                    switch (advert.newJump) {
                        case "001":
                            tabKey = "boom";
                            break;
                        case "002":
                            tabKey = "clearance";
                            break;
                        case "003":
                            tabKey = "brand";
                            break;
                        default:
                            break;
                    }
                }
                param.addProperty("tabKey", tabKey);
                break;
            }

            //会员活动详情
            case "19001":
                if (BLAppContext.getInstance().isLogin()) {
                    String code = advert.jumpUrl;
                    // A logged-in user with an empty activity code gets no navigation at all.
                    if (!TextUtils.isEmpty(code)) {
                        component = "VipComponent";
                        action = "activityDetail";
                        param.addProperty("activityCode", code);
                    }
                } else {
                    page = "login";
                }
                break;

            case "120001":
                component = "BHGlobalSComponent";
                action = "get_cross_border";
                break;

            case "120003":
                component = "SpellGroupComponent";
                action = "get_category_activity";
                param.addProperty("groupNo", advert.jumpUrl);
                break;

            case "130004":
                component = "WebComponent";
                action = "startWeb";
                param.addProperty("url", NetworkConfig.getH5Url() + "#/storeHome");
                param.addProperty("noTitle", "noTitle");
                break;

            case "130006":
                page = "flashSaleMain";
                break;

            case "130009":
                // Navigation is done by JumpUtil with null extra data, so nothing is left for the
                // final block.
                JumpUtil.jump2QuickHome(mContext.get(), null);
                break;

            case "130010":
                component = "home.categoryComponent";
                action = "cate3CDigital";
                break;

            case "13121":
                component = "home.categoryComponent";
                action = "cateClothShoe";
                break;

            case "13123":
                component = "BHGlobalSComponent";
                action = "get_global_shopping";
                break;

            //扫码支付
            case "130011":
                if (BLAppContext.getInstance().isLogin()) {
                    component = "PayMemberComponent";
                    action = "get_Pay_Coder";
                } else {
                    page = "login";
                }
                break;

            //搜索
            case "10004":
                component = "SearchComponent";
                action = "showSearchActivity";
                param.addProperty("searchKey", advert.jumpUrl);
                param.addProperty("redPacket", "1");
                break;

            //跳转云商城外部scheme
            case "180001":
                // newJump takes priority over jumpUrl. When both are empty, nothing happens.
                if (!TextUtils.isEmpty(advert.newJump)) {
                    JumpUtil.jump2CloudStoreScheme(mContext.get(), advert.newJump);
                } else if (!TextUtils.isEmpty(advert.jumpUrl)) {
                    JumpUtil.jump2CloudStoreScheme(mContext.get(), advert.jumpUrl);
                }
                break;

            case "190001":
                if (BLAppContext.getInstance().isLogin()) {
                    component = "VipComponent";
                    action = "home";
                    param.addProperty("tabIndex", "2");
                } else {
                    page = "login";
                }
                break;

            case "11001":
                component = "GcCategory";
                action = "get_category_fragment";
                break;

            case "11002":
                if (!TextUtils.isEmpty(advert.newJump)) {
                    // Each known code maps to a relative H5 path appended to the H5 base; for
                    // example, "002" gives base + "#/buyList". Unknown codes leave newJump null,
                    // and nothing is dispatched.
                    String newJump = null;
                    switch (advert.newJump) {
                        case "001":
                            newJump = "#/goodPrice";
                            break;
                        case "002":
                            newJump = "#/buyList";
                            break;
                        case "003":
                            newJump = "h5.html#/repertoire/meetList";
                            break;
                        case "004":
                            newJump = "#/lookAndBuy";
                            break;
                        default:
                            break;
                    }
                    if (!TextUtils.isEmpty(newJump)) {
                        component = "WebComponent";
                        action = "startWeb";
                        param.addProperty("url", NetworkConfig.getH5Url() + newJump);
                    }
                }
                break;

            //购物车
            case "130007":
            case "13113":
                component = "NewBasketComponent";
                action = "startBasketList";
                break;

            case "13114":
                if (!TextUtils.isEmpty(advert.newJump)) {
                    component = "NewBasketComponent";
                    action = "startBasketDetail";
                    param.addProperty("basketCode", advert.newJump);
                }
                break;

            case "13122":
                component = "worthGroupComponent";
                action = "brandGroup";
                break;

            case "190002":
                component = "FlowComponent";
                action = "LianTong";
                break;

            case "13116":
                component = "ChannelPage";
                action = "life";
                break;
            case "13117":
                component = "ChannelPage";
                action = "unlife";
                break;
            case "13118":
                component = "ChannelPage";
                action = "food";
                break;
            case "13119":
                component = "ChannelPage";
                action = "unfood";
                break;

            //热销排行榜
            case "13120":
                component = "HotRankComponent";
                action = "BestsellerBillboard";
                break;

            // 单品团购列表
            case "13124":
                component = "worthGroupComponent";
                action = "worthGroup";
                param.addProperty("tabKey", "singleGroup");
                break;

            default:
                break;
        }

        // The component pair takes priority over page. Both are sent the same param object, turned
        // into JSON text.
        if (!TextUtils.isEmpty(component) && !TextUtils.isEmpty(action)) {
            CC.obtainBuilder(component)
                    .setContext(mContext.get())
                    .setActionName(action)
                    .setParams(new JSONObject(param.toString()))
                    .build().callAsync();
        } else if (!TextUtils.isEmpty(page)) {
            // The cast is valid because goToPage only reaches here after its instanceof Activity
            // check, and it still holds that Activity.
            PageManager.getInstance().navigate((Activity) mContext.get(), page, param.toString());
        }
    }

    /**
     * Uses exact, case-sensitive matching on the whole fragment, including any path suffix such as
     * "/0". Unknown keys return null, which makes switchJumpType skip navigation.
     */
    private static String getPageIdFromUrl(String url) {
        String pageId;
        if (url.equals("flashsalemainpage")) {
            pageId = "flashSaleMain";
        } else if (url.equals("quickHomePage")) {
            pageId = "quickhomeaddress";
        } else if (url.equals("globalBuyHome")) {
            pageId = "globalBuyHome";
        } else if (url.equals("boomSaleMainPage")) {
            pageId = "boomSale";
        } else if (url.equals("productshowlistpage/9999081390-商品列表")) {
            pageId = "productshowlist";
        } else if (url.equals("guangpage")) {
            pageId = "storeList";
        } else if (url.equals("rechargePage")) {
            pageId = "recharge";
        } else if (url.equals("selectmoviepage")) {
            pageId = "selectmovie";
        } else if (url.equals("catelistpage/0")) {
            pageId = "catelist";
        } else if (url.equals("mymembershippage")) {
            pageId = "mymembership";
        } else if (url.equals("productshownewlist")) {
            pageId = "productshownewlist";
        } else {
            pageId = null;
        }
        return pageId;
    }

    /**
     * Its keys mirror those in getPageIdFromUrl, and any key that needs params must be added to
     * both methods. Keys not listed return an empty object.
     */
    private JsonObject getParamFromUrl(String key, AdvListBean advert) {
        JsonObject obj = new JsonObject();
        if (key.equals("productshowlistpage/9999081390-商品列表")) {
            // The fixed code is formatted the same way as in case 2, giving "9999081390-商品列表".
            obj.addProperty("categoryid", String.format("9999%s-商品列表", "081390"));
        } else if (key.equals("catelistpage/0")) {
            obj.addProperty("flag", "0");
        } else if (key.equals("quickHomePage")) {
            // storeId and storeName are added only when non-empty. Otherwise, the page gets just
            // the toQuickHome flag.
            obj.addProperty("toQuickHome", true);
            if (!TextUtils.isEmpty(advert.qId)) {
                obj.addProperty("storeId", advert.qId);
            }
            if (!TextUtils.isEmpty(advert.qName)) {
                obj.addProperty("storeName", advert.qName);
            }
        }

        return obj;
    }
}
