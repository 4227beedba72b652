/*
 * Product page that owns a CommodityGoodsInfoFrg and acts as its listener. The fragment loads the
 * product and shop and calls back here; this page then adds the shop's recommended goods once and
 * rebuilds the bottom bar. The getters and setSelectedAttributes only forward to that fragment,
 * which holds the product, SKU and selection state that other views read. Share uses the same data
 * and falls back to the product's own shop until shop info arrives.
 */
package com.bl.function.trade.store.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.function.trade.store.view.fragment.CommodityBottomFrg;
import com.bl.function.trade.store.view.fragment.CommodityGoodsInfoFrg;
import com.bl.function.trade.store.view.fragment.CommodityRecommendGoodsFrg;
import com.bl.toolkit.CommodityShareDialogFragment;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 商品详情页（参数 productId）。商品信息由 CommodityGoodsInfoFrg 加载和持有，本页把它的数据提供给底部购买栏
 * CommodityBottomFrg 和规格弹窗；取到商品后再加上店铺推荐商品和底部购买栏。
 */
public class CommodityPage extends AppCompatActivity implements View.OnClickListener,
        CommodityGoodsInfoFrg.OnObtainCommoditySuccessListener, CommodityGoodsInfoFrg.OnObtainShopInfoSuccessListener {

    private CommodityGoodsInfoFrg goodsInfoFrg;
    private CommodityBottomFrg bottomFrg;
    /**
     * Makes sure the recommendation fragment is added only once, however often the product
     * updates.
     */
    private boolean isRecommendAdded;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_commodity_page);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.share_tv).setOnClickListener(this);

        String productId = null;
        // A missing extra makes Gson return null, so productId stays null and is passed on as
        // null.
        JsonObject params = new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class);
        if (params != null && params.has("productId") && !params.get("productId").isJsonNull()) {
            productId = params.get("productId").getAsString();
        }
        // After recreation the fragment manager has already restored the info fragment, so it is
        // looked up first and only created and added when absent.
        goodsInfoFrg = (CommodityGoodsInfoFrg) getSupportFragmentManager().findFragmentById(R.id.goods_info_container);
        boolean isNewFrg = goodsInfoFrg == null;
        if (isNewFrg) {
            goodsInfoFrg = CommodityGoodsInfoFrg.newInstance(productId);
        }
        // Listeners are plain fields that are not restored, so they are set again on both paths.
        goodsInfoFrg.setOnObtainCommoditySuccessListener(this);
        goodsInfoFrg.setOnObtainShopInfoSuccessListener(this);
        if (isNewFrg) {
            getSupportFragmentManager().beginTransaction().add(R.id.goods_info_container, goodsInfoFrg).commit();
        }
    }

    @Override
    public void onObtainCommoditySuccess(String productId, String shopCode) {
        // A callback can arrive while the page is closing; no transaction is started then.
        if (isFinishing()) {
            return;
        }
        if (!isRecommendAdded && shopCode != null) {
            isRecommendAdded = true;
            // commitAllowingStateLoss lets the transaction go through even when the callback
            // arrives after state has been saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.recommend_goods_container, CommodityRecommendGoodsFrg.newInstance(shopCode, productId))
                    .commitAllowingStateLoss();
        }
        // 底部栏按商品的上下架和库存状态建立，商品数据更新后重建
        bottomFrg = new CommodityBottomFrg();
        // Replacing instead of adding keeps a single bottom bar in the container however often the
        // product reloads.
        getSupportFragmentManager().beginTransaction().replace(R.id.bottom_container, bottomFrg).commitAllowingStateLoss();
    }

    @Override
    public void onObtainShopInfoSuccess() {
        refreshShoppingCartNotification();
    }

    /**
     * 刷新底部购物袋角标
     */
    public void refreshShoppingCartNotification() {
        // Shop info can arrive before the bottom bar exists or is attached. The badge refresh is
        // skipped then.
        if (bottomFrg != null && bottomFrg.isAdded()) {
            bottomFrg.refreshShoppingCartNotification();
        }
    }

    /**
     * Valid only after onCreate has set goodsInfoFrg, and the same holds for the forwarding
     * methods below.
     */
    public List<String[]> getSkuData() {
        return goodsInfoFrg.getSkuData();
    }

    public BLSCloudCommodity getCloudCommodity() {
        return goodsInfoFrg.getCloudCommodity();
    }

    public BLSCloudShop getShop() {
        return goodsInfoFrg.getShop();
    }

    public List<BLSDynamicAttributes> getSelectedAttributes() {
        return goodsInfoFrg.getSelectedAttributes();
    }

    public int getCount() {
        return goodsInfoFrg.getCount();
    }

    public void setSelectedAttributes(List<BLSDynamicAttributes> selectedAttributes, int count) {
        goodsInfoFrg.setSelectedAttributes(selectedAttributes, count);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            onBackPressed();
        } else if (id == R.id.share_tv) {
            BLSCloudCommodity commodity = getCloudCommodity();
            // Sharing needs production and sale info, so the tap does nothing until the product
            // has loaded.
            if (commodity != null && commodity.getProductionInfo() != null && commodity.getSaleInfo() != null) {
                CommodityShareDialogFragment.newInstance(getShareBean(commodity)).show(getFragmentManager());
            }
        }
    }

    /**
     * 分享海报的数据：商品名称、价格、首图，店铺的门店与地址（店铺信息未到时取商品所带的店铺）
     */
    private CommodityShareDialogFragment.CommodityShareBean getShareBean(BLSCloudCommodity commodity) {
        BLSCloudProduction production = commodity.getProductionInfo();
        BLSCloudSale sale = commodity.getSaleInfo();
        // The shop from the info fragment wins, and the product's own shop is the fallback.
        BLSCloudShop shop = getShop() != null ? getShop() : commodity.getShop();
        CommodityShareDialogFragment.CommodityShareBean bean = new CommodityShareDialogFragment.CommodityShareBean()
                .setProductId(production.getProductId())
                .setGoodsName(production.getGoodsStandaName())
                .setGoodsPrice(sale.getGoodsPrice())
                .setPromotionPrice(sale.getPromotionPrice())
                .setMarketPrice(sale.getMarketPrice())
                .setPromotionFlag(sale.getPromotionFlag());
        if (production.getPictureList() != null && !production.getPictureList().isEmpty()) {
            // Only the first picture is used as the poster image.
            bean.setGoodsImageUrl(production.getPictureList().get(0).getImgUrl());
        }
        // The address line joins the store name and address with one space, so "X" and "Y" become
        // "X Y".
        if (shop != null) {
            bean.setStoreCode(shop.getStoreCode()).setStoreType(shop.getStoreType()).setShopCode(shop.getShopCode())
                    .setAddress(shop.getStoreName() + " " + shop.getAddress());
        }
        return bean;
    }

    @Override
    public void onBackPressed() {
        PageManager.getInstance().back(this, null, null);
    }
}
