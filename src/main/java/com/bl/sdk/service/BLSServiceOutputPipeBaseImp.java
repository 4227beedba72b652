/*
 * A default pipe that passes successful models through unchanged, and prints exceptions while
 * returning null for them.
 */
package com.bl.sdk.service;

import com.bl.sdk.promise.BLPromise;

public class BLSServiceOutputPipeBaseImp implements IBLSServiceOutputPipe, IBLSServiceErrorPipe{
    @Override
    public BLSBaseModel handleOutput(BLSBaseModel output) throws Exception {
        return output;
    }

    @Override
    public BLPromise handleException(Exception e) {
        e.printStackTrace();
        return null;
    }

    @Override
    public Object onResult(Object o) {
        Object result;

        try {
            // An Exception goes to handleException, and anything else is cast to BLSBaseModel.
            // Anything thrown there, including a failed cast, becomes the returned result instead
            // of propagating.
            result = (o instanceof Exception) ? handleException((Exception)o) : handleOutput((BLSBaseModel)o);
        } catch (Exception e) {
            result = e;
        }

        return result;
    }
}
