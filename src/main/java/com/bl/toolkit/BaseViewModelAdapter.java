/*
 * Adds an access-token step in front of data requests: the device id is set on the builder, a
 * token is queried, and only then is the built request handed on for loading.
 */
package com.bl.toolkit;

import androidx.annotation.Nullable;

import com.bl.context.CloudAccessContext;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.core.service.openapi.model.BLSAccessToken;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSBaseViewModel;

import java.util.Observer;

public abstract class BaseViewModelAdapter extends BLSBaseViewModel {

    /**
     * 在请求数据之前，增加queryAccessToken()
     */
    protected BLPromise getDataPromise(final IBLSService service, final BLSRequestBuilder requestBuilder, final Observer observer, @Nullable final String[] extKeys) {
        CloudAccessContext cloudAccessContext = CloudAccessContext.getInstance();
        // The device id goes on the builder before the asynchronous token query, so it is already
        // there when the builder is built in the callback.
        requestBuilder.setDeviceId(cloudAccessContext.getDeviceId());
        return cloudAccessContext.queryAccessToken().then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object in) {
                // The token promise is expected to resolve to a BLSAccessToken; any other type
                // makes this cast throw inside the promise chain.
                BLSAccessToken accessToken = (BLSAccessToken) in;
                requestBuilder.setAccessToken(accessToken);
                // Calls getDataPromise again with the built request and the same observer and
                // keys. Its return value is what this handler yields to the chain.
                return getDataPromise(service, requestBuilder.build(), observer, extKeys);
            }
        });
    }


}
