/*
 * Wraps five request types of the shared BLSWxService client behind one lazily created object.
 * Each public method gets the client singleton and asks it for a request builder by a fixed
 * numeric code. It casts the builder to the matching type, copies its arguments in, passes the
 * built request to exec and returns the resulting BLPromise. No state is kept between calls, so
 * the methods can run in any order. No method here reads the string constants.
 */
package com.bl.context;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.service.cloudstore.wxapi.BLSGenerateShortcutBuilder;
import com.dorvenex.service.cloudstore.wxapi.BLSGenerateWXACodeBuilder;
import com.dorvenex.service.cloudstore.wxapi.BLSMMCGenerateBuilder;
import com.dorvenex.service.cloudstore.wxapi.BLSParseShortcutBuilder;
import com.dorvenex.service.cloudstore.wxapi.BLSQueryPagePathBuilder;
import com.dorvenex.service.cloudstore.wxapi.BLSWxService;

import java.util.Map;

public class WxApiContext {

    public static final String PAPP_FORJISHI = "C";
    public static final String PAPP_FORIBAILIAN = "M";

    public static final String PCHANEL_WX = "wx";
    public static final String PCHANEL_QRFRIENDS = "qr_friends";
    public static final String PCHANEL_FRIENDS = "friends";
    public static final String PCHANEL_COPYLINK = "copy_link";

    public static final String PMETHOD_SHARE = "share";

    private static WxApiContext context;

    private WxApiContext() {
    }

    /**
     * The first call creates the instance. If two threads pass the outer null check at once, the
     * second check inside the lock stops a second construction, and later calls skip the lock.
     */
    public static WxApiContext getInstance() {
        if (context == null) {
            synchronized (WxApiContext.class) {
                if (context == null) {
                    context = new WxApiContext();
                }
            }
        }
        return context;
    }

    public BLPromise parseShortcut(String shortcut) {
        BLSWxService service = BLSWxService.getInstance();
        // The cast relies on the client returning a BLSParseShortcutBuilder for code "4000"; any
        // other builder type makes it throw ClassCastException. Each method here pairs its own
        // code, 4000 to 4004, with its builder type in the same way.
        BLSParseShortcutBuilder builder = (BLSParseShortcutBuilder) service.getRequestBuilder("4000");
        builder.setShortcut(shortcut);
        return service.exec(builder.build());
    }

    public BLPromise generateMMC(String pApp, String pChannel, String pMethod, String storeCode, String storeType, String shopCode, String memberId) {
        BLSWxService service = BLSWxService.getInstance();
        BLSMMCGenerateBuilder builder = (BLSMMCGenerateBuilder) service.getRequestBuilder("4001");
        // Each setter returns the builder, so all seven arguments are chained in one statement
        // before build.
        builder
                .setpApp(pApp)
                .setpChannel(pChannel)
                .setpMethod(pMethod)
                .setStoreCode(storeCode)
                .setStoreType(storeType)
                .setShopCode(shopCode)
                .setMemberId(memberId);
        return service.exec(builder.build());
    }

    public BLPromise generateShortcut(String url) {
        BLSWxService service = BLSWxService.getInstance();
        BLSGenerateShortcutBuilder builder = (BLSGenerateShortcutBuilder) service.getRequestBuilder("4002");
        builder.setUrl(url);
        return service.exec(builder.build());
    }

    public BLPromise generateWXACode(String path, String shortcut, String singleFlag, String storeCode, String storeType) {
        BLSWxService service = BLSWxService.getInstance();
        BLSGenerateWXACodeBuilder builder = (BLSGenerateWXACodeBuilder) service.getRequestBuilder("4003");
        builder.setPath(path)
                .setShortcut(shortcut)
                .setSingleFlag(singleFlag)
                .setStoreCode(storeCode)
                .setStoreType(storeType);
        return service.exec(builder.build());
    }

    public BLPromise getPagePathForWxMiniApp(String pageId, Map<String, String> query) {
        BLSWxService service = BLSWxService.getInstance();
        BLSQueryPagePathBuilder builder = (BLSQueryPagePathBuilder) service.getRequestBuilder("4004");
        builder.setPageId(pageId)
                .setQuery(query);
        return service.exec(builder.build());
    }

}
