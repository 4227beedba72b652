package cn.com.ixrarex.bailianmobile.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * 经宿主的开放接口 ContentProvider（content://urlHost）取数据：每次请求以 ContentValues 里的
 * "action" 为方法名、其余各项为参数调用 provider 的 call，应答取返回 Bundle 的 "resultRaw"。
 * 异步请求的结果由宿主以广播送回 broadCastPath。宿主没有这个 provider 时应答为 null。
 */
public class CreateProviderManager {

    private static final String K_ACTION_NAME = "action";
    private static final String K_RAW_NAME = "resultRaw";

    protected final Context context;
    /**
     * 宿主回送异步结果用的广播 action
     */
    protected final String broadCastPath;
    /**
     * Built once, so every request goes to the same authority.
     */
    private final Uri providerUri;

    public CreateProviderManager(String urlHost, Context c, String path) {
        this.context = c;
        this.broadCastPath = path;
        this.providerUri = Uri.parse("content://" + urlHost);
    }

    protected String getOpenApiResult(ContentValues contentValues) {
        Bundle extras = new Bundle();
        for (String key : contentValues.keySet()) {
            Object value = contentValues.get(key);
            // Values are passed as strings, e.g. Integer 3 becomes "3"; a null value stays null.
            extras.putString(key, value == null ? null : String.valueOf(value));
        }
        try {
            // call throws when no provider is registered for the authority. The catch turns that
            // into a null answer, the same as a missing Bundle or a missing resultRaw.
            Bundle result = context.getContentResolver().call(providerUri,
                    contentValues.getAsString(K_ACTION_NAME), null, extras);
            return result == null ? null : result.getString(K_RAW_NAME);
        } catch (Exception e) {
            // no provider answers for urlHost
            return null;
        }
    }
}
