/*
 * Sends a request through a given service after stamping it with the device id and an access token
 * from CloudAccessContext. The device id goes on the builder at once, before the token exists. The
 * token arrives through the promise from queryAccessToken. The request is built and executed only
 * inside the then handler, so the returned promise carries whatever service.exec yields. The
 * second overload does the same and also sets the ignore-cache flag on the built request.
 */
package com.bl.context;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.core.service.openapi.model.BLSAccessToken;

@Deprecated
public class ServiceAdapter {

    public static BLPromise startRequest(final IBLSService service, final BLSRequestBuilder requestBuilder) {
        CloudAccessContext context = CloudAccessContext.getInstance();
        requestBuilder.setDeviceId(context.getDeviceId());
        return context.queryAccessToken()
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        // The token promise must resolve with a BLSAccessToken; any other type
                        // fails this cast with ClassCastException inside the handler.
                        requestBuilder.setAccessToken((BLSAccessToken) o);
                        return service.exec(requestBuilder.build());
                    }
                });
    }

    public static BLPromise startRequest(final IBLSService service, final BLSRequestBuilder requestBuilder, final boolean ignoreCache) {
        CloudAccessContext context = CloudAccessContext.getInstance();
        requestBuilder.setDeviceId(context.getDeviceId());
        return context.queryAccessToken()
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        requestBuilder.setAccessToken((BLSAccessToken) o);
                        BLSRequest request = requestBuilder.build();
                        // The ignore-cache flag is set on the built BLSRequest, not on the
                        // builder, so this step has to follow build().
                        request.setIgnoreCache(ignoreCache);
                        return service.exec(request);
                    }
                });
    }
}
