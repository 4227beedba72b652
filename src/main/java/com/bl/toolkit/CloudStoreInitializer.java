/*
 * Process-wide singleton that sets up the app's libraries from the Application. init keeps the
 * application, then runs two setup phases one after the other on the caller's thread. The first
 * phase sets context holders, display metrics, Fresco and Sensors analytics. The second sets
 * network, push, IM and sharing, and it restores a saved member. The second phase is guarded by an
 * atomic flag so only the first init call runs it. A member observer registered in that phase
 * creates and connects the message-queue service once a member is present.
 */
package com.bl.toolkit;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.com.ixrarex.bailianmobile.libs.network.NetworkConfig;
import cn.jpush.android.api.JPushInterface;

import com.bl.cloudstore.BLApplication;
import com.bl.context.CloudAccessContext;
import com.bl.context.CodePayContext;
import com.bl.context.IMContext;
import com.bl.context.LiveVideoContext;
import com.bl.context.TaskContext;
import com.bl.context.UserInfoContext;
import com.bl.crash.JCrashHandler;
import com.bl.cs.share.CSShare;
import com.bl.toolkit.sensors.SensorsPVAopTracker;
import com.bl.util.ConfigReader;
import com.bl.util.DisplayUtils;
import com.bl.util.FileUtil;
import com.bl.util.Foreground;
import com.bl.util.SharedPreferencesManager;
import com.dorvenex.sdk.core.net.BLRequestConfig;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.openapi.OpenApiPropertiesReader;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.cache.BLSCacheManager;
import com.dorvenex.sdk.util.eventTrack.PVRecorder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.mqueue.BLEMQService;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudStoreInitializer {

    /**
     * Chooses the Sensors server URL key below and is passed to the OpenAPI config reader and
     * NetworkConfig.
     */
    private static final String BUILD_TYPE = "prd";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CloudStoreInitializer cloudStoreInitter;

    /**
     * Flipped to true at the start of the second phase, not at its end.
     */
    private AtomicBoolean isComplate;
    private Application application;
    private Handler mainHandler;
    /**
     * Created lazily by updateMQService and kept afterwards, including after logout.
     */
    private BLEMQService mqService;

    private CloudStoreInitializer() {
        isComplate = new AtomicBoolean(false);
    }

    public static CloudStoreInitializer getInstance() {
        if (null == cloudStoreInitter) {
            synchronized (CloudStoreInitializer.class) {
                if (null == cloudStoreInitter) {
                    cloudStoreInitter = new CloudStoreInitializer();
                }
            }
        }
        return cloudStoreInitter;
    }

    public Application getContext() {
        return this.application;
    }

    public void init(Application application) {
        // Stored first because both setup phases and the crash handler read it.
        this.application = application;
        if (null == mainHandler) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // Both phases run synchronously on the calling thread, in this order.
        initInMainThread();
        initInBackThread();
        JCrashHandler jCrashHandler = JCrashHandler.getInstance();
        jCrashHandler.init(getContext());
    }

    private void initInMainThread() {
        BLApplication.setContext(application);
        CloudAccessContext.getInstance().setContext(application);
        CodePayContext.getInstance().setContext(application);
        // initData calls FileUtil.init ahead of the disk-cache configs that read
        // FileUtil.cacheDir.
        initData();
        DiskCacheConfig normalDiskCacheConfig = DiskCacheConfig.newBuilder(application)
                .setBaseDirectoryPath(FileUtil.cacheDir)
                .setBaseDirectoryName("normalImage").build();

        // Both caches share the base directory but use separate folders. Fresco sends requests
        // marked as small images to this cache and all others to the main one.
        DiskCacheConfig imDiskCacheConfig = DiskCacheConfig.newBuilder(application)
                .setBaseDirectoryPath(FileUtil.cacheDir)
                .setBaseDirectoryName("imImage").build();

        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(application)
                .setDownsampleEnabled(true)//是否裁剪图片
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setMainDiskCacheConfig(normalDiskCacheConfig)
                .setSmallImageDiskCacheConfig(imDiskCacheConfig)
                // 不用 Fresco 的 native 库：Java 内存块、Java 转码、系统解码
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();

        // Passing false keeps Fresco from loading its native code, in line with the Java-only
        // pipeline settings above.
        Fresco.initialize(application, imagePipelineConfig, null, false);

        if (BUILD_TYPE.equals("sit")) {
            SAConfigOptions saConfigOptions = new SAConfigOptions(ConfigReader.getValue("SitServerUrl"));
            SensorsDataAPI.sharedInstance(application, saConfigOptions);
        } else if (BUILD_TYPE.equals("prd")) {
            SAConfigOptions saConfigOptions = new SAConfigOptions(ConfigReader.getValue("PrdServerUrl"));
            SensorsDataAPI.sharedInstance(application, saConfigOptions);
        }

        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            //该类型包含了 $AppViewScreen 事件自动采集，请不要删除该类型
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            //该类型包含了 $AppClick 事件自动采集，请不要删除该类型
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
            // Auto-tracking is enabled on the shared instance built with the server URL above; any
            // failure here is only logged.
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initInBackThread() {
        // compareAndSet lets exactly one caller into this block even if init is called again or
        // concurrently. Later calls skip the whole second phase.
        if (isComplate.compareAndSet(false, true)) {
            Foreground.init(application);

            setupPageManager();
            initShare();
            BLRequestConfig.setup(application);
            try {
                OpenApiPropertiesReader openApiPropertiesReader = new OpenApiPropertiesReader();
                Map<String, String> map = openApiPropertiesReader.getConfig(application, BUILD_TYPE);
                // If reading the properties fails, the OpenAPI config is simply not set and
                // startup continues.
                BLRequestConfig.getInstance().setOpenApiConfig(map);
            } catch (IOException e) {
                e.printStackTrace();
            }

            BLSCacheManager.getInstance().setup(application, 1);

            NetworkConfig.setup(application, BUILD_TYPE);

            initJPush();

            // IM is initialised before restoreAppContext because restoring a member may log into
            // IM.
            IMContext.getInstance().initIM(application);
            // IM 新消息在后台时发通知
            PushHelper.getInstance();

            // 消息队列跟着登录的会员：保存的会员恢复时、以后每次登录或退出时更新
            UserInfoContext.getInstance().addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    updateMQService();
                }
            });

            restoreAppContext();

            initSensors();

        }
    }


    /**
     * Returns true as soon as the second phase has started, even while it is still running.
     */
    public boolean getIsComplate() {
        return isComplate.get();
    }

    private void initSensors() {
        PVRecorder.getInstance().initPVRecord(new SensorsPVAopTracker());
        try {
            JSONObject properties = new JSONObject();
            properties.put("product", "CloudStore");
            properties.put("platform", "Android");
            // Super properties are attached to every later Sensors event; a JSONException is only
            // logged.
            SensorsDataAPI.sharedInstance(application).registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initJPush() {

        // Debug logging is always on here, with no check of BUILD_TYPE.
        JPushInterface.setDebugMode(true);         // 设置开启日志
        JPushInterface.init(application);     // 初始化 JPush
    }

    private void initData() {
        DisplayUtils.density = application.getResources().getDisplayMetrics().density;
        DisplayUtils.scaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
        // Screen height and width are read in pixels from the default display into static fields.
        DisplayUtils.ScreenHeight = ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        DisplayUtils.ScreenWidth = ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        FileUtil.init(application);
    }

    private void setupPageManager() {

        // 设置上下文，框架运行最基础的东西
        try {
            PageManager.getInstance().setContext(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restoreAppContext() {
        // The saved member is raw JSON in the private "Cloudstoreapp" preferences; null means
        // nobody is saved and the restore is skipped.
        String userInfo = application.getSharedPreferences("Cloudstoreapp", Context.MODE_PRIVATE).getString("userinfo", null);
        if (userInfo != null) {
            BLSMember member = (BLSMember) new BLSMemberService.LoginInfoParser().setData(userInfo).invoke();
            try{
                JSONObject jsonObject = new JSONObject(userInfo);
                // The IM signature, when present in the saved JSON, is kept on the member as an
                // "IMInfo" child model.
                if (jsonObject.has("userSig")) {
                    BLSBaseModel imInfo = new BLSBaseModel("IMInfo");
                    imInfo.setData(jsonObject.get("userSig").toString());
                    member.addChild(imInfo);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
            // setUser runs before the IM, Sensors and JPush steps that use this member.
            UserInfoContext.getInstance().setUser(member);
            String userSig = SharedPreferencesManager.getInstance().getIMUserSign();
            if (!TextUtils.isEmpty(userSig)) {
                // The IM login id is "BL" followed by the member id, for example member 123
                // becomes "BL123". The signature comes from a separate preferences store, and an
                // empty signature skips the login.
                IMContext.getInstance().login("BL" + member.getMemberId(), userSig);
            }
            // Ties later analytics events to the member id and then sets the push alias.
            SensorsDataAPI.sharedInstance(application).login(member.getMemberId());
            JPushHelper.setAlias(application);
        }
    }

    /**
     * 有会员登录时建起消息队列（任务、直播事件）并连上，连上后 TaskContext 报上会员信息；已连着时登录、退出只重报
     * 会员信息（退出后 TaskContext 不再报）。
     */
    private synchronized void updateMQService() {
        // synchronized keeps two observer callbacks from both finding mqService null and building
        // two services.
        if (mqService != null) {
            TaskContext.getInstance().updateMQUserInfo();
            return;
        }
        // With no member nothing is created; a later user change calls this again.
        if (UserInfoContext.getInstance().getUser() == null) {
            return;
        }
        try {
            mqService = new BLEMQService();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }
        // Handlers and context links are set before connect so events from the first connection
        // reach the task and live contexts.
        mqService.setTaskEventHandler(TaskContext.getInstance());
        mqService.setLiveEventHandler(LiveVideoContext.getInstance());
        TaskContext.getInstance().setMQService(application, mqService);
        LiveVideoContext.getInstance().setMQService(mqService);
        mqService.connect();
    }

    private void initShare() {
        // The share keys are read from ConfigReader at startup.
        CSShare.init(application, ConfigReader.getValue("UmengId"))
                .setWeixin(ConfigReader.getValue("WXAppId"), ConfigReader.getValue("WXAppSecret"), ConfigReader.getValue("WXOriId"));
    }
}
