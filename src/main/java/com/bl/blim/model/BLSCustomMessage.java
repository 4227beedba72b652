/*
 * Base class for custom messages that keep a JSON payload in one custom element. A received SDK
 * message is unpacked by parsing its first element's bytes as JSON. Built from JSON, initData
 * creates a new SDK message, stores the payload as UTF-8, lets the subclass set the description
 * through setSummary, and appends the element. Subclass getters read fields by key through
 * getJsonValue.
 */
package com.bl.blim.model;

import android.text.TextUtils;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BLSCustomMessage extends BLSBaseMessage{

    private TIMCustomElem customElem;

    protected JSONObject jsonObject;

    public BLSCustomMessage(TIMMessage message){
        this.message = message;
        // Expects element 0 to be a custom element; any other element type makes the cast throw
        // ClassCastException.
        customElem = (TIMCustomElem) message.getElement(0);
        String data = new String(customElem.getData());
        try {
            // A parse failure leaves jsonObject null, so getJsonValue then returns null for every
            // key.
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BLSCustomMessage(JSONObject jsonObject){
        initData(jsonObject);
    }

    /**
     * For subclasses that build their own payload and then call initData themselves.
     */
    protected BLSCustomMessage(){

    }

    @Override
    public String getSummary() {
        // Uses the element description and falls back to getSummaryCompat when it is empty.
        // customElem is null only if neither a constructor path nor initData has set it.
        String result = customElem == null?"[自定义消息]" : customElem.getDesc();
        if(TextUtils.isEmpty(result)){
            return getSummaryCompat();
        }else{
            return result;
        }
    }

    protected void initData(JSONObject jsonObject){
        this.jsonObject = jsonObject;
        message = new TIMMessage();
        customElem = new TIMCustomElem();
        customElem.setData(jsonObject.toString().getBytes(Charset.forName("UTF-8")));
        // Runs after jsonObject is assigned, so a subclass that reads fields through getJsonValue
        // sees the payload.
        setSummary(customElem);
        message.addElement(customElem);
    }

    protected String getJsonValue(String key){
        // getString turns numbers into text, so a value 3 comes back as "3"; a missing key gives
        // null.
        if(jsonObject != null && jsonObject.has(key)){
            try {
                return jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected abstract void setSummary(TIMCustomElem customElem);
}
