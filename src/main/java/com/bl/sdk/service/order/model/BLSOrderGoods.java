/*
 * Holds one line of an order: a quantity, a line number string, a store and the BLSGoods it refers
 * to. OrderListParser sets the id, orderGoodsNo, goods and goodsNumber from a single detail entry,
 * leaving lineNumber and store null.
 */
package com.bl.sdk.service.order.model;

import com.bl.sdk.service.BLSBaseModel;
import com.bl.sdk.service.model.BLSGoods;
import com.bl.sdk.service.model.BLSStore;

public class BLSOrderGoods extends BLSBaseModel {
    /**
     * Quantity, read from saleSum; it stays 0 when unset.
     */
    private int goodsNumber;
    private String orderGoodsNo;
    private String lineNumber;
    private BLSStore store;
    private BLSGoods goods;

    public BLSOrderGoods(String id) {
        super(id);
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getOrderGoodsNo() {
        return orderGoodsNo;
    }

    public void setOrderGoodsNo(String orderGoodsNo) {
        this.orderGoodsNo = orderGoodsNo;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public BLSStore getStore() {
        return store;
    }

    public void setStore(BLSStore store) {
        this.store = store;
    }

    public BLSGoods getGoods() {
        return goods;
    }

    /**
     * Keeps the given reference; the goods object is not copied.
     */
    public void setGoods(BLSGoods goods) {
        this.goods = goods;
    }
}
