/*
 * Builds a RESTful request whose JSON body carries one optional url property, which is set through
 * the chained setUrl and written into the body when build runs.
 */
package com.dorvenex.service.cloudstore.wxapi;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSGenerateShortcutBuilder extends BLSRestfulReqBuilder {
    private String url;

    public BLSGenerateShortcutBuilder setUrl(String url){
        this.url = url;
        return this;
    }

    @Override
    public BLSRequest build() {

        JsonObject jsonObject = new JsonObject();
        //url
        if (!TextUtils.isEmpty(url)) {
            // Reached only when url is neither null nor empty, so an unset url leaves the body as
            // {}.
            jsonObject.addProperty("url", url);
        }

        setReqData(jsonObject);

        return super.build();
    }
}
