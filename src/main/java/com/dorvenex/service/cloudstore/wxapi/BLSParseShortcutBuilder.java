/*
 * Builds a parse-shortcut request whose shortcut goes into the request path, with no JSON body set
 * here; build sets the request id, the path and a JSON content type.
 */
package com.dorvenex.service.cloudstore.wxapi;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;

public class BLSParseShortcutBuilder extends BLSRestfulReqBuilder {

    private String shortcut;

    public BLSParseShortcutBuilder setShortcut(String shortcut){
        this.shortcut = shortcut;
        return this;
    }

    @Override
    public BLSRequest build() {
        // Each build appends the field's shortcut to myPath once more through the override below.
        setReqId(BLSWxService.REQUEST_RESTFUL_PARSE_SHORTCUT)
                .setPath(shortcut)
                .setContentType("application/json");
        return super.build();
    }

    // Appends the shortcut to the existing path; the argument is ignored.
    @Override
    public BLSRequestBuilder setPath(String path) {
        myPath += shortcut;
        return this;
    }
}
