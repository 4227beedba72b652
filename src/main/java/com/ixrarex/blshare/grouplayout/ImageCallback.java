/*
 * Reports a poster capture: the saved file's path, or failure.
 */
package com.ixrarex.blshare.grouplayout;

public interface ImageCallback {
    void onSuccess(Object imageUrl);

    void onFail();
}
