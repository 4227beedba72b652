/*
 * Holds one cart line: a quantity, a checked flag, a line-number string, plus the goods and the
 * store it comes from. Its toString emits only the three scalar fields as JSON. BLSCart.toString
 * serializes the goods and store of each line itself.
 */
package com.bl.sdk.service.search.model;

import com.bl.sdk.service.BLSBaseModel;
import com.bl.sdk.service.model.BLSGoods;
import com.bl.sdk.service.model.BLSStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 购物车商品
 */
public class BLSCartGoods extends BLSBaseModel {

    private int goodsNumber;  //数量
    /**
     * toString writes this flag under the key isChecked, while BLSCart.toString writes it under
     * checked.
     */
    private boolean isChecked;
    private String lineNumber;  //配送方式

    private BLSStore store;
    private BLSGoods goods;

    public BLSCartGoods(String name) {
        super(name);
    }

    /**
     * Output looks like {"goodsNumber":2,"isChecked":true,"lineNumber":"..."}. The goods and store
     * fields are left out.
     */
    @Override
    public String toString() {
        JsonObject json = new JsonObject();
        json.addProperty("goodsNumber", goodsNumber);
        json.addProperty("isChecked", isChecked);
        json.addProperty("lineNumber", lineNumber);

        Gson gson = new Gson();
        return gson.toJson(json);
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public BLSGoods getGoods() {
        return goods;
    }

    public void setGoods(BLSGoods goods) {
        this.goods = goods;
    }

    public BLSStore getStore() {
        return store;
    }

    public void setStore(BLSStore store) {
        this.store = store;
    }
}
