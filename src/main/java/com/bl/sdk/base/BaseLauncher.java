/*
 * Starts Fresco, gives the context to DigitalAnalyUtils, then sets up BLSCacheManager with the
 * argument 1.
 */
package com.bl.sdk.base;

import android.content.Context;

import com.bl.sdk.cache.BLSCacheManager;
import com.bl.sdk.utils.DigitalAnalyUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

public class BaseLauncher {

    public static void launch(Context mc) {
        Fresco.initialize(mc);
        DigitalAnalyUtils.getInstance().setContext(mc);
        BLSCacheManager.getInstance().setup(mc, 1);
    }

}
