/*
 * Bottom action bar of the commodity page, with shop, shopping bag, add-to-cart and buy-now
 * buttons. It keeps little state of its own: the commodity, shop, SKU data, selected attributes
 * and count are read from and written back to the hosting CommodityPage, so it must be attached to
 * that activity. When the view is created it hides the buttons behind a message if the commodity
 * is off shelf or out of stock. Each tap passes the one-second click gate and reaches onClickBody,
 * which either navigates through PageManager or opens a PopupSpecsFragment whose choices come back
 * through getAttributes. A complete buy-now choice is turned into order JSON by
 * generateParamsForOrderSubmit.
 */
package com.bl.function.trade.store.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.view.activity.CommodityPage;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.avoidMultiClick.AvoidMultiClick;
import com.bl.toolkit.avoidMultiClick.AvoidMultiClickAspect;
import com.bl.toolkit.sensors.PVPageNameUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.bl.widget.StoreCardMsgTextView;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicCategory;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommodityBottomFrg extends Fragment implements View.OnClickListener, PopupSpecsFragment.OnSelectSkuListener {

    private TextView commodityToolbarTv;
    private LinearLayout commodityToolbarLl;
    private StoreCardMsgTextView tvStoreCardMsg;
    /**
     * Shelf state set in findViews, and true when no commodity is loaded; the buy-now branch does
     * nothing while it is false.
     */
    private boolean isAvailable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.cs_fragment_commodity_bottom, container, false);
        findViews(root);
        return root;
    }

    /**
     * Wires the four buttons to onClick and picks the bar's state; a null root leaves every view
     * field unset.
     */
    private void findViews(@Nullable View root) {
        if (root != null) {

            root.findViewById(R.id.shop_cart_ib).setOnClickListener(this);
            root.findViewById(R.id.shop_home_ib).setOnClickListener(this);
            root.findViewById(R.id.add_cart_tv).setOnClickListener(this);
            root.findViewById(R.id.buy_now_tv).setOnClickListener(this);
            commodityToolbarTv = root.findViewById(R.id.commodity_toolbar_tv);
            commodityToolbarLl = root.findViewById(R.id.commodity_toolbar_ll);
            tvStoreCardMsg = root.findViewById(R.id.tvStoreCardMsg);


            isAvailable = true;  // 默认为上架状态
            BLSCloudCommodity cloudCommodity = this.getCloudCommodity();
            // Stays 0 when no commodity is loaded, so the bar then shows the normal buttons.
            int stockStatus = 0;

            if (cloudCommodity != null) {
                isAvailable = cloudCommodity.getProductionInfo().isAvailable();
                stockStatus = cloudCommodity.getSaleInfo().getStockStatus();
            }
            //前面的优先级高，以免被覆盖
            if(!isAvailable){ // 下架了
                commodityToolbarLl.setVisibility(View.GONE);
                commodityToolbarTv.setVisibility(View.VISIBLE);
                commodityToolbarTv.setText("该商品已下架");
            }else if(stockStatus==3){//库存不足
                commodityToolbarLl.setVisibility(View.GONE);
                commodityToolbarTv.setVisibility(View.VISIBLE);
                commodityToolbarTv.setText("该商品暂时缺货，非常抱歉");
            }else{//其他按原始步骤
                commodityToolbarLl.setVisibility(View.VISIBLE);
                commodityToolbarTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the bag badge each time the page comes back to the foreground.
        refreshShoppingCartNotification();
    }

    public void refreshShoppingCartNotification(){
        BLSCloudShop blsCloudShop = getShop();
        // When no shop is available, for example after detaching, the badge is left unchanged.
        if(blsCloudShop != null) {
            tvStoreCardMsg.resume(blsCloudShop.getStoreCode(), blsCloudShop.getStoreType());
        }
    }


    /**
     * Describes onClick as a method-execution join point; it is built once in the static
     * initializer and reused for every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("CommodityBottomFrg.java", CommodityBottomFrg.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bl.function.trade.store.view.fragment.CommodityBottomFrg", "android.view.View", "v", "", "void"), 113);
    }

    @AvoidMultiClick
    @Override
    public void onClick(View v) {
        // Every tap goes through onClickAdvice instead of straight to onClickBody, so the time
        // gate covers all four buttons.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickAdvice(this, v, joinPoint, AvoidMultiClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 1 秒内的重复点击被忽略
    private static final void onClickAdvice(CommodityBottomFrg frg, View v, JoinPoint joinPoint, AvoidMultiClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The last accepted click time is kept on the aspect object from aspectOf(), not on this
        // fragment, and it is stamped only after onClickBody returns. A click 999 ms after that
        // stamp is dropped; one at 1000 ms passes.
        if (System.currentTimeMillis() - AvoidMultiClickAspect.ajc$inlineAccessFieldGet$com_bl_toolkit_avoidMultiClick_AvoidMultiClickAspect$com_bl_toolkit_avoidMultiClick_AvoidMultiClickAspect$lastClickTime(aspect) >= 1000L) {
            onClickBody(frg, v, proceedingJoinPoint);
            AvoidMultiClickAspect.ajc$inlineAccessFieldSet$com_bl_toolkit_avoidMultiClick_AvoidMultiClickAspect$com_bl_toolkit_avoidMultiClick_AvoidMultiClickAspect$lastClickTime(aspect, System.currentTimeMillis());
        }
    }

    // 检索所有的属性值是否都包含在里面
    private boolean isAllAttrHasSelected(List<BLSDynamicAttributes> selectedAttrs, List<BLSDynamicCategory> attrsAll) {
        int checkCounter = 0; // 所有类别都匹配到了，检索次数就应和类别总数一致
        // Counts categories that contain at least one selected attribute, not selected attributes;
        // the break means a category counts once. With categories colour and size, the selection
        // [red, L] gives 2 == 2 and true, while [red] alone gives 1 and false. An empty category
        // list returns true. contains relies on the attributes' equals.
        for (int i = 0; i < attrsAll.size(); i++) {  // 检索所有类别
            List<BLSDynamicAttributes> oneCategoryAttrs = attrsAll.get(i).getAttributes();
            for (int j = 0; j < selectedAttrs.size(); j++) { // 对判断列表 所有属性
                if (oneCategoryAttrs.contains(selectedAttrs.get(j))) { // 遍历查看原始数据
                    // 如果相同，说明包含
                    checkCounter++;
                    break;
                }
            }
        }
        return checkCounter == attrsAll.size() ? true : false;
    }

    // 店铺、购物袋、加入购物车、立即购买 点击事件
    private static final void onClickBody(CommodityBottomFrg frg, View v, JoinPoint thisJoinPoint) {
        BLSCloudShop shop = frg.getShop();
        BLSCloudCommodity sharedGoods = frg.getCloudCommodity();
        FragmentActivity mainActivity = frg.getActivity();
        // Every branch needs the activity, either to navigate or for the dialog's fragment
        // manager, so a detached fragment ignores the tap.
        if (mainActivity == null) {
            return;
        }
        List<String[]> skuData = frg.getSkuData();

        int id = v.getId();
        if (id == R.id.shop_home_ib) {
            // Without a shop code there is nowhere to go, so the tap is dropped before any
            // tracking is sent.
            if(shop == null || TextUtils.isEmpty(shop.getShopCode())){
                return;
            }
            SensorsClickManager.SensorsClickButton(frg.getActivity(), 0, "店铺入口", "", PVPageNameUtils.getSensorsPVName(CommodityPage.class.getSimpleName()));

            JsonObject param = new JsonObject();
            param.addProperty("shopCode",shop.getShopCode());
            PageManager.getInstance().navigate(mainActivity,"ShopHomepage",param);
        } else if (id == R.id.shop_cart_ib) {

            SensorsClickManager.SensorsClickButton(frg.getActivity(), 0, "购物袋入口", "", PVPageNameUtils.getSensorsPVName(CommodityPage.class.getSimpleName()));

            // A logged-out user is sent to login before the store code is even checked.
            if (UserInfoContext.getInstance().getUser() == null) {
                RedirectHelper.getInstance().navigateToLoginPage(mainActivity);
                return;
            }

            if(shop == null || TextUtils.isEmpty(shop.getStoreCode())){
                return;
            }

            if (UserInfoContext.getInstance().getUser() == null) {
                RedirectHelper.getInstance().navigateToLoginPage(mainActivity);
                return;
            }

            JsonObject param = new JsonObject();
            param.addProperty("storeCode",shop.getStoreCode());
            param.addProperty("storeType",shop.getStoreType());
            PageManager.getInstance().navigate(mainActivity,"ShopCartPage",param);
        } else if (id == R.id.add_cart_tv) {

            List<BLSDynamicAttributes> detailAttrs = frg.getSelectedAttributes();

            // The spec popup needs all four values, so if any is missing the tap is ignored.
            if(sharedGoods == null || skuData == null || detailAttrs == null || shop == null) {
                return ;
            }

            // Opens the spec popup in cart mode with the page's current count. This fragment is
            // its listener, so a choice made there comes back through getAttributes and is stored
            // on CommodityPage.
            PopupSpecsFragment dialog = PopupSpecsFragment.newInstance(PopupSpecsFragment.SHOP_CART_TYPE, frg.getCount(), sharedGoods, skuData, detailAttrs, shop);
            dialog.setOnSelectSkuListener(frg);
            dialog.show(mainActivity.getSupportFragmentManager(), "");
        } else if (id == R.id.buy_now_tv) {

            // Off-shelf goods, as decided in findViews, end the tap here.
            if( ! frg.isAvailable) {
                return;
            }

            List<BLSDynamicAttributes> detailAttrs = frg.getSelectedAttributes();
            // Count is read straight from CommodityPage, the same value getCount returns.
            int latestCount = ((CommodityPage) mainActivity).getCount();

            // Goes straight to order submission only when attributes exist, the count is non-zero
            // and every category has a selection. Otherwise the popup opens in buy mode so the
            // user can finish choosing.
            if (detailAttrs != null &&
                    detailAttrs.size() != 0 &&
                    latestCount != 0 &&
                    frg.isAllAttrHasSelected(detailAttrs, sharedGoods.getCategories())) { // 校验必须选
                if(UserInfoContext.getInstance().getUser() == null) {
                    RedirectHelper.getInstance().navigateToLoginPage(mainActivity);
                    return;
                }
                // Any exception while building parameters, tracking or navigating is printed, and
                // the tap ends without opening the order page.
                try {
                    //提交订单
                    JsonObject param = frg.generateParamsForOrderSubmit(
                            sharedGoods, detailAttrs, shop, latestCount);
                    SensorsClickManager.SensorsByNow(frg.getActivity(), param.toString());
                    SensorsClickManager.SensorsClickButton(frg.getActivity(), 0, "确认立即购买", "", PVPageNameUtils.getSensorsPVName(CommodityPage.class.getSimpleName()));
                    PageManager.getInstance().navigate(mainActivity, "SubmitOrderPage",param);

                } catch (Exception ex){
                    ex.printStackTrace();
                }
            } else { //属性没有选中
                // Same guard as the cart branch, because the buy-mode popup needs all four values.
                if(sharedGoods == null || skuData == null || detailAttrs == null || shop == null) {
                    return;
                }
                PopupSpecsFragment dialog1 = PopupSpecsFragment.newInstance(PopupSpecsFragment.SHOP_BUY_TYPE, latestCount, sharedGoods, skuData, detailAttrs, shop);
                dialog1.setOnSelectSkuListener(frg);
                // 立即购买
                SensorsClickManager.SensorsClickButton(frg.getActivity(), 0, "立即购买", "", PVPageNameUtils.getSensorsPVName(CommodityPage.class.getSimpleName()));
                dialog1.show(mainActivity.getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Builds {orderParam: {shop, goodsList: [one entry], discountAmount: 0}}. Here shop is the
     * shop's JSON plus shopName, and the single entry holds count, goods, dynamicAttributes and,
     * when present, resourceInfo and mmc. The shop, commodity, production info and sale info must
     * be non-null, and the picture list needs at least one entry because its first image becomes
     * imageUrl.
     */
    public JsonObject generateParamsForOrderSubmit(BLSCloudCommodity sharedGoods, List<BLSDynamicAttributes> detailAttrs, BLSCloudShop shop, int latestCount) {

        JsonObject shopParam = shop.getJson();
        shopParam.addProperty("shopName", shop.getName());

        JsonArray goodsList = new JsonArray();
        JsonObject goodsObject = new JsonObject();
        goodsObject.addProperty("count", latestCount);

        JsonObject goodsParam = new JsonObject();
        BLSCloudProduction production = sharedGoods.getProductionInfo();
        BLSCloudSale saleInfo = sharedGoods.getSaleInfo();
        goodsParam.addProperty("productId", production.getProductId());
        goodsParam.addProperty("goodsSalesName", production.getGoodsSalesName());
        goodsParam.addProperty("goodsStandaName", production.getGoodsStandaName());
        goodsParam.addProperty("goodsPrice", saleInfo.getGoodsPrice());
        goodsParam.addProperty("marketPrice", saleInfo.getMarketPrice());
        goodsParam.addProperty("promotionFlag", saleInfo.getPromotionFlag());
        goodsParam.addProperty("promotionPrice", saleInfo.getPromotionPrice());
        goodsParam.addProperty("imageUrl", production.getPictureList().get(0).getImgUrl());
        goodsParam.addProperty("weight", production.getWeight());
        goodsObject.add("goods", goodsParam);

        JsonArray dynamicAttributesArray = new JsonArray();
        // Each selected attribute is added as its own JSON, in selection order.
        for (int i = 0; i < detailAttrs.size(); i++) {
            dynamicAttributesArray.add(detailAttrs.get(i).getJson());
        }

        goodsObject.add("dynamicAttributes",dynamicAttributesArray);

        //add resource info
        BLSCloudResource blsCloudResource = SensorsResourceContext.getInstance().getBlsCloudResource();
        // The resource held by SensorsResourceContext, if any, is attached as resourceInfo; with
        // none, the key is omitted.
        if (blsCloudResource != null){

            Log.d("BLPRequestTask", " ----> 资源位信息加入");

            JsonObject resourceInfo = new JsonObject();
            resourceInfo.addProperty("code", blsCloudResource.getCode());
            resourceInfo.addProperty("type", blsCloudResource.getType());
            resourceInfo.addProperty("deployId", blsCloudResource.getDeployId());

            goodsObject.add("resourceInfo",resourceInfo);

            Log.d("BLPRequestTask", " ----> 资源位信息完毕");
        }

        Log.d("BLPRequestTask", " ----> 提交订单");

        String mmc = null;
        mmc = SensorsResourceContext.getInstance().getMMC();
        // mmc is added only when the context holds one; otherwise the key is absent.
        if(mmc != null){
            goodsObject.addProperty("mmc",mmc);
        }

        goodsList.add(goodsObject);


        JsonObject orderParam = new JsonObject();
        orderParam.add("shop", shopParam);
        orderParam.add("goodsList", goodsList);
        orderParam.addProperty("discountAmount",0); // 优惠金额

        JsonObject paramObject = new JsonObject();
        paramObject.add("orderParam", orderParam);

        return paramObject;
    }

    @Override
    public void getAttributes(List<BLSDynamicAttributes> detailAttrs, int latestCount) {
        // Called by PopupSpecsFragment. The chosen attributes and count are stored on the page, so
        // the next buy-now tap can submit directly.
        setSelectedAttributes(detailAttrs, latestCount);
    }

    /**
     * These accessors cast the host to CommodityPage. getSkuData, getCloudCommodity,
     * getSelectedAttributes and getCount need it attached, while getShop returns null and
     * setSelectedAttributes does nothing when detached.
     */
    public List<String[]> getSkuData(){
        return ((CommodityPage)getActivity()).getSkuData();
    }

    public BLSCloudCommodity getCloudCommodity(){
        return ((CommodityPage)getActivity()).getCloudCommodity();
    }

    public BLSCloudShop getShop(){
        CommodityPage page = (CommodityPage) getActivity();
        if(page != null) {
            return page.getShop();
        }

        return null;
    }

    public List<BLSDynamicAttributes> getSelectedAttributes(){
        return ((CommodityPage)getActivity()).getSelectedAttributes();
    }

    public int getCount(){
        return ((CommodityPage)getActivity()).getCount();
    }

    public void setSelectedAttributes(List<BLSDynamicAttributes> detailAttrs, int latestCount){
        CommodityPage page = (CommodityPage) getActivity();
        if(page != null) {
            page.setSelectedAttributes(detailAttrs, latestCount);
        }
    }
}
