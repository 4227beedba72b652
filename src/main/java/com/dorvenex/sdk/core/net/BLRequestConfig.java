/*
 * Process-wide registry of request settings, loaded from a semicolon-separated asset file and
 * keyed by request id. setup must run before getInstance, which throws otherwise. setup reads each
 * line, hands its tokens to BLRequestTrait.configFromTokens and keeps only the traits it returns.
 * Lookups then serve the stored trait, a fresh BLCacheOption built from it, or a check of the
 * configured domains.
 */
package com.dorvenex.sdk.core.net;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class BLRequestConfig {

    private static final String TAG = "BLRequestConfig";

    private static String sCSVFilePath = "bls_requests.csv";

    private static BLRequestConfig sInstance = null;

    /**
     * Filled only by loadCSV; a later line with the same id replaces an earlier one.
     */
    private Map<String, BLRequestTrait> requestsById = new HashMap<String, BLRequestTrait>();

    private Map<String, String> openApiConfig;

    private BLRequestConfig() {
    }

    public static BLRequestConfig getInstance() {
        if (sInstance == null) {
            //should not allow access before it is loaded
            throw new IllegalAccessError("BLRequestConfig should be setup before the very first call");
        }
        return sInstance;
    }

    /**
     * Calling setup again reuses the instance and loads the file into the same map, so ids already
     * present are overwritten and none are removed.
     */
    public synchronized static void setup(Context c) {
        if (sInstance == null) {
            sInstance = new BLRequestConfig();
        }
        sInstance.loadCSV(c, sCSVFilePath);
    }

    private void loadCSV(Context c, String csvFilePath) {
        try {
            AssetManager assetManager = c.getAssets();
            InputStream csvStream = assetManager.open(csvFilePath);
            InputStreamReader csvStreamReader = new InputStreamReader(csvStream);
            BufferedReader br = new BufferedReader(csvStreamReader);
            String line = "";
            while ((line = br.readLine()) != null) {
                // The -1 limit keeps trailing empty fields, so "a;b;" yields three tokens and
                // column counts stay stable for configFromTokens.
                String[] data = line.split(";", -1);
                BLRequestTrait req = BLRequestTrait.configFromTokens(data);
                if (req != null) {
                    requestsById.put(req.getRequestId(), req);
                }
            }
            br.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public BLRequestTrait getTraitByRequestId(String requestId) {
        return requestsById.get(requestId);
    }

    /**
     * Whether some configured request goes to this domain (host, or host:port as written in the
     * file).
     */
    public boolean hasDomain(String domain) {
        for (BLRequestTrait trait : requestsById.values()) {
            if (trait.getDomain().equalsIgnoreCase(domain)) {
                return true;
            }
        }
        return false;
    }

    public BLCacheOption getCacheOptionByRequestId(String requestId) {
        BLRequestTrait requestTrait = getTraitByRequestId(requestId);
        BLCacheOption cacheOption = null;
        if (requestTrait != null) {
            // Each call builds a new BLCacheOption; an unknown id gives null.
            cacheOption = new BLCacheOption(requestTrait);
        }
        return cacheOption;
    }

    public Map<String, String> getOpenApiConfig() {
        return openApiConfig;
    }

    public void setOpenApiConfig(Map<String, String> openApiConfig) {
        this.openApiConfig = openApiConfig;
    }

}
