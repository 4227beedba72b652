/*
 * Opens an Activity named by a URL in the custom scheme. genJumpUrlByHostBodyId writes the source
 * and destination hosts, an optional request id as the port, and a raw body.
 * executeProtocolJumpByUrl parses that URL back and looks up the destination host as a string
 * resource that holds an Activity class name. It then starts that Activity with the body in extra
 * JSON_BODY, for a result when a request id is present, and passes the compat Bundle to the start
 * call as its options.
 */
package com.bl.sdk.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.bl.sdk.log.Logger;
import com.bl.sdk.utils.DateUtils;

/**
 * 协议管理类.
 * 实现页面跳转管理与传参封装.
 *
 */
public class ProtocolManager {
    private static final String TAG = "ProtocolManager";

    private static final String COLONS_MARK = ":";
    private static final String QUESTION_MARK = "?";
    private static final String EQUAL_MARK = "=";
    private static final String SCHEME_FLAG = "://";
    private static final String SPLIT_FLAG = "|";
    private static final String CUSTOM_SCHEME = "ixrarex";

    private static final String BODY_FLAG = "body";
    public static final String JSON_BODY = "jsonBody";

    //默认的无返回值requestId
    private static final int DEFAULT_REQUEST_ID = -1;

    /**
     * The four public entry points differ only in whether they pass a request id and an options
     * Bundle. Without an id they use DEFAULT_REQUEST_ID, which later means a plain startActivity.
     */
    public static void executeProtocolJumpByHostBody(final Context context, String srcHost, String desHost, String body) {
        final String jumpUrl = genJumpUrlByHostBodyId(srcHost, desHost, body, DEFAULT_REQUEST_ID);
        executeProtocolJumpByUrl(context, jumpUrl, null);
    }

    public static void executeProtocolJumpByHostBodyCompat(final Context context, String srcHost, String desHost, String body, Bundle compat) {
        final String jumpUrl = genJumpUrlByHostBodyId(srcHost, desHost, body, DEFAULT_REQUEST_ID);
        executeProtocolJumpByUrl(context, jumpUrl, compat);
    }

    public static void executeProtocolJumpByHostBodyId(final Context context, String srcHost, String desHost, String body, int requestId) {
        final String jumpUrl = genJumpUrlByHostBodyId(srcHost, desHost, body, requestId);
        executeProtocolJumpByUrl(context, jumpUrl, null);
    }

    public static void executeProtocolJumpByHostBodyIdCompat(final Context context, String srcHost, String desHost, String body, int requestId, Bundle compat) {
        final String jumpUrl = genJumpUrlByHostBodyId(srcHost, desHost, body, requestId);
        executeProtocolJumpByUrl(context, jumpUrl, compat);
    }

    private static String genJumpUrlByHostBodyId(String srcHost, String desHost, String body, int requestId) {
        String url;
        // Example with hosts "a" and "b" and body "{}": id -1 gives "://a|b?body={}" after the
        // scheme, and id 7 gives "://a|b:7?body={}". The body is appended without URL encoding.
        if (DEFAULT_REQUEST_ID == requestId) {
            url = CUSTOM_SCHEME + SCHEME_FLAG + srcHost + SPLIT_FLAG + desHost + QUESTION_MARK + BODY_FLAG + EQUAL_MARK + body;
        } else {
            url = CUSTOM_SCHEME + SCHEME_FLAG + srcHost + SPLIT_FLAG + desHost + COLONS_MARK + requestId + QUESTION_MARK + BODY_FLAG + EQUAL_MARK + body;
        }
        return url;
    }

    public static void executeProtocolJumpByUrl(final Context context, final String url, Bundle compat) {
        Uri uri = Uri.parse(url);
        if (null != uri) {
            String scheme = uri.getScheme();
            if (CUSTOM_SCHEME.equals(scheme)) {
                // getDestinationHost keeps the part after '|', so "a|b" names the resource "b".
                String destinationHost = getDestinationHost(uri.getHost());
                int hostId = getStringId(context, destinationHost);
                // getIdentifier returns 0 when the app's package has no string resource of that
                // name.
                if (0 == hostId) {
                    Logger.e(TAG, "Error: not exist this host " + destinationHost);
                    return;
                }
                String desOpen = context.getResources().getString(hostId);
                // Stays the literal text "null" when no "body=" is found.
                String body = "null";
                int index = uri.toString().indexOf(BODY_FLAG + EQUAL_MARK);
                // Everything after the first "body=" is taken as the body, unparsed and not
                // decoded.
                if (index > 0) {
                    body = uri.toString().substring(index + (BODY_FLAG + EQUAL_MARK).length());
                }
                // Uri.getPort gives -1 when the URL has no port, which equals DEFAULT_REQUEST_ID,
                // so a URL built without an id starts the Activity without expecting a result.
                int requestId = uri.getPort();
                executeJump(context, desOpen, body, requestId,compat);
            } else {
                Logger.e("Error: not exist this scheme");
            }
        } else {
            Logger.e("Error: uri is null");
        }
    }

    private static String getDestinationHost(String requestHost) {
        DateUtils.getCurrentTimeInString(DateUtils.DEFAULT_FORMAT);
        // A host without '|' is used whole as the resource name.
        if (requestHost.contains(SPLIT_FLAG)) {
            String[] split = requestHost.split("\\|");
            return split[1];
        }
        return requestHost;
    }

    private static void executeJump(Context context, String desOpen, String bodyStr, int requestId, Bundle compat) {
        Intent enterIntent = getJumpIntent(context, desOpen);
        if (null == enterIntent) {
            Logger.w(TAG, "未找到配置中的intent");
        } else {
            enterIntent.putExtra(JSON_BODY, bodyStr);
            // A result request needs an Activity context, because the cast fails for any other
            // Context. Only the plain start catches exceptions, which are printed and dropped.
            if (DEFAULT_REQUEST_ID == requestId) {
                try {
                    context.startActivity(enterIntent,compat);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ((Activity) context).startActivityForResult(enterIntent, requestId,compat);
            }
        }

    }

    private static Intent getJumpIntent(final Context context, String desOpen) {
        Intent intent = null;
        try {
            // The resource value must be a fully qualified class name; if that class does not
            // load, null is returned and executeJump only logs a warning.
            intent = new Intent(context, Class.forName(desOpen));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Logger.e(TAG, "未找到该Activity" + e);
        }
        return intent;
    }

    private static int getStringId(Context context, String desHost) {
        Resources resources = context.getResources();
        return resources.getIdentifier(desHost, "string", context.getPackageName());
    }
}
