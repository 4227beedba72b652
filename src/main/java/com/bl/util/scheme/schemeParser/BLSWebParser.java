/*
 * Turns any http or https URL, compared case-insensitively, into a "page"/"WebView" SchemeModel
 * carrying the full string under "url". Every other protocol gives null.
 */
package com.bl.util.scheme.schemeParser;

import com.bl.util.scheme.BaseParser;
import com.bl.util.scheme.SchemeModel;
import com.google.gson.JsonObject;

import java.net.MalformedURLException;
import java.net.URL;

public class BLSWebParser implements BaseParser {
    @Override
    public SchemeModel parseUrl(String url) {
        try {
            // A string with no protocol or an unknown one throws here, is caught below and ends in
            // null.
            URL urlInstance = new URL(url);
            if (urlInstance.getProtocol().equalsIgnoreCase("http")
                    || urlInstance.getProtocol().equalsIgnoreCase("https")) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("url", url);
                return new SchemeModel("page", "WebView", jsonObject);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
