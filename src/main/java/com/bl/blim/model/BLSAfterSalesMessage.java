/*
 * Custom message for an after-sales order. Every field is read by key from the JSON payload held
 * by BLSCustomMessage. It can be built from a received SDK message or from JSON that is about to
 * be sent.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONObject;

public class BLSAfterSalesMessage extends BLSCustomMessage {

    public BLSAfterSalesMessage(TIMMessage message) {
        super(message);
    }

    public BLSAfterSalesMessage(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public String getSummaryCompat() {
        return "[售后订单消息]";
    }

    @Override
    protected void setSummary(TIMCustomElem customElem) {
        // initData calls this when the message is built from JSON, so the element description
        // embeds the after-sales order id read from that same payload.
        customElem.setDesc("咨询售后，售后单号：" + getAfterSalesOrderId());
    }

    public String getAfterSalesOrderId(){
        return getJsonValue("afterSalesOrderId");
    }

    public String getGoodsImgUrl(){
        return getJsonValue("goodsImgUrl");
    }

    public Integer getGoodsCount(){
        // getJsonValue returns the value as a string, which Integer.valueOf then parses. A missing
        // key gives null, and a non-numeric value throws NumberFormatException.
        String value = getJsonValue("goodsCount");
        if(value != null){
            return Integer.valueOf(value);
        }
        return null;
    }

    public String getGoodsStandaName(){
        return getJsonValue("goodsStandaName");
    }

    public String getAfterSalesType(){
        return getJsonValue("afterSalesType");
    }

    public String getGoodsReturnType(){
        return getJsonValue("goodsReturnType");
    }

    public String getAfterSalseOrderStatus(){
        // Reads the "status" key.
        return getJsonValue("status");
    }
}
