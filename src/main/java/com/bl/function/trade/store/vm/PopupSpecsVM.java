/*
 * Backs a product-spec popup. parserIntent reads the commodity, shop, SKU data, dynamic
 * attributes, type and quantity from a Bundle. setData then publishes the count, the commodity and
 * a formatted price to bound views and sorts the SKU data. From that state, addGoodsToShop sends
 * the chosen quantity and attributes to the store cart and reports the outcome through the base
 * observable. generateParamsForOrderSubmit builds the JSON body for a direct order. setData and
 * both of these methods read cloudCommodity, so it must be set first by parserIntent or
 * setCloudCommodity.
 */
package com.bl.function.trade.store.vm;

import android.os.Bundle;
import android.util.Log;

import androidx.databinding.Bindable;

import com.bl.cloudstore.BR;
import com.bl.context.StoreCartContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.bl.util.SkuUtils;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.List;

public class PopupSpecsVM extends BLSBaseObservable {
    /**
     * Stays -1 until parserIntent reads it; Bundle.getInt yields 0 when the "type" key is absent.
     */
    private int type = -1;
    private BLSCloudCommodity cloudCommodity;
    private BLSCloudShop cloudShop;
    /**
     * Quantity defaults to 1, and parserIntent also maps a missing or zero quantity to 1.
     */
    private int count = 1;
    private String salePrice;

    private List<String[]> skuList;
    private List<BLSDynamicAttributes> dynamicAttributes;

    public PopupSpecsVM() {
    }

    @Bindable
    public BLSCloudCommodity getCloudCommodity() {
        return cloudCommodity;
    }

    @Bindable
    public int getCount() {
        return count;
    }

    @Bindable
    public String getSalePrice() {
        return salePrice;
    }

    public List<String[]> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<String[]> skuList) {
        this.skuList = skuList;
    }

    public List<BLSDynamicAttributes> getDynamicAttributes() {
        return dynamicAttributes;
    }

    public void setDynamicAttributes(List<BLSDynamicAttributes> dynamicAttributes) {
        this.dynamicAttributes = dynamicAttributes;
    }

    public int getType() {
        return type;
    }

    @Bindable
    public BLSCloudShop getCloudShop() {
        return cloudShop;
    }

    /**
     * Each setter stores the value and fires the matching BR id so bound views refresh.
     */
    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(BR.count);
    }

    public void setCloudCommodity(BLSCloudCommodity cloudCommodity) {
        this.cloudCommodity = cloudCommodity;
        notifyPropertyChanged(BR.cloudCommodity);
    }

    public void setCloudShop(BLSCloudShop cloudShop) {
        this.cloudShop = cloudShop;
        notifyPropertyChanged(BR.cloudShop);
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
        notifyPropertyChanged(BR.salePrice);
    }

    /**
     * A null bundle is only logged, and every field keeps its default. Serializable entries are
     * read only when present, so an absent key keeps whatever value the field already held.
     */
    public void parserIntent(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Log.e("err", "bundle is null");
            return;
        }

        type = savedInstanceState.getInt("type");
        if (savedInstanceState.getSerializable("shop") != null) {
            cloudShop = (BLSCloudShop) savedInstanceState.getSerializable("shop");
        }
        if (savedInstanceState.getSerializable("commodity") != null) {
            cloudCommodity = (BLSCloudCommodity) savedInstanceState.getSerializable("commodity");
        }
        if (savedInstanceState.getSerializable("skuData") != null) {
            // The entry is cast without checking element types, so the caller must store a List of
            // String arrays under "skuData".
            skuList = (List<String[]>) savedInstanceState.getSerializable("skuData");
        }

        if (savedInstanceState.getSerializable("dynamicAttributes") != null) {
            dynamicAttributes = (List<BLSDynamicAttributes>) savedInstanceState.getSerializable("dynamicAttributes");
        }

        // Example: a quantity of 3 gives count 3, while a missing key reads as 0 and gives count
        // 1.
        count = savedInstanceState.getInt("quantity") == 0 ? 1 : savedInstanceState.getInt("quantity");
    }

    /**
     * setCount and setCloudCommodity are called with the current values only to fire
     * property-change notifications. cloudCommodity and its sale info must be non-null here.
     */
    public void setData() {
        setCount(this.count);
        setCloudCommodity(cloudCommodity);
        BLSCloudSale blsCloudSale = cloudCommodity.getSaleInfo();

        String price;
        // A promotionFlag of 0 shows the regular goods price, and any other value shows the
        // promotion price. Example: goodsPrice 12.5 with flag 0 gives "¥ 12.50".
        if (blsCloudSale.getPromotionFlag() == 0) {
            price = "¥ " + new DecimalFormat("0.00").format(blsCloudSale.getGoodsPrice());
        } else {
            price = "¥ " + new DecimalFormat("0.00").format(blsCloudSale.getPromotionPrice());
        }
        setSalePrice(price);

        // SKU ordering is delegated to SkuUtils.sortAttrs, using the commodity's categories.
        SkuUtils.sortAttrs(getCloudCommodity().getCategories(), skuList);
    }

    /**
     * Returns early with only a log when production info or the shop is missing; cloudCommodity
     * itself must be non-null. One cart call receives the logged-in user (null when logged out),
     * the store and shop codes, the product id, count, the given attributes and the tracking
     * values from SensorsResourceContext. Success calls loadSuccessfully, and failure passes the
     * exception to setException.
     */
    public void addGoodsToShop(List<BLSDynamicAttributes> dynamicAttributes) {
        if (cloudCommodity.getProductionInfo() == null || cloudShop == null) {
            Log.e("err", "cloudShop is null or cloudCommodity is null");
            return;
        }

        StoreCartContext.getInstance().addGoodsToStoreCart(UserInfoContext.getInstance().getUser(), cloudShop.getStoreCode(), cloudShop.getStoreType(),
                cloudShop.getShopCode(), cloudCommodity.getProductionInfo().getProductId(),
                count, dynamicAttributes, SensorsResourceContext.getInstance().getMMC(), SensorsResourceContext.getInstance().getBlsCloudResource(),
                SensorsResourceContext.getInstance().getMmc_p())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        loadSuccessfully();
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        setException((Exception) o);
                        return null;
                    }
                });
    }

    /**
     * Builds {orderParam: {shop, goodsList: [{count, goods, dynamicAttributes, resourceInfo?,
     * mmc?}], discountAmount: 0}}. The shop object is the shop's JSON with shopName added.
     * cloudShop, cloudCommodity, a non-empty picture list and a non-null attribute list are all
     * required.
     */
    public JsonObject generateParamsForOrderSubmit(List<BLSDynamicAttributes> dynamicAttributes) {
        JsonObject shop = cloudShop.getJson();
        shop.addProperty("shopName", cloudShop.getName());

        JsonArray goodsList = new JsonArray();
        JsonObject goodsObject = new JsonObject();
        goodsObject.addProperty("count", count);

        JsonObject goods = new JsonObject();
        BLSCloudProduction blsCloudProduction = cloudCommodity.getProductionInfo();
        BLSCloudSale blsCloudSale = cloudCommodity.getSaleInfo();
        goods.addProperty("productId", blsCloudProduction.getProductId());
        goods.addProperty("goodsSalesName", blsCloudProduction.getGoodsSalesName());
        goods.addProperty("goodsStandaName", blsCloudProduction.getGoodsStandaName());
        goods.addProperty("goodsPrice", blsCloudSale.getGoodsPrice());
        goods.addProperty("marketPrice", blsCloudSale.getMarketPrice());
        goods.addProperty("promotionFlag", blsCloudSale.getPromotionFlag());
        goods.addProperty("promotionPrice", blsCloudSale.getPromotionPrice());
        // The first picture's URL serves as the goods image.
        goods.addProperty("imageUrl", blsCloudProduction.getPictureList().get(0).getImgUrl());
        goods.addProperty("weight",blsCloudProduction.getWeight());
        goodsObject.add("goods", goods);

        JsonArray dynamicAttributesArray = new JsonArray();
        // Each attribute is added as its own JSON in list order.
        for (int i = 0; i < dynamicAttributes.size(); i++) {
            dynamicAttributesArray.add(dynamicAttributes.get(i).getJson());
        }
        goodsObject.add("dynamicAttributes", dynamicAttributesArray);

        BLSCloudResource blsCloudResource = SensorsResourceContext.getInstance().getBlsCloudResource();
        // resourceInfo and mmc are added only when the tracking context holds them, so the goods
        // object can lack either key.
        if (blsCloudResource != null) {
            Log.d("BLPRequestTask", " ----> 资源位信息加入");
            JsonObject resourceInfo = new JsonObject();
            resourceInfo.addProperty("code", blsCloudResource.getCode());
            resourceInfo.addProperty("type", blsCloudResource.getType());
            resourceInfo.addProperty("deployId", blsCloudResource.getDeployId());
            goodsObject.add("resourceInfo", resourceInfo);
            Log.d("BLPRequestTask", " ----> 资源位信息完毕");
        }
        String mmc = SensorsResourceContext.getInstance().getMMC();
        Log.d("BLPRequestTask", " ----> 提交订单");
        if (mmc != null) {
            goodsObject.addProperty("mmc", mmc);
        }
        goodsList.add(goodsObject);

        JsonObject orderParam = new JsonObject();
        orderParam.add("shop", shop);
        orderParam.add("goodsList", goodsList);
        // The discount amount is always sent as 0 from here.
        orderParam.addProperty("discountAmount", 0);

        JsonObject param = new JsonObject();
        param.add("orderParam", orderParam);

        return param;
    }

    /**
     * Logged in means UserInfoContext currently has a user.
     */
    public boolean isLogin() {
        return UserInfoContext.getInstance().getUser() != null;
    }
}
