/*
 * Loads the asset file for the given build type and copies its entries into a new map of strings.
 */
package com.dorvenex.sdk.core.service.openapi;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 从 assets 的 openapi_<buildType>.properties 读取开放平台的接入参数
 * （grant_type、appid、secret、salt），供 BLRequestConfig.setOpenApiConfig 使用。
 */
public class OpenApiPropertiesReader {

    public Map<String, String> getConfig(Context context, String buildType) throws IOException {

        Properties properties = new Properties();
        // buildType is used as given, e.g. release reads openapi_release.properties; a missing
        // asset throws IOException to the caller, and the stream is closed either way.
        try (InputStream is = context.getAssets().open("openapi_" + buildType + ".properties")) {
            // Read as UTF-8 so non-ASCII values survive; Properties.load on a bare InputStream
            // would use ISO-8859-1.
            properties.load(new InputStreamReader(is, "UTF-8"));
        }

        Map<String, String> config = new HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            config.put(key, properties.getProperty(key));
        }
        return config;
    }
}
