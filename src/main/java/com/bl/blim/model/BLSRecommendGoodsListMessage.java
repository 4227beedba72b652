/*
 * Custom message for a list of recommended goods, built from a TIMMessage or a JSONObject. The
 * descriptor and the compat summary are the same fixed label, and the getters return the list id,
 * count and mmc_p as raw strings plus the image URLs as an array.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BLSRecommendGoodsListMessage extends BLSCustomMessage {
    public BLSRecommendGoodsListMessage(TIMMessage message) {
        super(message);
    }

    public BLSRecommendGoodsListMessage(JSONObject object) {
        super(object);
    }

    @Override
    protected void setSummary(TIMCustomElem elem) {
        elem.setDesc("[店员推荐商品清单列表消息]");
    }

    public String getRecommendGoodsListId(){
        return getJsonValue("recommendGoodsListId");
    }

    public String getCount(){
        return getJsonValue("count");
    }

    public String getMmc_p(){
        return getJsonValue("mmc_p");
    }

    /**
     * A missing key or a non-array value throws inside and is printed; that case and a null
     * jsonObject both return a fresh empty JSONArray, so the result is never null.
     */
    public JSONArray getImgUrlList(){
        if (jsonObject != null){
            try {
                return jsonObject.getJSONArray("imgUrlList");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONArray();
    }

    @Override
    public String getSummaryCompat() {
        return "[店员推荐商品清单列表消息]";
    }
}
