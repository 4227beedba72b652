/*
 * Holds endpoint addresses for one environment, loaded from a properties asset, plus the device
 * number and member token shared by the network code. setup chooses the environment, reloads the
 * table and reads ANDROID_ID. Each getter then looks up "<env>.<name>" in that table. A getter
 * called before setup sees an empty table and returns an empty string.
 */
package cn.com.ixrarex.bailianmobile.libs.network;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 网络配置：各环境的地址从 assets 的 network_config.properties 读取，键为 "环境.名称"，如
 * prd.appMwUrl。名称：appMwUrl（中间层，NetworkHelper.query 的相对路径接在它后面）、payUrl
 * （收银台网关）、h5Url、cloudH5Url、mpUrl、lotteryUrl、parkingUrl。没有配置的地址为空串。
 */
public class NetworkConfig {

    private static final String TAG = "NetworkConfig";
    private static final String CONFIG_FILE = "network_config.properties";

    /**
     * 设备号，setup 时取自系统的 ANDROID_ID
     */
    public static String deviceNum = "";
    /**
     * 当前登录会员的 token，登录后由宿主设置
     */
    public static String memberToken = "";

    /**
     * Stays "prd" unless setup receives a non-empty buildType; an empty buildType keeps whatever
     * environment was set before.
     */
    private static String networkEnvType = "prd";
    /**
     * One shared table, refilled on every setup call and read by every getter.
     */
    private static final Properties sConfig = new Properties();

    /**
     * @param buildType 环境：prd、pre 或 sit
     */
    public static synchronized void setup(Context context, String buildType) {
        if (!TextUtils.isEmpty(buildType)) {
            networkEnvType = buildType;
        }
        // Clearing first means a reload, or a failed load, leaves no keys from the previous file
        // behind.
        sConfig.clear();
        InputStream is = null;
        try {
            is = context.getAssets().open(CONFIG_FILE);
            sConfig.load(new InputStreamReader(is, "UTF-8"));
        } catch (IOException e) {
            Log.w(TAG, "no " + CONFIG_FILE + " in assets: " + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        try {
            // A null ANDROID_ID leaves deviceNum at its earlier value, which starts as an empty
            // string.
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null) {
                deviceNum = androidId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String get(String name) {
        // For example, with env "pre" and name "payUrl" the key is "pre.payUrl". A missing key
        // yields "", and surrounding spaces are trimmed off.
        return sConfig.getProperty(networkEnvType + "." + name, "").trim();
    }

    public static String getNetworkEnvType() {
        return networkEnvType;
    }

    /**
     * 中间层地址，以 / 结尾
     */
    public static String getAppMwUrl() {
        return withSlash(get("appMwUrl"));
    }

    /**
     * 收银台网关地址，以 / 结尾
     */
    public static String getPayUrl() {
        return withSlash(get("payUrl"));
    }

    public static String getH5Url() {
        return get("h5Url");
    }

    public static String getCloudH5Url() {
        return get("cloudH5Url");
    }

    public static String getMpUrl() {
        return get("mpUrl");
    }

    public static String getLotteryUrl() {
        return get("lotteryUrl");
    }

    public static String getParkingUrl() {
        return get("parkingUrl");
    }

    private static String withSlash(String url) {
        if (url.isEmpty() || url.endsWith("/")) {
            return url;
        }
        return url + "/";
    }
}
