/*
 * Lazily created singleton that wires the app's libraries together once per main process. init
 * stores the Application and then calls initInMainThread and initInBackThread one after the other
 * on the calling thread. The first sets up image loading, page and request configuration,
 * analytics, screen metrics and crash handling. The second sets up foreground tracking, sharing,
 * cache, network, push and IM. It ends by restoring a saved login, which must come last because it
 * logs the user into the IM and analytics clients set up earlier.
 */
package com.bl.toolkit;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.WindowManager;

import cn.com.ixrarex.bailianmobile.libs.network.NetworkConfig;
import cn.jpush.android.api.JPushInterface;

import com.bl.cloudstore.BLApplication;
import com.bl.cloudstoreshare.utils.ShareUtil;
import com.bl.context.CloudAccessContext;
import com.bl.context.CodePayContext;
import com.bl.context.IMContext;
import com.bl.context.UserInfoContext;
import com.bl.crash.JCrashHandler;
import com.bl.toolkit.sensors.SensorsPVAopTracker;
import com.bl.util.ConfigReader;
import com.bl.util.DisplayUtils;
import com.bl.util.FileUtil;
import com.bl.util.Foreground;
import com.dorvenex.sdk.core.net.BLRequestConfig;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.openapi.OpenApiPropertiesReader;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.cache.BLSCacheManager;
import com.dorvenex.sdk.util.eventTrack.PVRecorder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class CloudStoreInitializer1 {
    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance from any
     * thread.
     */
    private static volatile CloudStoreInitializer1 cloudStoreInitter = null;
    private Application application;
    
    private CloudStoreInitializer1() {
    }

    public static CloudStoreInitializer1 getInstance() {
        if (cloudStoreInitter == null) {
            synchronized (CloudStoreInitializer1.class) {
                if (cloudStoreInitter == null) {
                    cloudStoreInitter = new CloudStoreInitializer1();
                }
            }
        }
        return cloudStoreInitter;
    }
    
    public void init(Application application){
        this.application = application;
        // Other processes of the app store the Application but get none of the setup below.
        if (MsfSdkUtils.isMainProcess(application)) {
            initInMainThread();
            initInBackThread();
        }
    }
    

    /**
     * 初始化
     */
    private void initInMainThread() {
        BLApplication.setContext(application);
        // RGB_565 decodes bitmaps at 2 bytes per pixel instead of 4 with ARGB_8888, halving image
        // memory; a 1000x1000 image takes about 2 MB instead of 4 MB.
        Fresco.initialize(application, ImagePipelineConfig.newBuilder(application)
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .build());
        setupPageManager();
        //初始化项目的网络参数
        BLRequestConfig.setup(application);
        //初始化OpenApi的网络参数
        try {
            // Reads the "prd" profile; on IOException the OpenApi config is simply left unset and
            // startup carries on.
            Map<String, String> config = new OpenApiPropertiesReader().getConfig(application, "prd");
            BLRequestConfig.getInstance().setOpenApiConfig(config);
        } catch (IOException e) {
            e.printStackTrace();
        }
        setupAccessTokenContext();
        // Both comparisons are between constants, so only the PrdServerUrl branch ever runs.
        if ("sit".equals("prd")) {
            SensorsDataAPI.sharedInstance(application, ConfigReader.getValue("SitServerUrl"),
                    SensorsDataAPI.DebugMode.DEBUG_OFF); //初始化SDK
        } else if ("prd".equals("prd")) {
            SensorsDataAPI.sharedInstance(application, ConfigReader.getValue("PrdServerUrl"),
                    SensorsDataAPI.DebugMode.DEBUG_OFF); //初始化SDK
        }
        /**
         * 注册PV事件通知
         */
        PVRecorder.getInstance().initPVRecord(new SensorsPVAopTracker());

        // Must follow the sharedInstance(application, url, mode) call above, since the
        // one-argument form returns that already created instance; super properties are then
        // attached to every tracked event.
        try {
            final JSONObject properties = new JSONObject();
            properties.put("product", "CloudStore");
            properties.put("platform", "Android");
            SensorsDataAPI.sharedInstance(application).registerSuperProperties(properties);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        initData();
        JCrashHandler.getInstance().init(application);
    }

    /**
     * 初始化SDK
     */
    private void initInBackThread() {
        Foreground.init(application);
        initShare();
        BLSCacheManager.getInstance().setup(application, 1);
        NetworkConfig.setup(application, "prd");
        CodePayContext.getInstance().setContext(application);
        initJPush();
        IMContext.getInstance().initIM(application);
        restoreAppContext();
    }

    private void initJPush() {
        JPushInterface.setDebugMode(true);    // 设置开启日志
        JPushInterface.init(application);     // 初始化 JPush
    }

    private void initData() {
        // Density values are cached in static fields so later code can convert dp and sp without a
        // Context.
        DisplayUtils.density = application.getResources().getDisplayMetrics().density;
        DisplayUtils.scaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
        // "window" is the window service name; height and width are the default display's size in
        // pixels.
        DisplayUtils.ScreenHeight = ((WindowManager) application.getSystemService("window"))
                .getDefaultDisplay().getHeight();
        DisplayUtils.ScreenWidth = ((WindowManager) application.getSystemService("window"))
                .getDefaultDisplay().getWidth();
        FileUtil.init(application);
    }

    private void setupPageManager() {
        try {
            // Loading the page configuration can fail on I/O or XML parsing; both are only logged,
            // and startup continues without it.
            PageManager.getInstance().setContext(application);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

    }

    private void restoreAppContext() {
        // Mode 0 is private storage; with no saved "userinfo" string, no user is restored and no
        // IM or analytics login happens.
        String userStr = application.getSharedPreferences("Cloudstoreapp", 0)
                .getString("userinfo", null);
        if (userStr != null) {
            BLSMemberService.LoginInfoParser loginInfoParser =
                    new BLSMemberService.LoginInfoParser();
            // The parser's result is cast to BLSMember, so the stored string must be a member
            // login record.
            BLSMember user = (BLSMember) loginInfoParser.setData(userStr).invoke();
            BLSBaseModel baseModel;
            try {
                JSONObject jsonObject = new JSONObject(userStr);
                // userSig is attached as an "IMInfo" child so the IM login below can find it; if
                // the JSON fails to parse, the user is still set but the IM login is skipped.
                if (jsonObject.has("userSig")) {
                    baseModel = new BLSBaseModel("IMInfo");
                    baseModel.setData(jsonObject.get("userSig").toString());
                    user.addChild(baseModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UserInfoContext.getInstance().setUser(user);
            Log.d("IMContext", ">>>>>>>>try IM Login");
            if (user.getChild("IMInfo") != null) {
                Log.d("IMContext", ">>>>>>>>start login");
                // The IM account id is "BL" plus the member id, for example member 123 becomes
                // "BL123".
                IMContext.getInstance()
                        .login("BL" + user.getMemberId(), user.getChild("IMInfo").getData().toString());
            }
            // Ties subsequent analytics events to the restored member id.
            SensorsDataAPI.sharedInstance(application).login(user.getMemberId());
        }
    }

    /**
     * Each sharing platform's keys come from ConfigReader rather than being fixed in code.
     */
    private void initShare() {
        ShareUtil.setQQ(application, ConfigReader.getValue("QQAppId"),
                ConfigReader.getValue("QQAppKey"));
        ShareUtil.setWeiXin(application, ConfigReader.getValue("WXAppId"),
                ConfigReader.getValue("WXAppSecret"), ConfigReader.getValue("WXOriId"));
        ShareUtil.setSinaWB(application, ConfigReader.getValue("SinaWBAppKey"),
                ConfigReader.getValue("SinaWBAppSecret"));
    }
    
    private void setupAccessTokenContext() {
        CloudAccessContext.getInstance().setContext(application);
    }
}
