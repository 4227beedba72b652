/*
 * Custom message for an after-sales order card, built either from a received TIMMessage or from a
 * JSONObject, with each getter reading one key through getJsonValue. setSummary writes a
 * descriptor ending in the afterSalesOrderId into the custom element, while getSummaryCompat
 * returns a fixed bracketed label.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONObject;

public class BLSFloatingAfterSalesMessage extends BLSCustomMessage {

    public BLSFloatingAfterSalesMessage(TIMMessage message) {
        super(message);
    }

    public BLSFloatingAfterSalesMessage(JSONObject object) {
        super(object);
    }

    @Override
    protected void setSummary(TIMCustomElem elem) {
        elem.setDesc("售后消息，售后单号：" + getAfterSalesOrderId());
    }

    public String getAfterSalesOrderId(){
        return getJsonValue("afterSalesOrderId");
    }

    public String getGoodsImgUrl(){
        return getJsonValue("goodsImgUrl");
    }

    /**
     * A null from getJsonValue stays null; other text is parsed, so "2" gives 2, while non-integer
     * text such as "2.0" throws NumberFormatException.
     */
    public Integer getGoodsCount() {
        String v = getJsonValue("goodsCount");
        if (v != null){
            return Integer.valueOf(v);
        }
        return null;
    }

    public JSONObject getJsonObject(){
        return jsonObject;
    }

    public String getGoodsStandaName() {
        return getJsonValue("goodsStandaName");
    }

    public String getAfterSalesType() {
        return getJsonValue("afterSalesType");
    }

    public String getGoodsReturnType() {
        return getJsonValue("goodsReturnType");
    }

    @Override
    public String getSummaryCompat() {
        return "[售后订单消息]";
    }
}
