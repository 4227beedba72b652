/*
 * Application subclass that adds nothing at startup beyond BLApplication's own onCreate.
 */
package com.bl.host;

import com.bl.cloudstore.BLApplication;

public class BaseApp extends BLApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
