/*
 * Contract for acting on a parsed SchemeModel and returning a promise.
 */
package com.bl.util.scheme;

import android.app.Activity;

import com.dorvenex.sdk.core.promise.BLPromise;

public interface BaseParseHandler {

    public BLPromise exec(Activity activity,SchemeModel sm);
}
