/*
 * Custom image message whose URL and flag are read from the JSON payload. Its fixed image marker
 * serves as both the element description and the fallback summary.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONObject;

public class BLSCustomImageMessage extends BLSCustomMessage {

    public BLSCustomImageMessage(TIMMessage message) {
        super(message);
    }

    public BLSCustomImageMessage(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public String getSummaryCompat() {
        return "[图片]";
    }

    @Override
    protected void setSummary(TIMCustomElem customElem) {
        customElem.setDesc("[图片]");
    }

    public String getImageUrl(){
        return getJsonValue("imgUrl");
    }

    public int getFlag(){
        String flag = getJsonValue("flag");
        try{
            // A missing flag also ends here, because parseInt(null) throws NumberFormatException;
            // a missing or non-numeric flag gives 0.
            return Integer.parseInt(flag);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return 0;
    }
}
