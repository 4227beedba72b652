/*
 * Splits a custom-scheme link that starts with the fixed prefix into a SchemeModel holding a type,
 * a method and query parameters. parseUrl accepts only non-empty strings with that prefix and then
 * calls three helpers on the same string. parseType takes the first path segment after the prefix.
 * parseMethod takes the following segment up to '?'. parseParams collects key=value pairs after
 * '?'.
 */
package com.bl.util.scheme.schemeParser;

import android.text.TextUtils;

import com.bl.util.scheme.BaseParser;
import com.bl.util.scheme.SchemeModel;
import com.google.gson.JsonObject;

public class BLSCloudParser implements BaseParser {

    private final String urlPrefix;

    public BLSCloudParser() {
        this.urlPrefix = "blcloudstore://cloudstore/";
    }

    private String parseType(String url) {
        String type = url.substring(urlPrefix.length());
        Integer index = type.indexOf('/');
        if(index == -1)
            return null;
        return type.substring(0,index);
    }

    public String parseMethod(String url) {
        if(url.startsWith(urlPrefix)) {

            String method = url.replace(urlPrefix, "").trim();
            String[] routers = method.split("/");

            // Only a remainder of exactly two segments picks the second one; with any other
            // segment count the whole remainder is kept before the '?' cut.
            if (routers.length == 2)
                method = routers[1].replace("/", "");

            Integer index = method.indexOf('?');
            return method.substring(0, index != -1 ? index : method.length());
        }
        return null;
    }

    private JsonObject parseParams(String url) {

        JsonObject params = new JsonObject();

        if(!TextUtils.isEmpty(url)) {

            String contentString;
            String paramString = url.trim();

            Integer index = paramString.indexOf('?');
            // Without a '?' the whole trimmed string is split into pairs.
            if(index != -1) {
                contentString = paramString.substring(index + 1);
            } else {
                contentString = paramString;
            }

            String[] paramsArray = contentString.split("&");

            for (int i=0;i<paramsArray.length;i++) {

                String[] keyValue = paramsArray[i].split("=");
                // Pairs with no '=' or an empty value are dropped; "a=b=c" keeps only "b" as the
                // value of "a".
                if(keyValue.length >= 2)
                    params.addProperty(keyValue[0], keyValue[1]);
            }
        }
        return params;
    }

    @Override
    public SchemeModel parseUrl(String url) {
        if(!TextUtils.isEmpty(url)) {
            if(url.startsWith(urlPrefix)) {
                return new SchemeModel(parseType(url), parseMethod(url), parseParams(url));
            }
        }
        return null;
    }
}
