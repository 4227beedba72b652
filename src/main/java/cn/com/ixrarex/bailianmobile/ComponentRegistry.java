/*
 * Holds the one static list of components the app puts on the CC bus. Each call of registerAll
 * creates fresh instances, which CC stores under the names they report.
 */
package cn.com.ixrarex.bailianmobile;

import cn.com.bl.location.BLocationComponent;
import cn.com.ixrarex.bailianmobile.libs.analysis.SensorsComponent;
import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.bailianmobile.component.cashier.BLCashierComponent;
import com.ixrarex.blshare.ShareComponent;
import com.zbar.lib.util.ScanComponent;

/**
 * The components the app answers on the CC bus. The app's start calls registerAll once, before
 * the first CC call; calling it again replaces the instances.
 * "ShareComponent" is com.ixrarex.blshare.ShareComponent (all share templates); the smaller
 * com.ixrarex.blshare.utils.ShareComponent of the same name is not registered.
 */
public final class ComponentRegistry {

    private ComponentRegistry() {
    }

    public static void registerAll() {
        // Order matters only if two of these report the same name, in which case the later one
        // stays registered.
        CC.register(new BLCashierComponent());
        CC.register(new ShareComponent());
        CC.register(new ScanComponent());
        CC.register(new BLocationComponent());
        CC.register(new SensorsComponent());
    }
}
