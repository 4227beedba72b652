/*
 * Test helpers shared by the user and store tests. login prepares a connected Wi-Fi network and a
 * device id, logs in through StandInBackend and puts the member into UserInfoContext. intentFor,
 * open and start launch pages the way the route table describes; next and follow consume the
 * Robolectric queue of started intents so that pages the app opens itself can be launched in turn.
 * idle and waitFor advance the main looper while real threads answer requests. RequestLog swaps
 * System.out to record which request ids were printed.
 */
package com.bl.function.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

import com.bl.context.RealNameValidationContext;
import com.bl.context.UserInfoContext;
import com.bl.context.WalletPasswordContext;
import com.bl.function.trade.TradeFixture;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** 测试助手：短信登录、像 PageManager 那样开页、跟着 App 自己发出的 intent 开下一页、等请求落定。 */
public final class UserPages {

    private UserPages() {
    }

    /** 短信验证码登录（1001、1002），像登录页那样把会员放进 UserInfoContext；手机联着 Wi-Fi，有设备号。 */
    public static BLSMember login(String mobile) throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The network and device id are set before logging in, so the request code sees a
        // connected device.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        BLSMember member = StandInBackend.login(mobile);
        UserInfoContext.getInstance().setUser(member);
        return member;
    }

    /** 钱包开通：实名认证（3304），再验短信（3408、3409）设支付密码（3405），都经 App 的 context。 */
    public static void openWallet(BLSMember member, String name, String idNumber, String payPassword) throws Exception {
        // await returns either the result or the Exception it failed with. The assertion fails on
        // an exception and shows its text as the message.
        Object done = StandInBackend.await(RealNameValidationContext.getInstance()
                .validateRealName(RuntimeEnvironment.getApplication(), member, name, idNumber));
        assertTrue(String.valueOf(done), !(done instanceof Exception));
        WalletPasswordContext wallet = WalletPasswordContext.getInstance();
        StandInBackend.await(wallet.sendValidationMsg(member.getMobile(), "3"));
        // The code comes from StandInServer.walletSmsCode for this mobile, so the validation
        // passes without a real message.
        StandInBackend.await(wallet.validateShortMsg(member, "3", StandInServer.walletSmsCode(member.getMobile())));
        done = StandInBackend.await(wallet.setPayPassword(member, payPassword));
        assertTrue(String.valueOf(done), !(done instanceof Exception));
    }

    /**
     * 相册选图再裁剪：page 刚打开了选图的选择器。相册回给它一张 width×height 的图，page 打开裁剪页
     * （替身 CropImageActivity），点“确定”，把裁剪结果交回 page。
     */
    public static void pickAndCrop(Activity page, int width, int height) throws Exception {
        // Consumes the chooser intent the page just started; it is needed again to route the
        // result back.
        Intent chooser = next(page);
        // nanoTime keeps file names distinct across calls within one cache directory.
        File picture = new File(page.getCacheDir(), "gallery-" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // A blank ARGB bitmap of the requested size, written as PNG; the quality argument has
            // no effect for PNG.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture's file URI is delivered as if the gallery had answered, which should make
        // the page start the cropper.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = next(page);
        // The cropper is built from the page's own crop intent, so it sees the same extras the
        // page sent.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        for (View button : cropper.getWindow().getDecorView().getTouchables()) {
            if (button instanceof Button && "确定".contentEquals(((Button) button).getText())) {
                button.performClick();
            }
        }
        // A finishing cropper means the confirm click set a result; otherwise there is nothing to
        // hand back.
        assertTrue("crop refused", cropper.isFinishing());
        // Whatever result code and intent the cropper set are passed to the page unchanged.
        shadowOf(page).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** 记下 App 发出的请求编号（BLSRequestTask 打印的 “id ----> 编号 ;requestData”），直到 close。 */
    public static final class RequestLog extends PrintStream implements AutoCloseable {
        /**
         * The stream that was System.out before construction, put back on close.
         */
        private final PrintStream original;
        /**
         * StringBuffer is synchronized, because request threads may print while the test thread
         * reads.
         */
        private final StringBuffer text = new StringBuffer();

        public RequestLog() {
            // Writes still go on to the previous stdout with autoflush, so console output stays
            // visible while it is recorded.
            super(System.out, true);
            original = System.out;
            System.setOut(this);
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            // Text printed through print or println reaches this method as encoded bytes; each
            // chunk is decoded on its own as UTF-8.
            text.append(new String(buf, off, len, java.nio.charset.StandardCharsets.UTF_8));
            super.write(buf, off, len);
        }

        public boolean sent(String requestId) {
            // A plain substring search on the exact log pattern; a request id that is not followed
            // by ";requestData" does not match.
            return text.indexOf("id ----> " + requestId + " ;requestData") >= 0;
        }

        @Override
        public void close() {
            // Only the saved stream is restored; the wrapped stdout is not closed, so the console
            // keeps working.
            System.setOut(original);
        }
    }

    /** 与 PageManager.navigate 相同的 intent：路由表里的类，附 pageId、title、params（网页另附 url）。 */
    public static Intent intentFor(String pageId, String params) {
        PageManager pages = PageManager.getInstance();
        String className = pages.getClassnameForPage(pageId);
        // A pageId missing from the route table fails here, not later with a null component.
        assertNotNull("no route for " + pageId, className);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), className);
        intent.putExtra("pageId", pageId);
        intent.putExtra("title", pages.getTitleForPage(pageId));
        // Web pages also get their path as "url", as navigation does.
        if ("web".equals(pages.getTypeForPage(pageId))) {
            intent.putExtra("url", pages.getPathForPage(pageId));
        }
        if (params != null) {
            intent.putExtra("params", params);
        }
        return intent;
    }

    public static Activity open(String pageId, String params) throws Exception {
        return start(intentFor(pageId, params));
    }

    /** 按 intent 里的类开页（create、start、resume、visible），再让请求落定一会儿。 */
    public static Activity start(Intent intent) throws Exception {
        // asSubclass throws if the routed class is not an Activity.
        Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        // 300 ms of idling gives the page's first requests time to answer.
        idle(300);
        return activity;
    }

    /** 该页接下来打开的页面；没有时失败。 */
    public static Intent next(Activity from) {
        // Consumes the intent, so the next call sees the page started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened no page", intent);
        return intent;
    }

    /** 打开 from 接下来打开的页面，并断言它是路由表里 pageId 的类。 */
    public static Activity follow(Activity from, String pageId) throws Exception {
        Intent intent = next(from);
        // The failure message is the class that was actually started.
        assertTrue(intent.getComponent().getClassName(),
                intent.getComponent().getClassName().equals(PageManager.getInstance().getClassnameForPage(pageId)));
        return start(intent);
    }

    /** 主线程跑到期的工作（请求在线程池上完成后投递回来），最多 30 秒等条件成立。 */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        TradeFixture.until(what, condition);
    }

    public static void idle(long millis) throws InterruptedException {
        // Each step runs 50 ms of main-looper time and sleeps 50 ms of real time, so worker
        // threads can post answers. The total rounds up to whole steps: 120 ms gives 3 steps, 150
        // ms, and 0 runs nothing.
        for (long left = millis; left > 0; left -= 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** 视图树里显示着的文字。 */
    public static List<String> texts(View view) {
        return TradeFixture.texts(view);
    }

    public static List<String> texts(Activity activity) {
        return TradeFixture.texts(activity);
    }
}
