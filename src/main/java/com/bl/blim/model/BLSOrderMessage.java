/*
 * Custom message describing an order, built from a received TIMMessage or a JSONObject. Getters
 * read single keys through getJsonValue and parse the numeric ones, and setSummary stores a
 * descriptor that ends with the orderId. Besides the order card fields it also exposes orderStatus
 * as text and orderFlag as an Integer.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONObject;

public class BLSOrderMessage extends BLSCustomMessage {

    public BLSOrderMessage(TIMMessage message) {
        super(message);
    }

    public BLSOrderMessage(JSONObject object) {
        super(object);
    }

    @Override
    protected void setSummary(TIMCustomElem elem) {
        elem.setDesc("咨询订单，单号：" + getOrderId());
    }

    public String getOrderStatus(){
        return getJsonValue("orderStatus");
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

    public Double getPayAmount() {
        String v = getJsonValue("payAmount");
        if (v != null){
            return Double.valueOf(v);
        }
        return null;
    }

    /**
     * orderFlag "1" gives 1, a null value gives null, and non-integer text throws
     * NumberFormatException.
     */
    public Integer getOrderFlag() {
        String v = getJsonValue("orderFlag");
        if (v != null){
            return Integer.valueOf(v);
        }
        return null;
    }

    @Override
    protected String getSummaryCompat() {
        return "[订单消息]";
    }
}
