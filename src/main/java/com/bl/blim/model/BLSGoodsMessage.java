/*
 * Custom message describing a single product, built from a received TIMMessage or a JSONObject.
 * Getters read single keys through getJsonValue, with goodsPrice parsed to a Double, and
 * setSummary writes a descriptor that ends with the product name.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONObject;

public class BLSGoodsMessage extends BLSCustomMessage {

    public BLSGoodsMessage(TIMMessage message) {
        super(message);
    }

    public BLSGoodsMessage(JSONObject object) {
        super(object);
    }

    @Override
    protected void setSummary(TIMCustomElem elem) {
        elem.setDesc("咨询：" + getGoodsStandardName());
    }

    public String getProductId(){
        return getJsonValue("productId");
    }

    public String getGoodsImgUrl(){
        return getJsonValue("goodsImgUrl");
    }

    /**
     * Reads the key spelled goodsStandaName, the same key the order message classes read.
     */
    public String getGoodsStandardName(){
        return getJsonValue("goodsStandaName");
    }

    /**
     * A null value stays null; "19.9" gives 19.9, and non-numeric text throws
     * NumberFormatException.
     */
    public Double getGoodsPrice(){
        String v = getJsonValue("goodsPrice");
        if (v != null){
            return Double.valueOf(v);
        }
        return null;
    }

    public String getGoodsSku(){
        return getJsonValue("goodsSku");
    }

    public String getMmc_p(){
        return getJsonValue("mmc_p");
    }

    @Override
    public String getSummaryCompat() {
        return "[商品消息]";
    }
}
