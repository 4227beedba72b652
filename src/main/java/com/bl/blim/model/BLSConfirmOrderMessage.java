/*
 * Confirm-order custom message whose goods details come from a goods list that Gson parses out of
 * the JSON string under "orderParam". Each goods getter first calls initGoodsList. With no order
 * param the list stays null and the getter falls back to flat keys in the payload. Otherwise the
 * getter reads the first goods entry or sums over all entries, and a non-empty parsed list is
 * cached.
 */
package com.bl.blim.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BLSConfirmOrderMessage extends BLSCustomMessage {

    /**
     * Null means no order param was found; an empty list means an order param was found without a
     * usable goodsList array.
     */
    private List<JsonObject> goodsList;

    public BLSConfirmOrderMessage (TIMMessage message) {
        super(message);
    }

    public BLSConfirmOrderMessage(JSONObject jsonObject){
        super(jsonObject);
    }

    @Override
    public String getSummaryCompat() {
        return "[确认订单消息]";
    }

    @Override
    protected void setSummary(TIMCustomElem customElem) {
        customElem.setDesc("[确认订单消息]");
    }

    /**
     * 获取订单ID
     */
    public String getOrderId(){
        return getJsonValue("orderId");
    }


    /**
     * 获取商品图片
     */
    public String getGoodsImgUrl(){
        initGoodsList();
        if (goodsList == null) {
            return getJsonValue("goodsImgUrl");
        }
        // Only the first entry's goods.imageUrl is used; if that field is missing or JSON null,
        // the result is null.
        if (!goodsList.isEmpty()) {
            JsonObject jsonObject = goodsList.get(0);
            if (jsonObject.has("goods") && !jsonObject.get("goods").isJsonNull()) {
                JsonObject jsonObjectGoods = jsonObject.get("goods").getAsJsonObject();
                if (jsonObjectGoods.has("imageUrl") && !jsonObjectGoods.get("imageUrl").isJsonNull()) {
                    String imageUrl = jsonObjectGoods.get("imageUrl").getAsString();
                    return imageUrl;
                }
            }
        }
        return null;
    }

    /**
     * 获取商品标题
     */
    public String getGoodsStandaName(){
        initGoodsList();
        if (goodsList == null) {
            return getJsonValue("goodsStandaName");
        }
        if (!goodsList.isEmpty()) {
            JsonObject jsonObject = goodsList.get(0);
            if (jsonObject.has("goods") && !jsonObject.get("goods").isJsonNull()) {
                JsonObject jsonObjectGoods = jsonObject.get("goods").getAsJsonObject();
                if (jsonObjectGoods.has("goodsStandaName") && !jsonObjectGoods.get("goodsStandaName").isJsonNull()) {
                    String goodsStandaName = jsonObjectGoods.get("goodsStandaName").getAsString();
                    return goodsStandaName;
                }
            }
        }
        return null;
    }

    /**
     * 获取商品总数
     */
    public Integer getGoodsCount(){
        initGoodsList();
        if (goodsList == null) {
            try {
                // A missing or non-integer goodsCount is caught and gives 0.
                return jsonObject.getInt("goodsCount");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return 0;
        }
        int count = 0;
        // Example: entries with count 2 and count 3 give 5; entries with no count add nothing.
        for (JsonObject jsonObject : goodsList) {
            if (jsonObject.has("count") && !jsonObject.get("count").isJsonNull()) {
                count += jsonObject.get("count").getAsInt();
            }
        }
        return count;
    }

    /**
     * 获取支付价格
     */
    public Double getPayAmount(){
        initGoodsList();
        if (goodsList == null) {
            try {
                return jsonObject.getDouble("payAmount");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0.0;
        }

        // Example: goods priced 10.0 with count 2 and 5.5 with count 1 sum to 25.5. An entry with
        // no count adds 0.
        double amount =0.0;
        for (JsonObject jsonObject : goodsList) {
            int count = 0;
            if (jsonObject.has("count") && !jsonObject.get("count").isJsonNull()) {
                count = jsonObject.get("count").getAsInt();
            }
            if (jsonObject.has("goods") && !jsonObject.get("goods").isJsonNull()) {
                JsonObject jsonObjectGoods = jsonObject.get("goods").getAsJsonObject();
                if (jsonObjectGoods.has("goodsPrice") && !jsonObjectGoods.get("goodsPrice").isJsonNull()) {
                    double goodsPrice = jsonObjectGoods.get("goodsPrice").getAsDouble();
                    amount += goodsPrice * count;
                }
            }
        }

        try {
            // The order param is non-empty here, since the list is non-null only after parsing it.
            // A discountAmount of 3 would turn 25.5 into 22.5; a parse failure skips the discount.
            JSONObject jsonOrderParam = new JSONObject(getOrderParam());
            if (jsonOrderParam.has("discountAmount")) {
                amount = amount - jsonOrderParam.getDouble("discountAmount");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return amount;
    }

    /**
     * 获取订单参数
     */
    public String getOrderParam(){
        return  getJsonValue("orderParam");
    }


    /**
     * 获取拓展字段
     */
    public String getMmc_p() {
        return getJsonValue("mmc_p");
    }

    private void initGoodsList() {
        // Returns early only when the cached list is non-empty; an empty list is parsed again on
        // every call.
        if (goodsList != null && !goodsList.isEmpty()) {
            return;
        }
        String orderParam = getOrderParam();
        if (TextUtils.isEmpty(orderParam)) {
            return;
        }
        // If goodsList is absent or not an array, the list becomes empty. getGoodsImgUrl and
        // getGoodsStandaName then return null, getGoodsCount returns 0, and getPayAmount returns 0
        // minus any discount.
        JsonObject jsonObjectOrderParam = new Gson().fromJson(orderParam, JsonObject.class);
        if (!jsonObjectOrderParam.has("goodsList") ||
                !jsonObjectOrderParam.get("goodsList").isJsonArray()) {
            goodsList = new ArrayList<>();
            return;
        }
        JsonArray goodsListJsonArray = jsonObjectOrderParam.get("goodsList").getAsJsonArray();
        goodsList = new ArrayList<>();
        for (JsonElement goodsListJsonElement : goodsListJsonArray) {
            // Every element must be a JSON object, because getAsJsonObject throws
            // IllegalStateException otherwise.
            goodsList.add(goodsListJsonElement.getAsJsonObject());
        }
    }
}
