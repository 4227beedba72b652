package com.bl.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvenex.sdk.core.page.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * 宿主：在 Robolectric 里启动 App（清单里的 com.bl.host.BaseApp）连本机替身后端，像 PageManager 那样打开一页
 * （缺省首页 YGHomePage），等请求落定，打印屏幕上看得见的文字和这一页又打开的页面，并存截图 target/screen-&lt;页面&gt;.png。
 * <pre>mvn -q test -Dtest=AppHost [-Dpage=&lt;pageId&gt;] [-Dparams='&lt;json&gt;'] [-Dsettle.ms=10000]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        // The server starts before any page is opened, because open settles requests straight
        // away.
        StandInServer.start();
        String pageId = System.getProperty("page", "YGHomePage");
        // params stays null when the property is not given, and open then adds no params extra.
        Activity activity = open(pageId, System.getProperty("params")).get();
        System.out.println("== " + pageId + " (" + activity.getClass().getName() + ")");
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        Intent next;
        // Draining the queue prints each started activity once, in the order they were started.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("-> " + next.getComponent() + " " + next.getStringExtra("params"));
        }
        System.out.println("== " + screenshot(activity, new File("target/screen-" + pageId + ".png")));
    }

    /**
     * 与 PageManager.navigate 一样的 intent：路由表里该页的类，附 pageId、title、params（网页另附 url）
     */
    static ActivityController<? extends Activity> open(String pageId, String params) throws Exception {
        // 用户已允许定位（门店首页按定位选门店）
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // 手机连着网络，有设备号（付款码按设备号生成）
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        PageManager pages = PageManager.getInstance();
        // asSubclass throws if the class routed for pageId is not an Activity.
        Class<? extends Activity> page = Class.forName(pages.getClassnameForPage(pageId)).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        intent.putExtra("pageId", pageId);
        intent.putExtra("title", pages.getTitleForPage(pageId));
        // Only pages of type web get a url extra, taken from the page's path.
        if ("web".equals(pages.getTypeForPage(pageId))) {
            intent.putExtra("url", pages.getPathForPage(pageId));
        }
        if (params != null) {
            intent.putExtra("params", params);
        }
        // setup takes the activity through create, start, resume and visible before settling
        // begins.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(page, intent).setup();
        // settle.ms defaults to 10000 ms, which is 100 rounds of 100 ms.
        settle(controller.get(), Long.getLong("settle.ms", 10000));
        return controller;
    }

    /**
     * 让请求落定：主线程每 100 毫秒跑一次到期的工作并画一帧（Fresco 的图片在画到时才去取），假时钟与真时间同步走（请求与图片
     * 在后台线程上；门店首页等不到定位时 5 秒后按缺省位置选门店），共 millis 毫秒
     */
    static void settle(Activity activity, long millis) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        View decor = activity.getWindow().getDecorView();
        Canvas frame = null;
        // With millis 1000 the loop runs 10 rounds; a value that is not a multiple of 100 gets one
        // extra round, so 150 runs 2.
        for (long left = millis; left > 0; left -= 100) {
            main.idleFor(Duration.ofMillis(100));
            // The canvas is made once, after layout gives the decor a size; until then nothing is
            // drawn.
            if (frame == null && decor.getWidth() > 0) {
                frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
            }
            if (frame != null) {
                decor.draw(frame);
            }
            // The real sleep lets background threads make progress in step with the fake clock.
            Thread.sleep(100);
        }
        // A final idle runs whatever became due during the last sleep.
        main.idle();
    }

    /**
     * 视图树里显示着的文字，按树的先后
     */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Returning here skips the whole subtree of a view that is not shown.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // Text is trimmed, and text that is empty after trimming is dropped.
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth first in index order, so the texts follow the order of
            // the tree.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    static File screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's current size, so this must be called after layout.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates the target directory if it does not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
