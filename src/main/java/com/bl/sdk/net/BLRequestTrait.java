/*
 * Holds one request definition parsed from a config row. configFromTokens maps the columns by
 * position and takes protocol and domain from the appMw settings, or from the openApi settings
 * when an eleventh column names a service. It then clamps the timeout and keeps the trait only if
 * validate passes. Column order is id, url, method, cache flag, expire, storage, response,
 * background flag, retry and timeout, then an optional service name.
 */
package com.bl.sdk.net;

import java.util.regex.Pattern;

public class BLRequestTrait {
    private static final String TAG = "BLRequestTrait";

    private String requestId;
    private String protocol = "http";
    private String domain;
    private String url;
    private String method = "post";
    private boolean cache = false;
    private long expire = 0;
    private String storage = "memory";
    private String response;
    private boolean background = true;
    private int retry = 0;
    /**
     * Parsed traits always get a value in 10..30; this default holds only for instances built
     * without configFromTokens.
     */
    private int connectionTimeout = 1;
    /**
     * Stays null unless the row names a service.
     */
    private String service_name = null;

    public static BLRequestTrait configFromTokens(String[] tokens) {
        // Rows with fewer than ten fields are rejected before any parsing.
        if (tokens == null || tokens.length < 10) return null;

        try{
            BLRequestTrait trait = new BLRequestTrait();
            trait.requestId = tokens[0];
            // Needs BLRequestConfig's instance already assigned, which setup does before loading
            // the file, with the appMw settings read beforehand.
            trait.protocol = BLRequestConfig.getInstance().getAppMwConfig().get("protocol");
            trait.domain = BLRequestConfig.getInstance().getAppMwConfig().get("domain");
            trait.url = tokens[1];
            trait.method = tokens[2];
            // Any nonzero number means true, so "0" disables and "1" or "2" enables; non-numeric
            // text ends in the catch and a null result.
            trait.cache = Long.parseLong(tokens[3]) != 0;
            trait.expire = Long.parseLong(tokens[4]);
            trait.storage = tokens[5];
            trait.response = tokens[6];
            trait.background = Long.parseLong(tokens[7]) != 0;
            trait.retry = Integer.parseInt(tokens[8]);
            // A row whose eleventh field is the text service_name, in any case, keeps the appMw
            // endpoint.
            if (tokens.length >= 11 && tokens[10] != null &&
                    "service_name".compareToIgnoreCase(tokens[10]) != 0){
                trait.service_name = tokens[10];

                trait.protocol = BLRequestConfig.getInstance().getOpenApiConfig().get("protocol");
                trait.domain = BLRequestConfig.getInstance().getOpenApiConfig().get("domain");
            }
            trait.connectionTimeout = Integer.parseInt(tokens[9]);
            // Clamps to 10..30: 5 becomes 10, 45 becomes 30, 20 stays 20.
            trait.connectionTimeout = Math.min(Math.max(10, trait.connectionTimeout), 30);

            if (trait.validate()){
                return trait;
            }
        } catch (NumberFormatException e ){
        }

        return null;
    }

    /**
     * requestId must be all digits, protocol exactly http or https, and storage exactly memory or
     * disk, all case-sensitive. method uses find with CASE_INSENSITIVE, so "POST" passes, and so
     * does any string that merely contains one of the four words.
     */
    private boolean validate() {
        return Pattern.matches("\\d+", requestId)
                && Pattern.matches("(http|https)", protocol)
                && Pattern.matches("(memory|disk)", storage)
                && Pattern.compile("(get|post|delete|put)", Pattern.CASE_INSENSITIVE).matcher(method).find();
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public boolean isBackground() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }
}
