/*
 * Models a shopping cart with its totals, its store, its coupons and its item lines, and renders
 * parts of it as JSON strings. toString builds a Gson JsonObject tree by hand: the cart totals,
 * the cart store as a string, and one object per BLSCartGoods line with nested "goods" and "store"
 * objects. The tree is then serialized with Gson. getGoodsListString does not read the goodsList
 * field. It reads a "goodsList" entry through the inherited get lookup and emits that entry's
 * goods under different key names.
 */
package com.bl.sdk.service.search.model;

import com.bl.sdk.service.BLSBaseModel;
import com.bl.sdk.service.model.BLSBaseList;
import com.bl.sdk.service.model.BLSGoods;
import com.bl.sdk.service.model.BLSPopInfo;
import com.bl.sdk.service.model.BLSStore;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 购物车列表
 */
public class BLSCart extends BLSBaseModel {

    private String shoppingCartId;  //购物车id
    private double cartAmount;  //购物车商品总价
    private double freeFreightMoney;  //免运费金额
    /**
     * The cart lines that toString walks. Each line's goods and store must be set, because
     * toString reads from both without null checks.
     */
    private List<BLSCartGoods> goodsList;
    private List<BLSPopInfo> couponList;
    /**
     * toString writes the cart-level store as its own toString text, so it appears in the output
     * as a quoted JSON string and not as a nested object.
     */
    private BLSStore store;

    public BLSCart(String name) {
        super(name);
    }

    /**
     * Needs store and goodsList to be non-null, since both are dereferenced directly.
     */
    @Override
    public String toString() {
        JsonObject json = new JsonObject();

        json.addProperty("shoppingCartId", shoppingCartId);
        json.addProperty("cartAmount", cartAmount);
        json.addProperty("freeFreightMoney", freeFreightMoney);
        json.addProperty("store", store.toString());

        // One variable is reused for the goods object and the store object. Each gets a fresh
        // JsonObject before it is filled, so objects already attached to earlier lines are never
        // altered.
        JsonObject goodsObject;
        JsonArray jsonArray = new JsonArray();
        for (BLSCartGoods goodsObj : goodsList) {
            JsonObject object = new JsonObject();

            //商品
            BLSGoods goods = goodsObj.getGoods();
            goodsObject = new JsonObject();

            goodsObject.addProperty("goodsId", goods.getGoodsId());
            goodsObject.addProperty("goodsName", goods.getGoodsName());
            goodsObject.addProperty("mdmGoodsSid",goods.getMdmGoodsSid());
            goodsObject.addProperty("limitBuyPersonCount", goods.getLimitBuyPersonCount());
            goodsObject.addProperty("goodsImgUrl", goods.getGoodsImgUrl());
            //赋值云类型
            goodsObject.addProperty("yuntype",goods.getYunType());
            //赋值销售价
            goodsObject.addProperty("goodsPrice",goods.getGoodsPrice());
            //赋值原价
            goodsObject.addProperty("marketPrice",goods.getMarketPrice());
            //赋值优惠价
            goodsObject.addProperty("promotionPrice",goods.getPromotionPrice());
            //赋值商品的类型
            goodsObject.addProperty("goodsType",goods.getGoodsType());
            //赋值是否支持七天无理由退货
            goodsObject.addProperty("is7Return",goods.is7Return());
            object.add("goods", goodsObject);

            //商品门店信息
            BLSStore store = goodsObj.getStore();
            // A new instance is needed here; otherwise the store keys would be written into the
            // goods object already attached under "goods".
            goodsObject = new JsonObject();
            // Inside the store object, the key lineNumber carries the store's type. The line's own
            // lineNumber is written separately on the outer object below.
            goodsObject.addProperty("lineNumber",store.getStoreType());
            goodsObject.addProperty("shopCode",store.getShopCode());
            goodsObject.addProperty("storeCode",store.getStoreCode());
            object.add("store",goodsObject);

            // The outer line object holds lineNumber, checked and goodsNumber next to the nested
            // "goods" and "store" objects.
            object.addProperty("lineNumber", goodsObj.getLineNumber());
            object.addProperty("checked", goodsObj.isChecked());
            object.addProperty("goodsNumber", goodsObj.getGoodsNumber());

            jsonArray.add(object);
        }

        json.add("goodsList", jsonArray);

        Gson gson = new Gson();
        return gson.toJson(json);
    }

    /**
     * The goods come from get("goodsList"), not from the goodsList field. When that entry is
     * absent, the result is the empty object "{}".
     */
    public String getGoodsListString() {
        JsonObject json = new JsonObject();
        BLSBaseModel goodsList = this.get("goodsList");
        if (goodsList != null) {
            JsonArray array = new JsonArray();
            // The entry must be a BLSBaseList and each element a BLSGoods; anything else fails
            // these casts with ClassCastException.
            BLSBaseList list = (BLSBaseList) goodsList;
            for (BLSBaseModel item : list.getList()) {
                BLSGoods goods = (BLSGoods) item;
                JsonObject obj = new JsonObject();
                // Keys are renamed for this output: goodsId becomes goodsSid, goodsName becomes
                // goodsSalesName and goodsPrice becomes salePrice.
                obj.addProperty("goodsSid", goods.getGoodsId());
                obj.addProperty("goodsSalesName", goods.getGoodsName());
                obj.addProperty("salePrice", goods.getGoodsPrice());
                obj.addProperty("stockNum", goods.getStockCount());
                obj.addProperty("pictureUrl",goods.getGoodsImgUrl());
                obj.addProperty("mdmGoodsSid",goods.getMdmGoodsSid());
                obj.addProperty("limitBuySum",goods.getStockCount());

                obj.addProperty("limitBuyPersonSum",goods.getLimitBuyPersonCount());
                //赋值云类型
                obj.addProperty("yunType",goods.getYunType());
                array.add(obj);
            }
            json.add("goodsList", array);
        }
        Gson gson = new Gson();
        return gson.toJson(json);
    }

    public String getShoppingCartId() {
        return shoppingCartId;
    }

    public void setShoppingCartId(String shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    public double getCartAmount() {
        return cartAmount;
    }

    public void setCartAmount(double cartAmount) {
        this.cartAmount = cartAmount;
    }

    public double getFreeFreightMoney() {
        return freeFreightMoney;
    }

    public void setFreeFreightMoney(double freeFreightMoney) {
        this.freeFreightMoney = freeFreightMoney;
    }

    public List<BLSCartGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<BLSCartGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public List<BLSPopInfo> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<BLSPopInfo> couponList) {
        this.couponList = couponList;
    }

    public BLSStore getStore() {
        return store;
    }

    public void setStore(BLSStore store) {
        this.store = store;
    }
}
