/*
 * Loads request and endpoint settings from the semicolon-separated requests_config.csv asset, and
 * setup must run before getInstance. A configKey row names the columns, and configVal rows
 * matching env fill the openApi and appMw maps. Every other row becomes a BLRequestTrait keyed by
 * request id. Trait parsing reads the appMw and openApi maps, so configVal rows must come before
 * request rows.
 */
package com.bl.sdk.net;

import android.content.Context;

import cn.com.ixrarex.bailianmobile.libs.network.NetworkConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class BLRequestConfig {
    private static final String TAG = "BLRequestConfig";

    private static String sCSVFilePath = "requests_config.csv";
    private static BLRequestConfig sInstance = null;

    private Map<String, BLRequestTrait>requestsById = new HashMap<>();
    private Map<String, String> mainOpenApiConfig = new HashMap<>();
    private Map<String, String> openApiConfig = new HashMap<>();
    private Map<String, String> appMwConfig = new HashMap<>();

    private BLRequestConfig(){

    }

    public static BLRequestConfig getInstance(){
        if (sInstance == null){
            // Thrown as an Error, so catch blocks for Exception do not intercept it.
            throw new IllegalAccessError("BLRequestConfig should setup before first call");
        }
        return sInstance;
    }


    /**
     * Calling setup again reuses the instance and reloads the file into the existing maps,
     * overwriting entries by key.
     */
    public static synchronized void setup(Context context, String env) {
        if (sInstance == null){
            sInstance = new BLRequestConfig();
        }

        // 加载网络配置
        NetworkConfig.setup(context, env);

        // 加载csv文件
        sInstance.loadCSV(context, env);
    }

    private void loadCSV(Context context, String env) {
        try {
            InputStreamReader isr = new InputStreamReader(context.getAssets().open(sCSVFilePath));
            BufferedReader reader = new BufferedReader(isr);
            String line = null;
            String[] configKey = new String[]{};
            while ((line = reader.readLine()) != null) {
                // The -1 limit keeps trailing empty fields, so a row's columns stay aligned with
                // the configKey header.
                String[] tokens = line.split(";", -1);

                // Value columns from index 3 map by position to header names: with header
                // "configKey;type;env;protocol;domain" and row "configVal;openApi;prod;https;host"
                // under env prod, openApiConfig gets protocol=https and domain=host.
                if ("configKey".compareToIgnoreCase(tokens[0]) == 0) {
                    configKey = tokens;
                    continue;
                }

                if ("configVal".compareToIgnoreCase(tokens[0]) == 0) {
                    if ("openApi".compareToIgnoreCase(tokens[1]) == 0 &&
                            env.compareToIgnoreCase(tokens[2]) == 0) {
                        for (int i = 3; i < tokens.length; ++i) {
                            openApiConfig.put(configKey[i], tokens[i]);
                        }
                    }
                    else if ("appMw".compareToIgnoreCase(tokens[1]) == 0 &&
                            env.compareToIgnoreCase(tokens[2]) == 0) {
                        for (int i = 3; i < tokens.length; ++i) {
                            appMwConfig.put(configKey[i], tokens[i]);
                        }
                    }
                    continue;
                }

                // Blank and short lines also land here and are dropped, since configFromTokens
                // returns null for fewer than 10 fields; a repeated id replaces the earlier trait.
                BLRequestTrait config = BLRequestTrait.configFromTokens(tokens);
                if (config != null) {
                    requestsById.put(config.getRequestId(), config);
                }
            }

            // 设置openApi sn
            openApiConfig.put("sn", NetworkConfig.deviceNum);
            reader.close();

            // Runs after the whole file and the sn entry, so the main map includes sn.
            setMainOpenApiConfig();

        } catch (IOException e) {
            // On an I/O error the maps keep whatever was read, and mainOpenApiConfig is not built.
            e.printStackTrace();
        }
    }

    public BLRequestTrait getTraitByRequestId(String id) {
        return requestsById.get(id);
    }

    public BLCacheOption getCacheOptionByRequestId(String id) {
        BLRequestTrait config = getTraitByRequestId(id);

        return config != null ? new BLCacheOption(config) : null;
    }

    private void setMainOpenApiConfig(){
        mainOpenApiConfig.putAll(openApiConfig);

        mainOpenApiConfig.remove("protocol");
        mainOpenApiConfig.remove("domain");

        String protocol = openApiConfig.get("protocol");
        String domain = openApiConfig.get("domain");
        mainOpenApiConfig.put("url", protocol + "://" + domain + "/blgroup-openapi");
    }

    /**
     * These getters return the live maps held here.
     */
    public Map<String, String>getOpenApiConfig(){ return openApiConfig; }

    public Map<String, String>getMainOpenApiConfig(){ return mainOpenApiConfig; }

    public Map<String, String>getAppMwConfig(){ return appMwConfig; }
}
