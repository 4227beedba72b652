/*
 * Holds the settings of one configured request and builds them from a parsed file row.
 * configFromTokens maps fixed columns to fields, clamps the timeout and returns the trait only if
 * validate accepts it. A short row, a non-numeric column or a failed check yields null rather than
 * an exception. The setters let callers change fields after parsing without revalidation.
 */
package com.dorvenex.sdk.core.net;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BLRequestTrait {

    private static final String TAG = "BLRequestTrait";

    private String requestId;
    private String protocol = "http";
    private String domain; //domain name
    private String url; //URL: request path
    private String method = "post";
    private String service_name = null;

    private boolean cache = false;
    private long expire = 0l;
    private String storage = "memory";

    private String response; //response data structure

    private boolean background = true;
    private int retry = 0; //retry count

    private int connectionTimeout = 1; // clamped to [10, 30] when parsed

    public static BLRequestTrait configFromTokens(String[] tokens) {
        // Needs 12 columns: id, protocol, domain, path, method, cache flag, expire, storage,
        // response, background flag, retry and timeout. Column 12 is an optional service name.
        if (tokens == null || tokens.length < 12) {
            return null;
        }

        try {
            BLRequestTrait trait = new BLRequestTrait();
            trait.requestId = tokens[0];

            trait.protocol = tokens[1];
            trait.domain = tokens[2];
            trait.url = tokens[3];
            trait.method = tokens[4];

            // Any nonzero number enables the flag, so "2" counts as true and "0" as false.
            // Non-numeric text throws and the row is dropped.
            trait.cache = (Long.parseLong(tokens[5]) != 0) ? true : false;
            trait.expire = Long.parseLong(tokens[6]);
            trait.storage = tokens[7];

            trait.response = tokens[8];

            trait.background = (Long.parseLong(tokens[9]) != 0) ? true : false;
            trait.retry = Integer.parseInt(tokens[10]);

            if(tokens.length >= 13) {
                // A value equal to service_name, ignoring case, is treated as absent and leaves
                // the field null.
                if(null!=tokens[12] && "service_name".compareToIgnoreCase(tokens[12])!=0)
                    trait.service_name =  tokens[12];
            }

            trait.connectionTimeout = Integer.parseInt(tokens[11]);
            // Clamps to 10..30: 5 becomes 10, 45 becomes 30, and 20 stays 20.
            trait.connectionTimeout = Math.min(Math.max(10, trait.connectionTimeout), 30);

            if (trait.validate()) {
                return trait;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    /**
     * Requires the id to be all digits, the protocol to be exactly http or https, and the storage
     * to be exactly memory or disk; both checks are case-sensitive. The method must contain get,
     * post, delete or put in any case. Domain, url and response are not checked.
     */
    private boolean validate() {
        if (!Pattern.matches("\\d+", requestId))
            return false;

        if (!Pattern.matches("(http|https)", protocol))
            return false;

        if (!Pattern.matches("(memory|disk)", storage))
            return false;

        Pattern p = Pattern.compile("(get|post|delete|put)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(method);
        if (!m.find()) {
            return false;
        }
        return true;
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
