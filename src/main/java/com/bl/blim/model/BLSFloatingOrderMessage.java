/*
 * Custom message for an order card, built from a received TIMMessage or a JSONObject, with getters
 * that each read one key through getJsonValue and convert the numeric ones. setSummary stores a
 * descriptor ending in the orderId, and getJsonObject exposes the parsed payload itself.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONObject;

public class BLSFloatingOrderMessage extends BLSCustomMessage {

    public BLSFloatingOrderMessage(TIMMessage message) {
        super(message);
    }

    public BLSFloatingOrderMessage(JSONObject object) {
        super(object);
    }

    @Override
    protected void setSummary(TIMCustomElem elem) {
        elem.setDesc("订单消息，单号：" + getOrderId());
    }

    public String getOrderId(){
        return getJsonValue("orderId");
    }

    public String getGoodsImgUrl(){
        return getJsonValue("goodsImgUrl");
    }

    public String getGoodsStandaName(){
        return getJsonValue("goodsStandaName");
    }

    /**
     * A null value stays null; "3" gives 3, and non-integer text throws NumberFormatException.
     */
    public Integer getGoodsCount() {
        String v = getJsonValue("goodsCount");
        if (v != null){
            return Integer.valueOf(v);
        }
        return null;
    }

    public String getSubmitOrderDate(){
        return getJsonValue("submitOrderDate");
    }

    /**
     * Parsed with Double.valueOf, so "12.50" gives 12.5; a null value stays null.
     */
    public Double getPayAmount() {
        String v = getJsonValue("payAmount");
        if (v != null){
            return Double.valueOf(v);
        }
        return null;
    }

    public JSONObject getJsonObject(){
        return jsonObject;
    }

    @Override
    public String getSummaryCompat() {
        return "[订单消息]";
    }
}
